package app.core;

import android.os.Build;

public interface DeviceInfo2
{
    public static final String deviceName =  Build.MANUFACTURER + " " + Build.MODEL;
}
