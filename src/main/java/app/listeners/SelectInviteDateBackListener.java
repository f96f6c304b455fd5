/*
 * Delegates the date-selection screen's back button to the activity's onBackPressed, so leaving by
 * button or by back key runs the same handling, including any override the activity defines.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.SelectInviteDateActivity;

/**
 * The screen's back button behaves like the system back key.
 */
public final class SelectInviteDateBackListener implements View.OnClickListener {
    public final SelectInviteDateActivity activity;

    public SelectInviteDateBackListener(SelectInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
