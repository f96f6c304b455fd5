/*
 * Back button handler for the extended period screen. A click is routed to the activity's
 * onBackPressed, so the button acts like the system back key.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;

/**
 * Listener que volta para a tela anterior
 */
public final class ExtendedPeriodBackClickListener implements View.OnClickListener {
    public final ExtendedPeriodActivity activity;

    public ExtendedPeriodBackClickListener(final ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
