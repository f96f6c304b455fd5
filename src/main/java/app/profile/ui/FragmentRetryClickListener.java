/*
 * Retry handler on the profile fragment. When the device is online it calls onEmpty on the
 * navigation host; otherwise it shows a no-connection snackbar on the photo view.
 */
package app.profile.ui;

import android.view.View;
import android.widget.ImageView;

import br.com.taldator.braletia.R;

import app.core.AppVersionProvider;
import app.braletia.open.NavigationHost;

import com.google.android.material.snackbar.Snackbar;

public final class FragmentRetryClickListener implements View.OnClickListener {

    public final ProfileFragment fragment;

    public FragmentRetryClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        ProfileFragment fragment = this.fragment;
        // The host is taken from the hosting activity lazily and only while the fragment is
        // attached, so a detached fragment keeps a null host and the online branch then does
        // nothing.
        if (fragment.host == null && fragment.isAdded() && fragment.getActivity() != null) {
            fragment.host = (NavigationHost) fragment.getActivity();
        }

        if (AppVersionProvider.isConnected(fragment.getContext())) {
            NavigationHost host = fragment.host;
            if (host != null) {
                host.onEmpty();
            }
        } else {
            // The snackbar needs an anchor view, so with no photo view the offline case shows
            // nothing.
            ImageView photoView = fragment.photoView;
            if (photoView != null) {
                Snackbar.make(photoView,
                        fragment.getResources().getString(R.string.no_internet_connection),
                        Snackbar.LENGTH_SHORT).show();
            }
        }
    }
}
