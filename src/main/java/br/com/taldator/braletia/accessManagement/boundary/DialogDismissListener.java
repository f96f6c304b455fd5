/*
 * Dismisses the AlertDialog it was constructed with when the button it is attached to is clicked;
 * the callback's arguments are ignored.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int where) {
        dialog.dismiss();
    }

}
