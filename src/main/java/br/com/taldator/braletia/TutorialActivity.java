/*
 * Shows a seven-page tutorial in a ViewPager. onCreate inflates the layout and attaches a
 * TutorialPagerAdapter built on the support fragment manager. That adapter creates one
 * TutorialPageFragment per position, and endTutorial closes the activity.
 */
package br.com.taldator.braletia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.core.TutorialPageFragment;

public class TutorialActivity extends FragmentActivity {
    // Ends the tutorial.
    public void endTutorial(View v) {
        // Takes a View so it can serve as a click handler, and simply closes the activity.
        this.finish();
    }

    /** Supplies the tutorial pages to the ViewPager. */
    public static final class TutorialPagerAdapter extends FragmentPagerAdapter {

        /**
         * FragmentPagerAdapter keeps each page fragment once it has been created and only detaches
         * it when it leaves view.
         */
        protected TutorialPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final int getCount() {
            // Must match the cases in getItem (0 to 6); a larger count would make getItem return
            // null for the extra positions.
            return 7;
        }

        @Override
        public final Fragment getItem(int position) {
            // Each case passes the 0-based index and a 1-based label, so position 2 gives index 2
            // and "Page # 3".
            switch (position) {
                case 0:
                    return TutorialPageFragment.newInstance(0, "Page # 1");
                case 1:
                    return TutorialPageFragment.newInstance(1, "Page # 2");
                case 2:
                    return TutorialPageFragment.newInstance(2, "Page # 3");
                case 3:
                    return TutorialPageFragment.newInstance(3, "Page # 4");
                case 4:
                    return TutorialPageFragment.newInstance(4, "Page # 5");
                case 5:
                    return TutorialPageFragment.newInstance(5, "Page # 6");
                case 6:
                    return TutorialPageFragment.newInstance(6, "Page # 7");
                default:
                    return null;
            }
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // The title is 0-based, so position 2 gives "Page 2", unlike its fragment label "Page
            // # 3".
            return "Page " + position;
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tutorial);
        ViewPager vpPager= this.findViewById(R.id.vpPager);
        TutorialPagerAdapter adapterViewPager = new TutorialPagerAdapter(getSupportFragmentManager());
        vpPager.setAdapter(adapterViewPager);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_tutorial, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; every other item falls through to the
            // default handling.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
