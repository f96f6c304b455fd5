/*
 * Opens an email composer addressed to support from the configuration screen, and shows a short
 * snackbar with an error string when no app can take the request.
 */
package app.braletia.open;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;

import com.google.android.material.snackbar.Snackbar;

public final class ContactSupportClickListener implements View.OnClickListener {

  public final ConfigurationActivity activity;

  public ContactSupportClickListener(ConfigurationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
    emailIntent.setType("message/rfc822");
    emailIntent.setData(Uri.parse("mailto:suporte@lockapp.example"));
    try {
      // The chooser lets the user pick among apps that accept the mailto address. If no activity
      // resolves, startActivity throws ActivityNotFoundException, which is handled below.
      activity.startActivity(Intent.createChooser(emailIntent, "Enviar e-mail..."));
    } catch (ActivityNotFoundException ex) {
      Snackbar.make(this.activity.aboutLayout, activity.getResources().getString(R.string.email_error), Snackbar.LENGTH_SHORT).show();
    }
  }
}
