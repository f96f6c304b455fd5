package app.core;

import android.os.Bundle;
import android.util.Log;

import br.com.taldator.braletia.ApplicationApp;

import com.facebook.appevents.codeless.ViewIndexer;
import com.facebook.login.widget.LoginButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import o5.b0_2;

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
                ViewIndexer.a( (String)this.payload, (ViewIndexer)this.target);
                return;
            case 2:
                LoginButton.b( (String)this.payload, (LoginButton)this.target);
                return;
            case 0:
                String event = (String) this.payload;
                ApplicationApp applications = (ApplicationApp) this.target;

                final String imei = applications.preferences.getString("imei_key_shared_pref", null);
                Bundle bundle = new Bundle();

                bundle.putString("imei", imei);
                final o5.g_2 analytics =
                        FirebaseAnalytics.getInstance(ApplicationApp.appContext).a;

                analytics.c(new b0_2(analytics, null, event, bundle, false));
                return;
            default:
                k9.c_2 camera = (k9.c_2) this.target;
                k9.j_2 previewCallback = (k9.j_2) this.payload;
                if (!camera.f)
                {
                    Log.d("", "Camera is closed, not requesting preview");
                }
                else
                {
                    r3.a_2 previewTask = new r3.a_2(camera, 3, previewCallback);
                    camera.a.b(previewTask);
                }
                return;
        }
    }
}
