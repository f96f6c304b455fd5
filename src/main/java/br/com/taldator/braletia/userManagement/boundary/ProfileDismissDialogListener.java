/*
 * Dismisses the AlertDialog passed to its constructor when any button click is reported, no matter
 * which dialog or button sent it.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class ProfileDismissDialogListener
        implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;

    public ProfileDismissDialogListener(AlertDialog paramAlertDialog) { this.dialog = paramAlertDialog; }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) { this.dialog.dismiss(); }
}
