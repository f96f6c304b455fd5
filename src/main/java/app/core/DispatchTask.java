/*
 * Runs one of several unrelated jobs, chosen by kind, on whatever thread executes it: kind 0 logs
 * a Firebase Analytics event, kinds 1 and 2 return at once, and any other kind asks a
 * barcode-scanner camera for a preview frame. The two constructors differ only in argument order
 * and payload type.
 */
package app.core;

import android.os.Bundle;
import android.util.Log;

import br.com.taldator.braletia.ApplicationApp;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class DispatchTask implements Runnable
{
    public final int kind;
    public final Object payload;
    public final Object target;

    public DispatchTask(int kind, Object target, String payload)
    {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    public DispatchTask(Object target, int kind, Object payload)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run()
    {
        switch(this.kind )
        {
            case 1:
                // Facebook SDK internal work (codeless view indexing): not part of this app.
                return;
            case 2:
                // Facebook SDK internal work (login button tool tip): not part of this app.
                return;
            case 0:
                String event = (String) this.payload;
                ApplicationApp applications = (ApplicationApp) this.target;

                // The value saved under imei_key_shared_pref, null when absent, is sent as the
                // imei parameter of the event named by the payload.
                final String imei = applications.preferences.getString("imei_key_shared_pref", null);
                Bundle bundle = new Bundle();

                bundle.putString("imei", imei);
                FirebaseAnalytics.getInstance(ApplicationApp.appContext).logEvent(event, bundle);
                return;
            default:
                com.journeyapps.barcodescanner.camera.CameraInstance camera = (com.journeyapps.barcodescanner.camera.CameraInstance) this.target;
                com.journeyapps.barcodescanner.camera.PreviewCallback previewCallback = (com.journeyapps.barcodescanner.camera.PreviewCallback) this.payload;
                // A closed camera only gets a debug log line; requestPreview is skipped, so the
                // callback receives nothing.
                if (!camera.isOpen())
                {
                    Log.d("", "Camera is closed, not requesting preview");
                }
                else
                {
                    camera.requestPreview(previewCallback);
                }
                return;
        }
    }
}
