/*
 * Base class for the bottom-navigation pages. It holds a NavigationHost and forwards showLoading
 * to the host's onLoading and hideLoading to its onSessionEnded, doing nothing while no host is
 * set. Subclasses handle host attachment and tab enabling.
 */
package app.braletia.open;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class MainFragment extends Fragment {
  public NavigationHost host;
  public Context context;

  public final void showLoading() {
    if (host != null)
      host.onLoading();
  }

  public final void hideLoading() {
    if (host != null)
      host.onSessionEnded();
  }

  public final void setHost(NavigationHost host) {
    Log.e("!!!!!!!!!!!!!!!!!!!!!!!", "MainFragment setiBottomNavigationActivity");
    this.host = host;
  }

  public abstract void onHostAttached(NavigationHost host);
  public abstract void setTabEnabled(boolean enabled);
}
