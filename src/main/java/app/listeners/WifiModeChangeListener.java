/*
 * Keeps the activity's connection-type label in step with the selected radio button, using the
 * Wi-Fi or Ethernet string resource.
 */
package app.listeners;

import android.widget.RadioGroup;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

public final class WifiModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final ConfigureWifiActivity wifiActivity;

    public WifiModeChangeListener(ConfigureWifiActivity activity) {
        this.wifiActivity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, final int checkedId) {
        final ConfigureWifiActivity configureWifiActivity = wifiActivity;
        // Any other id leaves the label unchanged, and nothing else on the screen is updated here.
        if (checkedId == R.id.rb_wifi) {
            configureWifiActivity.wifiLabel = configureWifiActivity.getResources().getString(R.string.wifi);
        } else if (checkedId == R.id.rb_ethernet) {
            configureWifiActivity.wifiLabel = configureWifiActivity.getResources().getString(R.string.ethernet);
        }

    }
}
