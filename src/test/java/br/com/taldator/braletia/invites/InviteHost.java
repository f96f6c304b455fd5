package br.com.taldator.braletia.invites;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;

import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.host.SignIn;

import org.robolectric.RuntimeEnvironment;

/** Test helper: a user logged in the way LoginCallback leaves the app (the user in Realm, the key flag set). */
final class InviteHost {

    private InviteHost() {
    }

    /** Logs in on the server stand-in, stores the user as LoginCallback does and launches the app. */
    static Screen loggedIn(String email, String password) {
        Screen screen = Screen.withServer();
        SignIn.storeUser(screen, email, password);
        RuntimeEnvironment.getApplication().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE).edit()
                .putBoolean("IS_MKEY_KEY_SHARED_PREF", true).putBoolean("SHOW_TUTORIAL", true).commit();
        // The home tab asks to turn Bluetooth on when it is off; on the phone it is on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // and the permissions it asks for are granted, as a user would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        return screen.launch();
    }

    /** Lets the next frames draw (lists lay out their rows on a frame), then settles. */
    static void frame(Screen screen) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        screen.settle();
    }

    /** Opens the access tab on one of its pages (0 invites, 1 inviteds, 2 permissions). */
    static void accessPage(Screen screen, int page) {
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) screen.find("bottom_navigation")).setCurrentItem(1);
        screen.settle();
        screen.page("vp_access", page + 1);
        frame(screen);
    }

    /** The visible text view showing exactly this text, or null. */
    static android.widget.TextView text(android.view.View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return (android.widget.TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.widget.TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static boolean shows(Screen screen, String text) {
        return text(screen.root(), text) != null;
    }

    /** Taps the list row (or button) that shows this text. */
    static void tapText(Screen screen, String text) {
        android.view.View view = text(screen.root(), text);
        if (view == null) {
            throw new IllegalArgumentException("no visible text " + text + "\n" + screen.describe());
        }
        while (!view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
        frame(screen);
    }

    /** Types into the e-mail field of the dialog on screen and presses its positive button. */
    static void answerDialog(Screen screen, String text) {
        android.view.View dialog = screen.dialog().getWindow().getDecorView();
        editText(dialog).setText(text);
        dialog.findViewById(android.R.id.button1).performClick();
        frame(screen);
    }

    private static android.widget.EditText editText(android.view.View view) {
        if (view instanceof android.widget.EditText) {
            return (android.widget.EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.widget.EditText found = editText(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The messages of every dialog shown so far, oldest first. */
    static java.util.List<String> dialogMessages() {
        java.util.List<String> messages = new java.util.ArrayList<>();
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.widget.TextView message = dialog.findViewById(android.R.id.message);
            if (message != null) {
                messages.add(message.getText().toString());
            }
        }
        return messages;
    }

    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /**
     * Taps a view whose click starts an activity outside the app (share, calendar) and returns that intent; the
     * host only starts the app's own activities.
     */
    static android.content.Intent tapToOutside(Screen screen, String idName) {
        screen.find(idName).performClick();
        return shadowOf(screen.activity()).getNextStartedActivity();
    }

    /**
     * Taps a view on a screen started for a result; when it finishes, hands its result to the screen below, as
     * Android does (the host drops finished screens without results).
     */
    static void tapAndReturnResult(Screen screen, String idName, android.app.Activity below) {
        android.app.Activity top = screen.activity();
        android.content.Intent started = top.getIntent();
        screen.tap(idName);
        if (top.isFinishing() || top.isDestroyed()) {
            shadowOf(below).receiveResult(started, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            frame(screen);
        }
    }

    /** A weekday date from now on, dd/MM/yyyy, as the date fields show it. */
    static String nextWeekday(int calendarDay) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        do {
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        } while (day.get(java.util.Calendar.DAY_OF_WEEK) != calendarDay);
        return new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ROOT).format(day.getTime());
    }
}
