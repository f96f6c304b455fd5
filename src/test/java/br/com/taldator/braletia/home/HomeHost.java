package br.com.taldator.braletia.home;

import android.Manifest;
import android.provider.Settings;

import com.google.gson.JsonObject;

import android.view.View;
import android.view.ViewGroup;


import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.host.SignIn;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Brings the app from its first start to the home tabs, as a user does: tutorial, welcome, login. */
final class HomeHost {

    private HomeHost() {
    }

    static Screen loggedIn(String email, String password) {
        // A device always has an ANDROID_ID; Robolectric's starts empty.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        Screen screen = Screen.withServer().launch();
        screen.page("vpPager", 7);
        screen.tap("rl_go_to_app");
        screen.tap("tv_login");
        screen.type("et_email", email);
        screen.type("et_password", password);
        screen.tap("rl_login");
        return screen;
    }

    /**
     * Stores the user as LoginCallback does after a login answered by the server (the saved user, nothing else: the
     * device key, device id and versions are not yet sent), then starts the app, which opens the home tabs.
     */
    static Screen storedUser(String email, String password) {
        retrofitAsOnAndroid();
        // A new process has no BLE connectors yet (their statics outlive a test's activities here).
        app.ble.LockBleConnector.instance = null;
        app.ble.BleKeyConnection.instance = null;
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // The permissions the home tab asks for, as granted by the user on an earlier start.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Picasso's own manifest declares the provider that gives Picasso.get() its context; a Gradle build merges it
        // into the app's manifest, this Maven build does not, so the host creates it as the system would.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class,
                RuntimeEnvironment.getApplication().getPackageName() + ".com.squareup.picasso");
        Screen screen = Screen.withServer();
        SignIn.storeUser(screen, email, password);
        RuntimeEnvironment.getApplication().getSharedPreferences("braletia_shared_pref", 0).edit()
                .putBoolean("SHOW_TUTORIAL", true).commit();
        return screen.launch();
    }

    /**
     * On Android, Retrofit hands every answer to the main thread; on the JVM it picks its plain-Java platform and calls
     * back on OkHttp's threads, where the app's callbacks cannot touch views, Toasts or Handlers. Retrofit chooses once
     * per class loader, from java.vm.name: this makes it choose Android (OkHttp's own choice is made first, unchanged).
     * Takes effect only in a sandbox where Retrofit has not been used yet.
     */
    static void retrofitAsOnAndroid() {
        new okhttp3.OkHttpClient();
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, HomeHost.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    /** Every view under root with this id name, in layout order. */
    static java.util.List<View> all(View root, String idName, java.util.List<View> found) {
        if (root.getId() != View.NO_ID) {
            try {
                if (idName.equals(root.getResources().getResourceEntryName(root.getId()))) {
                    found.add(root);
                }
            } catch (RuntimeException ignored) {
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all(((ViewGroup) root).getChildAt(i), idName, found);
            }
        }
        return found;
    }

    /** The device (session) entry the server keeps for the stored user's mobile token. */
    static JsonObject device(Screen screen, long userId) {
        JsonObject user = screen.server.users.get(userId);
        return user.getAsJsonObject("devices").getAsJsonObject(user.get("mobile_token").getAsString());
    }
}
