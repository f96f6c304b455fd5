package app.listeners;

import android.content.DialogInterface;

/**
 * Dialog button handler that only dismisses, whichever button was pressed.
 * This closes the dialog for whichever button it is attached to; the button index is not used.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
