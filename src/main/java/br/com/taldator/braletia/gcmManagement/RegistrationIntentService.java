package br.com.taldator.braletia.gcmManagement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.firebase.iid.FirebaseInstanceId;

import app.push.RegistrationCallback;

import m6.c_2;

import q7.j_2;

import z.l_2;

/**
 * Background job that requests the instance token and hands the result to RegistrationCallback. It
 * broadcasts "registrationComplete" whether the request succeeds or fails.
 */
public class RegistrationIntentService
        extends l_2
{
    public static final int jobId = 0;

    public static void enqueueWork(Context context, Intent work)
    {
        ComponentName componentName = new ComponentName(context, RegistrationIntentService.class);
        // Getting the enqueuer, setting it up and adding the work all happen under one lock on
        // l_2.n, so concurrent callers cannot interleave these steps.
        synchronized (l_2.n)
        {
            l_2.g_2 workEnqueuer = l_2.b(context, componentName, true, 1);
            workEnqueuer.b(1);
            workEnqueuer.a(work);
        }
    }

    @Override
    public void c() {
        // This is the default preferences file, not the "braletia_shared_pref" file opened in
        // MyFirebaseService.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

            try {
                com.google.firebase.iid.a_2 store = FirebaseInstanceId.j;
                FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance(c_2.b());
                FirebaseInstanceId.c(instanceID.b);
                com.google.firebase.iid.a_2.a_3 token = instanceID.g(j_2.c(instanceID.b), "*");

                if (instanceID.l(token))
                {
                    instanceID.j();
                }
                if(token == null)
                {
                    int ignored = com.google.firebase.iid.a_2.a_3.e;
                }

                instanceID = FirebaseInstanceId.getInstance(c_2.b());

                c_2 firebaseApp2 = instanceID.b;
                FirebaseInstanceId.c(firebaseApp2);

                instanceID.f(j_2.c(firebaseApp2)).c(new RegistrationCallback(this, sharedPreferences));
            } catch (Exception e) {
                // Any failure stores false, so readers of "sentTokenToServer" never keep a stale
                // true after a failed attempt.
                sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            }

        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent on both paths. The Intent carries no result, so receivers learn the outcome only
        // from the stored flag.
        c1.a_2.a(this).c(registrationComplete);
    }
}
