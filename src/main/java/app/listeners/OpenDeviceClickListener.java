/*
 * Turns a choice in a device list dialog into a confirmation dialog and, on yes, a remote open
 * request. The first click dismisses the list dialog and shows a new dialog titled with the
 * smartlock's name. Its yes button loads the stored user and sends an asynchronous request through
 * the fragment's presenter, while no only dismisses.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.invite.AccessDataPresenter;
import app.invite.GatewayOpenRemoteCallback;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

public final class OpenDeviceClickListener implements DialogInterface.OnClickListener {
    public final DoorListFragment host;
    public final SmartlockJson smartlock;

    public OpenDeviceClickListener(DoorListFragment deviceChooserFragment, SmartlockJson smartlockJson) {
        this.host = deviceChooserFragment;
        this.smartlock = smartlockJson;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DoorListFragment deviceChooserFragment = this.host;
        AlertDialog.Builder builder = new AlertDialog.Builder(deviceChooserFragment.context);
        builder.setTitle(this.smartlock.getName());
        builder.setMessage(deviceChooserFragment.getResources().getString(R.string.are_you_sure_you_want_to_open_this_device));
        builder.setPositiveButton(deviceChooserFragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                OpenDeviceClickListener listener = OpenDeviceClickListener.this;
                AccessDataPresenter accessDataPresenter = listener.host.presenter;
                long alias = listener.smartlock.getAlias();
                UserJson userJson = accessDataPresenter.presenter.loadUser();
                // The mobile token, user id and lock alias are sent as strings. enqueue returns at
                // once, and GatewayOpenRemoteCallback handles the reply with the same presenter.
                accessDataPresenter.server.get42(userJson.getMobileToken(), String.valueOf(userJson.getId()), String.valueOf(alias)).enqueue(new GatewayOpenRemoteCallback(accessDataPresenter));
            }
        });
        builder.setNegativeButton(deviceChooserFragment.getString(R.string.no), new DismissClickListener());
        // The chooser dialog closes before the confirmation appears, so only one of them is on
        // screen at a time.
        dialogInterface.dismiss();
        builder.show();
    }
}
