package app.listeners;

import android.content.DialogInterface;

/**
 * Classe responsável por fechar a dialog
 */
public final class CancelDialogListener implements DialogInterface.OnClickListener {
    /**
     * This closes the dialog; the index of the pressed button is not used.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
