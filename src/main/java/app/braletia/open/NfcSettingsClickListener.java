/*
 * Dialog button handler that opens the system NFC settings screen through the given OpenFragment.
 * The fragment must be attached to an activity for its startActivity call to succeed.
 */
package app.braletia.open;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public final class NfcSettingsClickListener implements DialogInterface.OnClickListener {

  public final OpenFragment fragment;

  public NfcSettingsClickListener(OpenFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int id) {
    Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
    fragment.startActivity(intent);
  }
}
