/*
 * Button handler that dismisses whichever dialog it is attached to, using the dialog passed to
 * onClick.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
