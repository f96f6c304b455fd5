/*
 * Sends a click straight to the monthly-invite screen's back handling, so this control behaves
 * like the system back action.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity;

public final class MonthlyInviteBackClickListener implements View.OnClickListener {
    public final MonthlyInviteDateActivity inviteDateActivity;

    public MonthlyInviteBackClickListener(MonthlyInviteDateActivity activity) {
        inviteDateActivity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.inviteDateActivity.onBackPressed();
    }
}
