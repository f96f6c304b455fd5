package br.com.taldator.braletia.events;

import android.content.Context;

import app.persistence.UserStore;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

/**
 * Puts a user on this device as a log-in leaves it: a session on the server stand-in and the user, with that session's
 * mobile token, stored the way LoginCallback stores it (UserStore.saveUser of the reply's "user").
 */
final class SignedIn {

    private SignedIn() {
    }

    /**
     * A phone with nothing stored: the Realm stand-in and JobIntentService's enqueuers (bound to the first test's
     * job scheduler) are static, so they outlive one test's application.
     */
    static void freshPhone() {
        io.realm.Realm realm = ((ApplicationApp) RuntimeEnvironment.getApplication()).realm;
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        try {
            java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            enqueuers.setAccessible(true);
            ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static UserJson as(StandInServer server, String email) {
        JsonObject user = null;
        for (JsonObject candidate : server.users.values()) {
            if (email.equals(candidate.get("email").getAsString())) {
                user = candidate;
            }
        }
        String token = StandInServer.newToken();
        user.getAsJsonArray("sessions").add(token);
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        reply.remove("sessions");
        reply.remove("devices");
        reply.addProperty("mobile_token", token);
        UserJson json = new Gson().fromJson(reply, UserJson.class);
        ApplicationApp app = (ApplicationApp) RuntimeEnvironment.getApplication();
        new UserStore(app.realm, 2).saveUser(json);
        app.getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("SHOW_TUTORIAL", true).commit();
        // The user has granted what the app asks for, so no permission screen opens.
        try {
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
            org.robolectric.Shadows.shadowOf(app).grantPermissions(asked);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // Bluetooth is on, so the main screen does not ask to turn it on.
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        return json;
    }
}
