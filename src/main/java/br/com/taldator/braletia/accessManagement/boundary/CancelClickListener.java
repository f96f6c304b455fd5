/*
 * Dialog button handler that cancels whichever dialog it is attached to, whatever button was
 * pressed.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
