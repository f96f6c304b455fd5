package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;

/**
 * The back button on the weekly date screen acts like the system back key.
 */
public final class BackClickListener2 implements View.OnClickListener {

    private final WeeklyInviteDateActivity activity;

    public BackClickListener2(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
