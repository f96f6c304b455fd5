/*
 * Click listener that passes a view click to the held invite screen's back handling, so the view
 * acts like the system back key.
 */
package app.listeners;

public final class BackPressClickListener implements android.view.View.OnClickListener {
    public final br.com.taldator.braletia.accessManagement.boundary.ViewInviteActivity activity;

    public BackPressClickListener(br.com.taldator.braletia.accessManagement.boundary.ViewInviteActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        this.activity.onBackPressed();
    }
}
