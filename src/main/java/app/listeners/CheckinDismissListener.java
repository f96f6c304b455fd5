/*
 * Dialog button handler that only dismisses the dialog it is attached to, with no other effect on
 * the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;

public final class CheckinDismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        int noExtraFlags = CreateInviteCheckinSelfRegistrationActivity.NO_REQUEST;
        dialog.dismiss();
    }
}
