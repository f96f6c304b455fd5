package br.com.taldator.braletia.userManagement.boundary;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Closes the dialog passed in at construction. It serves as the no-internet alert's OK button.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    private final AlertDialog dialog;

    public DismissDialogListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
    }
}
