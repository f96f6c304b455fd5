/*
 * A dialog button handler that sends the user from a door-list dialog to the system location
 * settings screen; the button index is ignored, so every button wired to it does the same.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

public final class DoorListLocationSettingsClickListener implements DialogInterface.OnClickListener {
    public final DoorListFragment host;

    public DoorListLocationSettingsClickListener(DoorListFragment host) {
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Opens the system location settings through the hosting fragment.
        Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
        this.host.startActivity(intent);
    }
}
