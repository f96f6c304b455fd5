/*
 * Answers device-type questions from package-manager system features. Each lookup is cached in a
 * nullable static Boolean, so the package manager is asked about each feature only while its field
 * is still null. isSupportedDevice builds on isWatch and adds SDK-level gates.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

public final class DeviceFeatures {
    public static Boolean watchFeature;
    public static Boolean cnGoogleFeature;

    @TargetApi(value = 20)
    public static boolean isWatch( Context context ) {
        if ( watchFeature == null ) {
            watchFeature = context.getPackageManager().hasSystemFeature( "android.hardware.type.watch" );
        }

        return watchFeature;
    }

    @TargetApi( value = 26 )
    public static boolean isSupportedDevice( Context context ) {
        // A non-watch is never supported. A watch below Nougat is always supported. From Nougat
        // on, a watch is supported only if it has the cn.google feature and runs below Oreo; for
        // example, a cn.google watch on API 25 returns true and one on API 26 returns false.
        if ( isWatch( context ) ) {
            boolean isNougat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;

            if ( isNougat ) {
                if ( cnGoogleFeature == null ) {
                    cnGoogleFeature = Boolean.valueOf( context.getPackageManager()
                            .hasSystemFeature( "cn.google" ) );
                }

                if ( !cnGoogleFeature.booleanValue() || VersionCheck.isOreoOrLater() ) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public static Boolean cachedFeatureFlag;
}
