/*
 * Dialog click handler that dismisses the dialog whichever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class GuestListDismissListener implements DialogInterface.OnClickListener {

    public GuestListDismissListener() {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
