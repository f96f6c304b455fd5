/*
 * Forwards a view click to the wifi configuration activity's onBackPressed, so the view acts like
 * the system back key.
 */
package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

public final class BackClickListener implements View.OnClickListener {

    public final ConfigureWifiActivity activity;

    public BackClickListener(ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
