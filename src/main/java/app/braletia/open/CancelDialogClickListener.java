/*
 * Dialog button handler that only cancels the dialog whose button was pressed.
 */
package app.braletia.open;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {

  @Override
  public void onClick(DialogInterface dialogInterface, int id) {
    dialogInterface.cancel();
  }
}
