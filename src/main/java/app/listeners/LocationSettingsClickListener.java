/*
 * Dialog button handler that opens the system location settings from the Wi-Fi configuration
 * activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * LocationSettingsClickListener. Opens the system location settings.
 */
public final class LocationSettingsClickListener implements DialogInterface.OnClickListener
{
    public final ConfigureWifiActivity activity;

    public LocationSettingsClickListener( final ConfigureWifiActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        // The which argument is ignored, so whichever button this is attached to opens the same
        // screen.
        final Intent intent = new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS );
        this.activity.startActivity( intent );
    }
}
