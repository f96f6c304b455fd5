/*
 * Dialog button handler that hides the progress indicator of the door list's host, resolving that
 * host lazily.
 */
package app.listeners;

public final class FragmentActionClickListener implements android.content.DialogInterface.OnClickListener {
    public final DoorListFragment fragment;

    public FragmentActionClickListener(DoorListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        int res = DoorListFragment.DEFAULT_FLAG;
        DoorListFragment fragment = this.fragment;
        // The host is cast from the activity only while the fragment is attached and has an
        // activity, and it is then cached on the fragment; if it is still null, nothing happens.
        if (fragment.host == null && fragment.isAdded() && fragment.getActivity() != null) {
            fragment.host = (app.braletia.open.NavigationHost) fragment.getActivity();
        }
        app.braletia.open.NavigationHost navigationHost = fragment.host;
        if (navigationHost != null) {
            navigationHost.hideProgress();
        }
    }
}
