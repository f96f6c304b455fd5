/*
 * Keeps a scrolling row of text tabs in step with a ViewPager. setViewPager has to be called
 * first: it stores the pager, registers the inner listener and builds the tabs from the adapter.
 * notifyDataSetChanged and the tap handlers read the pager field, so they need that pager. On each
 * page selection the strip scrolls to the matching tab, then hands every pager event on to the
 * delegate listener, if one is set.
 */
package br.com.taldator.braletia.tabManagement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles over a ViewPager. Child 0 is the LinearLayout holding one TextView per page,
 * which the screens restyle when the page changes. Tapping a tab shows its page; page changes are
 * passed on to the listener set with setOnPageChangeListener.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Its child index matches the page index, because addTab inserts each tab at its page's
     * position.
     */
    public final LinearLayout tabsContainer;
    public ViewPager pager;
    public ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * Read only while tabs are built, so a change shows only after a rebuild; setShouldExpand
     * triggers that rebuild once a pager is set.
     */
    public boolean shouldExpand = false;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Fill-viewport stretches the container to the strip's width even when the tabs are
        // narrower, which gives weighted tabs the width they share.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
    }

    /** With true, the tabs share the strip's width equally; otherwise each is as wide as its title. */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The pager is already stored when this check throws.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Each call registers one more PageListener on the pager.
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    /** Rebuilds one tab per page of the pager's adapter, titled with getPageTitle. */
    public void notifyDataSetChanged() {
        // Clearing first keeps a rebuild from appending a second set of tabs; an adapter with a
        // count of 0 leaves the strip empty.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // A null title becomes empty text, so there is still one tab per page.
            addTab(i, title != null ? title : "");
        }
    }

    private void addTab(final int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        // 24dp converted to pixels, for example 48 px on each side at density 2.0.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setFocusable(true);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the tab is built, so it stays tied to that index
                // until the next rebuild.
                pager.setCurrentItem(position);
            }
        });
        // Width 0 with weight 1 splits the width equally; for example, three tabs on a 900 px
        // strip get 300 px each.
        LinearLayout.LayoutParams params = shouldExpand
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // The loop runs in ascending order, so inserting at position keeps child order equal to
        // page order.
        tabsContainer.addView(tab, position, params);
    }

    private void scrollToChild(int position) {
        View child = tabsContainer.getChildAt(position);
        // getChildAt gives null for an index with no tab, and then nothing scrolls.
        if (child != null) {
            // Puts the tab's left edge at the strip's left edge, as far as the scroll range
            // allows.
            smoothScrollTo(child.getLeft(), 0);
        }
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The strip scrolls before the delegate hears of the selection.
            scrollToChild(position);
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
