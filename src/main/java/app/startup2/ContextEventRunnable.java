/*
 * Runnable whose run returns at once for type 0, 1 or 2; for any other type it logs an analytics
 * event named eventName with the stored device id, the current time and rssiInfo.
 */
package app.startup2;

import android.content.Context;
import android.os.Bundle;

import br.com.taldator.braletia.ApplicationApp;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class ContextEventRunnable implements Runnable {

    public final int type;

    public final Context context;
    public final String rssiInfo;
    public final String eventName;

    public ContextEventRunnable( int type, Context context, String rssiInfo, String eventName ) {
        this.type = type;
        this.context = context;
        this.rssiInfo = rssiInfo;
        this.eventName = eventName;
    }

    /**
     * Sets type 1, so run returns without doing anything for instances built here.
     */
    public ContextEventRunnable( Context context, String rssiInfo, String eventName ) {
        this.type = 1;
        this.rssiInfo = rssiInfo;
        this.context = context;
        this.eventName = eventName;
    }

    @Override
    public final void run() {
        String str2 = this.eventName;
        switch ( this.type ){
            case 0:
                // Facebook SDK internal work (on-device processing): not part of this app.
                return;
            case 1:
                // Facebook SDK internal work (gatekeepers fetch): not part of this app.
                return;
            case 2:
                // Facebook SDK internal work (app settings fetch): not part of this app.
                return;
            default:
                // Throws ClassCastException unless context is an ApplicationApp.
                ApplicationApp applicationAppInstance = (ApplicationApp) this.context;
                // string is null when the preference was never stored.
                String string = applicationAppInstance.preferences.getString("imei_key_shared_pref", null);
                Locale locale = applicationAppInstance.getResources().getConfiguration().locale;
                // Hour and minute of the current time in 24-hour form, e.g. 14:05.
                String formatted = new SimpleDateFormat("HH:mm", locale).format(System.currentTimeMillis());
                Bundle bundle = new Bundle();
                bundle.putString("imei", string);
                bundle.putString("RSSI INFO", this.rssiInfo);
                bundle.putString("Horário", formatted);
                // Joins the values, e.g. id 123, time 14:05 and rssi -70 give "123 - 14:05 -70"; a
                // null id prints as the text null.
                bundle.putString("FULL INFO", "" + string + " - " + formatted + " " + this.rssiInfo);
                // The analytics instance comes from ApplicationApp.appContext, not from the stored
                // context.
                FirebaseAnalytics instance = FirebaseAnalytics.getInstance(ApplicationApp.appContext);
                instance.logEvent(str2, bundle);
                return;
        }
    }
}
