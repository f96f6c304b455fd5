package br.com.taldator.braletia.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;

import com.facebook.AccessToken;
import com.facebook.Profile;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * What a phone has at start that the JVM host lacks, and the few things the account tests do beside Screen:
 * an ANDROID_ID (LoginNewActivity sends nothing without one), fresh app directories, Bluetooth and location on and their permissions
 * granted (else the home screen asks for them with system screens the host can't start), the manifest's PicassoProvider created (Picasso.get()
 * needs it), a fresh install (the Realm stand-in keeps its store for the whole JVM), and activity results,
 * which the host does not hand back.
 */
final class Phone {

    private Phone() {
    }

    static ApplicationApp app() {
        return (ApplicationApp) RuntimeEnvironment.getApplication();
    }

    /** A freshly installed app on a phone whose tutorial has been seen, started against the server stand-in. */
    static Screen start() {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The home screen asks for these with a system dialog (an implicit intent the host can't start).
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        forgetFileProviderPaths();
        io.realm.Realm realm = app().realm;
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
        app().getSharedPreferences("braletia_shared_pref", 0).edit().putBoolean("SHOW_TUTORIAL", true).commit();
        return Screen.withServer().launch();
    }

    /** The dialog's button (AlertDialog.BUTTON_*), pressed. */
    static void press(Screen screen, int which) {
        android.app.Dialog dialog = screen.dialog();
        View button = dialog instanceof android.app.AlertDialog ? ((android.app.AlertDialog) dialog).getButton(which)
                : ((androidx.appcompat.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        screen.settle();
    }

    /** The text of the snackbar on the current activity (once its slide-in has run), or null. */
    static String snackbar(Screen screen) {
        idle(Duration.ofMillis(500));
        android.widget.TextView text = lastSnackbar(screen.activity().getWindow().getDecorView());
        return text == null ? null : text.getText().toString();
    }

    private static android.widget.TextView lastSnackbar(View view) {
        android.widget.TextView found = view.getId() == com.google.android.material.R.id.snackbar_text
                ? (android.widget.TextView) view : null;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView inner = lastSnackbar(group.getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }

    static String text(Screen screen, String idName) {
        return ((android.widget.TextView) screen.find(idName)).getText().toString();
    }

    static String string(int id, Object... args) {
        return app().getString(id, args);
    }

    /**
     * FileProvider keeps the roots it read, per authority, for the life of the JVM; each test has other app
     * directories, as a fresh install on another phone would.
     */
    private static void forgetFileProviderPaths() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the welcome and login screens. */
    static void logIn(Screen screen, String email, String password) {
        screen.tap("tv_login");
        screen.type("et_email", email);
        screen.type("et_password", password);
        screen.tap("rl_login");
        // The first login in a JVM makes and stores the device key while classes still load: give its replies time.
        for (int i = 0; i < 20 && screen.activity() instanceof LoginNewActivity && screen.dialog() == null; i++) {
            screen.settle();
        }
    }

    /** Taps a view whose click starts an activity elsewhere (camera, browser, mail): returns that intent, not started. */
    static Intent tapOut(Screen screen, String idName) {
        View view = screen.find(idName);
        if (view == null) {
            throw new IllegalArgumentException("no visible view with id " + idName);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen.activity()).getNextStartedActivity();
    }

    /** Lets the main thread's clock run on, for the screens' postDelayed steps. */
    static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** Hands the caller the result of the activity it started for one, as Android does when that one finishes. */
    static void returnResult(Activity caller, Intent request, int resultCode, Intent data) {
        shadowOf(caller).receiveResult(request, resultCode, data);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes (unstarted) the activity the current screen has just asked for. */
    static Intent takeStarted(Screen screen) {
        return shadowOf(screen.activity()).getNextStartedActivity();
    }

    /** A photo, as a camera or the crop screen writes it. */
    static void writePhoto(java.io.File file) {
        try {
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(640, 480,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            javax.imageio.ImageIO.write(image, "jpg", file);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
