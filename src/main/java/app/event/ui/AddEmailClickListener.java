/*
 * Opens the fragment's invite-by-email dialog when AppVersionProvider reports a connection.
 * Otherwise it shows a short snackbar anchored on the fragment's add button.
 */
package app.event.ui;

import android.view.View;

import app.core.AppVersionProvider;

import br.com.taldator.braletia.R;

import com.google.android.material.snackbar.Snackbar;

public final class AddEmailClickListener implements View.OnClickListener {
    public final InvitedFragment fragment;

    public AddEmailClickListener(InvitedFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View view) {
        if (AppVersionProvider.isConnected(fragment.getContext())) {
            // AddEmailDialog is an inner class, so it is created on the fragment instance.
            fragment.new AddEmailDialog(fragment.context).show();
        } else {
            Snackbar.make(fragment.addButton, fragment.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
        }
    }
}
