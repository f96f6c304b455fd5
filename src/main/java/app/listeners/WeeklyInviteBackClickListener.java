/*
 * Click handler for the weekly invite screen's back control. It calls the activity's
 * onBackPressed, the same handling as the system back button.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;

public final class WeeklyInviteBackClickListener implements View.OnClickListener {

    private final WeeklyInviteDateActivity activity;

    public WeeklyInviteBackClickListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
