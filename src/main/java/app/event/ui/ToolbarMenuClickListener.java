/*
 * Fills the pager fragment's host from its activity if it is not set, then sends the settings item
 * to onSosRequested; it returns true for every item, so items it ignores are also marked as
 * handled.
 */
package app.event.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.braletia.open.NavigationHost;

import br.com.taldator.braletia.R;

public final class ToolbarMenuClickListener implements Toolbar.OnMenuItemClickListener {

	public final EventsPagerFragment host;

	public ToolbarMenuClickListener(EventsPagerFragment host) {
		this.host = host;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (host.host == null && host.isAdded() && host.getActivity() != null) {
			host.host = (NavigationHost) host.getActivity();
		}
		if (item.getItemId() == R.id.action_settings) {
			NavigationHost navigationHost = host.host;
			if (navigationHost != null) {
				navigationHost.onSosRequested();
			}
		}
		return true;
	}
}
