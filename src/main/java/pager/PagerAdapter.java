package pager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Base adapter that supplies the pages shown by a {@link ViewPager}.
 */
public abstract class PagerAdapter {
    /**
     * Notified by {@link #notifyDataSetChanged()} when the data changes.
     */
    public final DataSetObservable observable = new DataSetObservable();
    /**
     * The pager's own observer. It is kept apart from the public observable and is read and
     * written only under this adapter's lock.
     */
    public DataSetObserver observer;

    /**
     * Constant returned by {@link #getItemPosition} indicating that
     * the item's position has not changed.
     */
    public static final int POSITION_UNCHANGED = -1;

    /**
     * Return the number of views available.
     * @return The number of views available.
     */
    public abstract int getCount();

    /**
     * Create the page for the given position.
     *
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /**
     * Does nothing by default.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Unlike startUpdate, this has no default, so every subclass must implement it.
     */
    public abstract void finishUpdate(ViewGroup container, Object object);

    /**
     * Does nothing by default.
     */
    public void startUpdate(ViewGroup container) {
        ;
    }

    /**
     * Determines whether a page View is associated with an object
     * returned by {@link #instantiateItem(ViewGroup, int)}.
     *
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(View view, Object object);

    public void onAttached() {
    	;
    }

    public void onDetached() {
    	;
    }
	
	public void onInvalidated() {
		;
	}

    /**
     * Return a CharSequence representing the title of this page. The default
     * implementation returns null.
     *
     * @param position The position of the title requested
     * @return A title for the requested page
     */
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * The default implementation returns {@link #POSITION_UNCHANGED}.
     *
     * @param object Object representing the page
     * @return the position of the page
     */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /**
     * Notifies the registered {@link ViewPager.PagerObserver} and the
     * other observers that the data has changed.
     */
    public final void notifyDataSetChanged() {
    	// This uses the same lock as setViewPagerObserver, so a concurrent swap cannot interleave
    	// with the null check. The pager's observer is told before the registered observers.
    	synchronized (this) {
    		if (observer != null) {
    			observer.onChanged();
    		}
		}
        // This runs outside the lock, so the registered observers' callbacks never run while this
        // adapter's monitor is held.
        observable.notifyChanged();
    }
    
    /**
     * This replaces any earlier observer. Passing null stops pager notifications while leaving the
     * registered observers in place.
     */
    public final void setViewPagerObserver(ViewPager.PagerObserver observer) {
    	synchronized (this) {
			this.observer = observer;
		}
    }
}
