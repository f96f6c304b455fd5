/*
 * Holds one constant: the phone's manufacturer and model, joined by a space.
 */
package app.core;

import android.os.Build;

public interface DeviceName
{
    public static final String deviceName =  Build.MANUFACTURER + " " + Build.MODEL;
}
