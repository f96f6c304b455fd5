/*
 * Removes one invited guest from the self-registration form. A click drops the guest's row and its
 * companion view from the form layout, then deletes the stored key from the activity's
 * invitedEmails.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;

public final class RemoveInviteClickListener implements View.OnClickListener {
    public final CreateInviteCheckinSelfRegistrationActivity activity;
    public final LinearLayout row;
    public final View view;
    public final CharSequence key;

    public RemoveInviteClickListener(CreateInviteCheckinSelfRegistrationActivity activity, LinearLayout row, View view, String key) {
        this.activity = activity;
        this.row = row;
        this.view = view;
        this.key = key;
    }

    @Override
    public final void onClick(View view) {
        int i = CreateInviteCheckinSelfRegistrationActivity.NO_REQUEST;
        CreateInviteCheckinSelfRegistrationActivity activity2 = this.activity;
        // The key is held as a CharSequence, so it is turned into a String before the removal
        // looks it up.
        String key2 = String.valueOf(this.key);
        activity2.formLayout.removeView(this.row);
        activity2.formLayout.removeView(this.view);
        activity2.invitedEmails.remove(key2);
    }
}
