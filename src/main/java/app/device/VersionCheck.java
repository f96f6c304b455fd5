/*
 * Reports whether the running platform is API level 26 (Oreo) or newer.
 */
package app.device;

import android.os.Build;

public final class VersionCheck {
    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
