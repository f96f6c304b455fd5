/*
 * Turns a choice in the door dialog into a yes-or-no confirmation for opening that door remotely,
 * and dismisses the first dialog before showing the confirmation. On yes, the user is loaded
 * through the fragment's presenter. An OpenRemoteJson carrying the door id as its block unit id is
 * then sent to the server's openRemote call with that user's token and id, and StatusCallback
 * handles the reply. No is wired to DismissClickListener and sends nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.braletiaManagement.entity.OpenRemoteJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.invite.AccessDataPresenter;
import app.invite.StatusCallback;

public final class OpenDoorDialogListener implements DialogInterface.OnClickListener {
    private final DoorListFragment fragment;
    private final DoorJson door;

    public OpenDoorDialogListener(DoorListFragment fragment, DoorJson door) {
        this.fragment = fragment;
        this.door = door;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.context);

        dialogBuilder.setTitle(this.door.getName());
        dialogBuilder.setMessage(this.fragment.getResources().getString(R.string.are_you_sure_you_want_to_open_this_device));
        dialogBuilder.setPositiveButton(this.fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AccessDataPresenter presenter = OpenDoorDialogListener.this.fragment.presenter;
                // The door id is read when yes is pressed, from the door given at construction.
                long doorId = OpenDoorDialogListener.this.door.getId();
                UserJson user = presenter.presenter.loadUser();
                OpenRemoteJson openRemoteJson = new OpenRemoteJson();
                openRemoteJson.setBlockUnityId(doorId);
                presenter.server.openRemote(user.getMobileToken(), String.valueOf(user.getId()), openRemoteJson)
                        .enqueue(new StatusCallback(presenter));
            }
        });
        dialogBuilder.setNegativeButton(this.fragment.getString(R.string.no), new DismissClickListener());

        dialog.dismiss();
        dialogBuilder.show();
    }
}
