/*
 * Click handler on the configuration screen that starts TutorialActivity with an explicit intent.
 * The configuration activity is not finished, so it stays on the back stack.
 */
package app.braletia.open;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.TutorialActivity;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;

public final class TutorialClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;

  public TutorialClickListener(ConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.startActivity(new Intent(activity, TutorialActivity.class));
  }
}
