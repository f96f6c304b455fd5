/*
 * Reacts to a bottom-navigation tab selection by moving the activity's view pager to that page
 * without animation, copying the adapter's current page into the activity and enabling that page's
 * tab.
 */
package app.braletia.open;

import android.util.Log;

import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

public final class BottomNavigationTabListener implements AHBottomNavigation.OnTabSelectedListener {

  public final BottomNavigationActivity activity;

  public BottomNavigationTabListener(BottomNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTabSelected(int position, boolean wasSelected) {

    activity.viewPager.setCurrentItem(position, false);

    // The adapter sets currentFragment in setPrimaryItem, so this reads whichever page the adapter
    // last marked primary.
    activity.currentFragment = activity.pagerAdapter.currentFragment;
    Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "BottomNavigationActivity setOnTabSelectedListener");

    ((MainFragment) activity.currentFragment).setTabEnabled(true);
    return true;
  }
}
