/*
 * Dialog button handler that saves USER_HAS_CHOSEN_NOT_SEE_NFC_MESSAGE as true and then cancels
 * the dialog. LogoutClickListener removes the key again.
 */
package app.braletia.open;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class NfcHintDismissListener implements DialogInterface.OnClickListener {

  public final SharedPreferences preferences;

  public NfcHintDismissListener(SharedPreferences preferences) {
    this.preferences = preferences;
  }

  @Override
  public void onClick(DialogInterface dialogInterface, int id) {
    SharedPreferences.Editor editor = preferences.edit();
    editor.putBoolean("USER_HAS_CHOSEN_NOT_SEE_NFC_MESSAGE", true);
    // apply writes to disk asynchronously, so cancel does not wait for the write.
    editor.apply();
    dialogInterface.cancel();
  }
}
