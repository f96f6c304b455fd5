/*
 * Holds a static filter that matches battery-changed broadcasts, plus shared mutable static fields
 * for a level, which starts as NaN, and a timestamp.
 */
package app.device;

import android.content.Intent;
import android.content.IntentFilter;

public final class BatteryState {
    public static final IntentFilter batteryFilter = new IntentFilter( Intent.ACTION_BATTERY_CHANGED );

    public static float batteryLevel = Float.NaN;

    public static long timestamp;
}
