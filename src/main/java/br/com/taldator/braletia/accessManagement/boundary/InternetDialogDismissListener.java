/*
 * Dismisses the stored AlertDialog when the button it is registered on is clicked; the click's
 * DialogInterface and button index are not used.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class InternetDialogDismissListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public InternetDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }

}
