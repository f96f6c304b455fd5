/*
 * Shows the About dialog from the configuration screen. A click builds a version line from a
 * string resource plus the installed app version, inflates about_dialog, writes that line into its
 * tv_version text view and shows an alert whose single OK button cancels the dialog.
 */
package app.braletia.open;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.AppVersionProvider;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;
import app.listeners.CancelDialogClickListener;

public final class AboutClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;

  public AboutClickListener(ConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The label and version are joined by one space, so a label "Version" and version "2.1" give
    // "Version 2.1".
    String version = activity.getResources().getString(R.string.version) + " " + AppVersionProvider.getAppVersion(activity.getApplicationContext());
    String title = activity.getResources().getString(R.string.about);

    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    View dialogView = activity.getLayoutInflater().inflate(R.layout.about_dialog, null);
    builder.setView(dialogView);
    ((TextView) dialogView.findViewById(R.id.tv_version)).setText(version);
    builder.create();
    builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), new CancelDialogClickListener());
    builder.show();
  }
}
