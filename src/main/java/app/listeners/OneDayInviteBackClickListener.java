/*
 * Routes a click on the back control of the one-day invite date screen to that activity's own
 * back-press handling.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;

public final class OneDayInviteBackClickListener implements View.OnClickListener {
    public final OneDayInviteDatectivity activity;

    public OneDayInviteBackClickListener(OneDayInviteDatectivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
