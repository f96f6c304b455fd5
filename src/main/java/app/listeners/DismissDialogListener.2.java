package app.listeners;

import android.content.DialogInterface;

/**
 * Classe responsável por fechar a dialog
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * This closes the dialog for whichever button it is attached to; the button index is not used.
     */
    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}
