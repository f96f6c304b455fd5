/*
 * Completion listener for the Firebase instance-id request. On success it builds a Retrofit client
 * for the app server and a user store, posts a TokenUploadTask to the main thread with the new
 * token, and records sentTokenToServer in the preferences.
 */
package app.push;

import android.app.Service;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.gcmManagement.RegistrationIntentService;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.persistence.UserStore;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.InstanceIdResult;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import app.util.UrlUtils;

public final class RegistrationCallback implements OnCompleteListener<InstanceIdResult> {

    public final RegistrationIntentService service;
    public final SharedPreferences preferences;

    public RegistrationCallback(RegistrationIntentService service, SharedPreferences preferences) {
        this.service = service;
        this.preferences = preferences;
    }

    @Override
    public final void onComplete(Task<InstanceIdResult> task) {
        // On failure it logs and returns before the preference is written, so sentTokenToServer is
        // not set to true.
        if (!task.isSuccessful()) {
            Log.w("RegIntentService", "getInstanceId failed", task.getException());
            return;
        }
        String token = task.getResult().getToken();
        int jobId = RegistrationIntentService.jobId;
        Service service = this.service;
        // A new Retrofit client is built on each call, with Gson turning request and response
        // bodies to and from JSON.
        BraletiaServer server = new Retrofit.Builder().baseUrl(UrlUtils.serverUrl()).addConverterFactory(GsonConverterFactory.create()).build().create(BraletiaServer.class);
        UserStore store = new UserStore(((ApplicationApp) service.getApplication()).realm, 2);
        // The upload runs later on the main looper. The preference below is written as soon as the
        // task is posted, not when the server answers.
        new Handler(Looper.getMainLooper()).post(new TokenUploadTask(store, token, server));
        preferences.edit().putBoolean("sentTokenToServer", true).apply();
    }
}
