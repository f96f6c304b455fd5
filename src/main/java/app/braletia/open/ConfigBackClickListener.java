/*
 * Click handler that sends a view click to the configuration activity's back handling, so it acts
 * like a system back press.
 */
package app.braletia.open;

import android.view.View;

import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;

public final class ConfigBackClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;

  public ConfigBackClickListener(ConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
