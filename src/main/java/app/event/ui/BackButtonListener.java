/*
 * Forwards a view click to the edit activity's onBackPressed, so the view acts like the system
 * back action.
 */
package app.event.ui;

import android.view.View;

import br.com.taldator.braletia.eventManagement.boundary.EditEventActivity;

public final class BackButtonListener implements View.OnClickListener {
    public final EditEventActivity activity;

    public BackButtonListener(EditEventActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) { activity.onBackPressed(); }
}
