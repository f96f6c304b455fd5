/*
 * Cancels the dialog when its button is pressed, whichever button index is reported.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogCancelListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
