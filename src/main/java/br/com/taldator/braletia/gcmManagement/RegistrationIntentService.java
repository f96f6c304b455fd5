/*
 * Runs as a JobIntentService and fetches the current Firebase instance-ID result on its worker
 * thread. It hands the finished task to RegistrationCallback together with the default shared
 * preferences. If fetching or the callback throws, it marks the token as unsent. Either way it
 * then broadcasts "registrationComplete" through LocalBroadcastManager.
 */
package br.com.taldator.braletia.gcmManagement;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.util.concurrent.ExecutionException;

import app.push.RegistrationCallback;


public class RegistrationIntentService
        extends JobIntentService
{
    public static final int jobId = 0;

    /**
     * JobIntentService requires every enqueue for this service class to use the same job id, and
     * no other service may reuse that id.
     */
    public static void enqueueWork(Context context, Intent work)
    {
        // Job id 1; JobIntentService serialises the enqueuing of work.
        enqueueWork(context, RegistrationIntentService.class, 1, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // This is the default preferences file, not the "braletia_shared_pref" file opened in
        // MyFirebaseService.
        SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(this);

            try {
                FirebaseInstanceId instanceID = FirebaseInstanceId.getInstance();

                Task<InstanceIdResult> task = instanceID.getInstanceId();
                try {
                    // Blocks this worker thread until the instance-ID task finishes. onHandleWork
                    // runs off the main thread, where Tasks.await would throw
                    // IllegalStateException, and an InterruptedException falls through to the
                    // outer catch.
                    Tasks.await(task);
                } catch (ExecutionException ignored) {
                    // A failed task is still handed to the callback below.
                }
                // The callback receives the finished task whether it succeeded or failed, along
                // with the default preferences it may write to.
                new RegistrationCallback(this, sharedPreferences).onComplete(task);
            } catch (Exception e) {
                // Is reached on an interrupted wait or on any exception from the callback, and
                // records sentTokenToServer as false; apply() writes the change asynchronously.
                sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            }

        // Notify UI that registration has completed.
        Intent registrationComplete = new Intent("registrationComplete");
        // Is sent after both success and failure, so a receiver registered for this action must
        // read the outcome elsewhere, for example from sentTokenToServer.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
