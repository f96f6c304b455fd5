/*
 * Handles toolbar menu clicks for the access fragment and forwards the settings item to the host
 * activity's SOS request. The fragment's host reference is filled lazily from its activity, only
 * while the fragment is attached. The cast throws if that activity does not implement
 * NavigationHost.
 */
package app.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.braletia.open.NavigationHost;
import br.com.taldator.braletia.R;

public final class ToolbarMenuListener implements Toolbar.OnMenuItemClickListener {
    public final AccessFragment fragment;

    public ToolbarMenuListener(AccessFragment accessFragment) {
        this.fragment = accessFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AccessFragment accessFragment = this.fragment;
        if (accessFragment.host == null && accessFragment.isAdded() && accessFragment.getActivity() != null) {
            accessFragment.host = (NavigationHost) accessFragment.getActivity();
        }
        if (menuItem.getItemId() == R.id.action_settings) {
            AccessFragment accessFragment2 = this.fragment;
            if (accessFragment2.host == null && accessFragment2.isAdded() && accessFragment2.getActivity() != null) {
                accessFragment2.host = (NavigationHost) accessFragment2.getActivity();
            }
            NavigationHost navigationHost = accessFragment2.host;
            // The host stays null while the fragment is detached, and in that case the request is
            // dropped.
            if (navigationHost != null) {
                navigationHost.onSosRequested();
            }
        }
        // Returns true for every item, so each click counts as handled even when it was not the
        // settings item.
        return true;
    }
}
