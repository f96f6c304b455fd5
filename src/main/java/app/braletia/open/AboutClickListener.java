package app.braletia.open;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.b_2;

import app.core.AppVersionProvider;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;

/**
 * Shows the about dialog with the version label followed by the app's version name.
 */
public final class AboutClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;

  public AboutClickListener(ConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The label and the version name are joined with a single space.
    String version = activity.getResources().getString(R.string.version) + " " + AppVersionProvider.getVersionName(activity.getApplicationContext());
    String title = activity.getResources().getString(R.string.about);

    b_2.a_2 builder = new b_2.a_2(activity);
    // With a null parent, the layout's root layout params are not applied.
    View dialogView = activity.getLayoutInflater().inflate(R.layout.about_dialog, null);
    builder.a.p = dialogView;
    ((TextView) dialogView.findViewById(R.id.tv_version)).setText(version);
    builder.a();
    builder.b(activity.getResources().getString(R.string.ok_button), new AboutOkClickListener());
    builder.c();
  }
}
