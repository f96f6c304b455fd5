/*
 * Dismisses the dialog given at construction and ignores the dialog and button passed to onClick.
 */
package app.event.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dialog) { this.dialog = dialog; }

    @Override
    public void onClick(DialogInterface dialog, int which) { this.dialog.dismiss(); }
}
