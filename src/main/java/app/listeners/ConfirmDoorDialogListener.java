/*
 * Dialog button handler that stores the chosen door as the fragment's selected door, with the
 * smart-lock flag set to false, and then calls notifySelection so the fragment acts on it.
 */
package app.listeners;

import android.content.DialogInterface;

import br.com.taldator.braletia.accessManagement.entity.DoorJson;

public final class ConfirmDoorDialogListener implements DialogInterface.OnClickListener {
    private final DoorListFragment fragment;
    private final DoorJson door;

    public ConfirmDoorDialogListener(DoorListFragment fragment, DoorJson door) {
        this.fragment = fragment;
        this.door = door;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        this.fragment.useSmartlock = false;
        this.fragment.selectedDoor = this.door;
        this.fragment.notifySelection();
    }
}
