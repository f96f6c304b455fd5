/*
 * Closes a stored AlertDialog on a dialog button click.
 */
package app.reservation.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ConfirmDialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public ConfirmDialogDismissListener(final AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Acts on the dialog captured at construction; the passed interface and the button index
        // are ignored.
        this.dialog.dismiss();
    }
}
