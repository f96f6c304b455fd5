package app.listeners;

import android.content.DialogInterface;

/**
 * Button handler that only closes the dialog it belongs to.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
