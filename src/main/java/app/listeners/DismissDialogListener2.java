/*
 * Dialog button handler that closes the dialog, whichever button was pressed.
 */
package app.listeners;

public final class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
