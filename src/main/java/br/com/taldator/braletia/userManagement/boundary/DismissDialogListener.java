package br.com.taldator.braletia.userManagement.boundary;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dismisses the dialog given at construction, not the one passed to onClick. Callers must pass the
 * same dialog that the button belongs to. It serves as the no-internet alert's OK button, and as a
 * neutral-button handler that closes the dialog it was given, whichever button was clicked.
 */
public final class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog dismiss) {
        this.dialog = dismiss;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
