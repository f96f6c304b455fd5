/*
 * When the dialog is confirmed, makes the given smart lock the door list's selection and switches
 * the list to smart-lock use. Both fields are set before notifySelection, so that call sees the
 * new choice.
 */
package app.listeners;

import android.content.DialogInterface;

import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;

public final class SmartlockConfirmListener implements DialogInterface.OnClickListener {
    public final DoorListFragment adapter;
    public final SmartlockJson json;

    public SmartlockConfirmListener(DoorListFragment adapter, SmartlockJson json) {
        this.adapter = adapter;
        this.json = json;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.useSmartlock = true;
        adapter.selectedSmartlock = json;
        adapter.notifySelection();
    }
}
