/*
 * Click handling for the invite details screen's two actions, chosen by an index fixed at
 * construction. The delete path goes through a confirmation dialog whose OK button drives the
 * screen's presenter: it shows a loading message, loads the stored user and queues a server call
 * whose result InviteDetailsDeleteCallback handles. The edit path serializes the screen's event
 * with Gson and starts the editor.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.gson.Gson;

import app.invite.InviteDetailsDeleteCallback;
import app.invite.InviteDetailsPresenter;

/**
 * Actions of the invite details screen. Index 0 deletes the invite after a confirmation; index 1
 * opens the name and area editor with the loaded event as JSON under "EventJson".
 */
public final class InviteDetailsActionListener implements View.OnClickListener {

    /**
     * Only 0 selects deletion; every other value, not just 1, opens the editor.
     */
    public final int index;

    public final InviteDetailsActivity activity;

    public InviteDetailsActionListener(InviteDetailsActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.index) {
            case 0: {
                // A new dialog is built on each click, so repeated taps each make their own
                // confirmation.
                AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
                alertDialog.setMessage(this.activity.getResources().getString(R.string.exclude_invite_confirm));
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.activity.getResources().getString(R.string.ok_button),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The event is deleted by its alias with the stored user's token
                                // and id; InviteDetailsDeleteCallback reports the result.
                                InviteDetailsPresenter presenter = InviteDetailsActionListener.this.activity.presenter;
                                // The loading message is shown before the request is queued, while
                                // the call runs in the background.
                                presenter.activity.showLoading(presenter.activity.getString(R.string.deleting_invited));
                                // A stored user is required here: its token and id are read with
                                // no null check.
                                UserJson user = presenter.userStore.loadUser();
                                presenter.server.get50(user.getMobileToken(), String.valueOf(user.getId()), presenter.activity.createdInvite.getId())
                                        .enqueue(new InviteDetailsDeleteCallback(presenter));
                            }
                        });
                // Cancel is wired to DismissClickListener and sends no request.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.activity.getResources().getString(R.string.button_cancel),
                        new DismissClickListener());
                alertDialog.show();
                break;
            }
            default: {
                Intent intent = new Intent(this.activity, EditInviteActivity.class);
                // The event is serialized at click time, so the editor receives its current state.
                intent.putExtra("EventJson", new Gson().toJson(this.activity.event));
                this.activity.startActivity(intent);
                break;
            }
        }
    }
}
