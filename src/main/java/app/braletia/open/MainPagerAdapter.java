/*
 * Supplies four main pages to the bottom-navigation pager in a fixed order: open, access,
 * reservations, then profile. All four are created once in the constructor and share one host. The
 * open and profile pages also get the user as a serializable "user" argument. The adapter records
 * the page the pager last made primary, and the tab listener reads it.
 */
package app.braletia.open;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.listeners.AccessFragment;
import app.profile.ui.ProfileFragment;
import app.reservation.listeners.ReservationsFragment;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;

public final class MainPagerAdapter extends FragmentPagerAdapter {

  public MainFragment currentFragment;
  public final ArrayList<MainFragment> fragments = new ArrayList<>();

  public MainPagerAdapter(FragmentManager fm, UserJson user, NavigationHost host) {
    super(fm);

    fragments.clear();

    OpenFragment openFragment = new OpenFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("user", user);
    openFragment.setArguments(bundle);
    openFragment.setHost(host);
    fragments.add(openFragment);

    AccessFragment accessFragment = new AccessFragment();
    accessFragment.setHost(host);
    fragments.add(accessFragment);

    ReservationsFragment reservationsFragment = new ReservationsFragment();
    reservationsFragment.setHost(host);
    fragments.add(reservationsFragment);

    ProfileFragment profileFragment = new ProfileFragment();
    Bundle bundle2 = new Bundle();
    bundle2.putSerializable("user", user);
    profileFragment.setArguments(bundle2);
    profileFragment.setHost(host);
    fragments.add(profileFragment);
  }

  @Override
  public Fragment getItem(int position) {
    // A position past the list gives null instead of throwing: with four pages, position 4 fails 4
    // > 4 and returns null.
    return fragments.size() > position ? fragments.get(position) : null;
  }

  @Override
  public void setPrimaryItem(ViewGroup container, int position, Object object) {
    // The stored page changes only when the pager reports a different object. The cast holds
    // because the list only accepts MainFragment pages.
    if (currentFragment == null || currentFragment != object) {
      currentFragment = (MainFragment) object;
    }
    super.setPrimaryItem(container, position, object);
  }

  @Override
  public int getCount() {
    return fragments.size();
  }
}
