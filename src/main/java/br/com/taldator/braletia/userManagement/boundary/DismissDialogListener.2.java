package br.com.taldator.braletia.userManagement.boundary;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Neutral-button handler that closes the dialog it was given, whichever button was clicked.
 */
public final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public DismissDialogListener(AlertDialog paramAlertDialog) { this.dialog = paramAlertDialog; }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) { this.dialog.dismiss(); }
}
