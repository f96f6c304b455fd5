/*
 * Dismisses the AlertDialog captured at construction whenever a dialog button is clicked, ignoring
 * the DialogInterface and button index it receives.
 */
package app.reservation.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogClickListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
