/*
 * Shows a confirmation dialog before deleting the invite being edited. Its one button, a neutral
 * OK, builds a DeleteInviteJson with the edited invite's id and shows the loading state when a
 * view is attached. It then asks the server to delete the invite, using the stored user's token
 * and id, and hands the reply to a DeleteInviteCallback that also receives the request object.
 * Nothing is sent when the activity is not in edit mode. The dialog has no cancel button and
 * ignores touches outside it.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteActivity;
import br.com.taldator.braletia.braletiaManagement.entity.DeleteInviteJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.invite.DeleteInviteCallback;
import app.invite.InviteFragmentHolder;

public final class DeleteInviteClickListener implements View.OnClickListener {
    private final CreateInviteActivity activity;

    public DeleteInviteClickListener(CreateInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, this.activity.getResources().getString(R.string.ok_button),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The edit flag is read when OK is pressed, not when the dialog opens.
                        if (DeleteInviteClickListener.this.activity.isEditing) {
                            DeleteInviteJson deleteInviteJson = new DeleteInviteJson();
                            // editingInvite must be non-null whenever isEditing is true, or this
                            // line throws.
                            deleteInviteJson.setInviteId(DeleteInviteClickListener.this.activity.editingInvite.getId());
                            InviteFragmentHolder presenter = DeleteInviteClickListener.this.activity.presenter;
                            System.currentTimeMillis();
                            CreateInviteView inviteView = presenter.view;
                            if (inviteView != null) {
                                ((CreateInviteActivity) inviteView).showLoading();
                            }
                            UserJson user = presenter.userRepo.loadUser();
                            presenter.server.deleteInvite(user.getMobileToken(), String.valueOf(user.getId()), deleteInviteJson)
                                    .enqueue(new DeleteInviteCallback(presenter, deleteInviteJson));
                        }
                    }
                });
        alertDialog.setMessage(this.activity.getResources().getString(R.string.exclude_invite_confirm));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
