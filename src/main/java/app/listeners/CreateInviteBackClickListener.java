/*
 * Forwards a click on the back control of the invite-creation screen to that activity's own
 * back-press handling, so it acts like the system back button.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteActivity;

public final class CreateInviteBackClickListener implements View.OnClickListener {
    public final CreateInviteActivity activity;

    public CreateInviteBackClickListener(CreateInviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
