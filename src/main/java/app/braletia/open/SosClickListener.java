/*
 * Click handler that asks the host for SOS. If the page has no host but is attached, it first
 * adopts its activity as host by casting it to NavigationHost.
 */
package app.braletia.open;

import android.view.View;

public final class SosClickListener implements
        View.OnClickListener {

  public final OpenFragment fragment;

  public SosClickListener(OpenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.host == null)
      if (fragment.isAdded() && fragment.getActivity() != null) {
        fragment.host = (NavigationHost) fragment.getActivity();
      }

    // A click with still no host is ignored.
    if (fragment.host != null)
      fragment.host.onSosRequested();
  }
}
