/*
 * Closes the Wi-Fi setup progress dialog when run, calling dismiss and then cancel; progressDialog
 * must already exist.
 */
package app.listeners;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

public final class WifiProgressDismissRunnable implements Runnable {
    public final ConfigureWifiActivity wifiActivity;

    public WifiProgressDismissRunnable(ConfigureWifiActivity activity) {
        this.wifiActivity = activity;
    }

    @Override
    public final void run() {
        this.wifiActivity.progressDialog.dismiss();
        this.wifiActivity.progressDialog.cancel();
    }
}
