package br.com.taldator.braletia.ttlock;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;


import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.host.SignIn;

import app.persistence.UserStore;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;

/**
 * Brings the app to the Doors page of the access tab with a signed-in user: the user is signed in at the server
 * stand-in and stored the way LoginCallback stores it (UserStore.saveUser), so the welcome screen skips to the tabs.
 */
final class LockHost {

    private LockHost() {
    }

    static Screen signedIn(String email, String password) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // A phone that has granted the app what it asks for, with Bluetooth on.
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_CONNECT,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.POST_NOTIFICATIONS);
        android.bluetooth.BluetoothAdapter.getDefaultAdapter().enable();
        Screen screen = Screen.withServer();
        SignIn.storeUser(screen, email, password);
        return screen.launch();
    }

    /** Signed in, on the access tab's Doors page. */
    static Screen doors(String email, String password) {
        Screen screen = signedIn(email, password);
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) screen.find("bottom_navigation")).setCurrentItem(1);
        screen.settle();
        screen.page("vp_access", 4);
        screen.pull("srl_doors");
        return screen;
    }

    static final String LOCK_MAC = "E1:A2:B3:C4:D5:E6";

    /**
     * Each test meets new devices: the TTLock stand-in's clients are made anew, and the seeded lock (set up before by
     * another phone) is in range.
     */
    static void freshDevices() {
        try {
            for (Class<?> client : new Class<?>[] {com.ttlock.bl.sdk.api.TTLockClient.class,
                    com.ttlock.bl.sdk.gateway.api.GatewayClient.class}) {
                java.lang.reflect.Field instance = client.getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("ttlock.nearby", LOCK_MAC + "=lockdata-601-seed");
    }

    /** Signed in as the place's administrator, on the TTLock lock screen of "Garagem" at Edifício Aurora. */
    static Screen lockScreen() {
        freshDevices();
        Screen screen = doors("carla@example.com", "senha789");
        tapRow(screen, "tv_place_name", "Edifício Aurora");
        tapRow(screen, "tv_door_name", "Garagem");
        return screen;
    }

    /** The seeded place at the server stand-in. */
    static JsonObject aurora(Screen screen) {
        return screen.server.places.get(0).getAsJsonObject();
    }

    /** The seeded TTLock lock as the server stand-in keeps it, or null once deleted. */
    static JsonObject serverLock(Screen screen) {
        for (com.google.gson.JsonElement lock : aurora(screen).getAsJsonArray("ttlock_smartlocks")) {
            if (LOCK_MAC.equals(lock.getAsJsonObject().get("mac_address").getAsString())) {
                return lock.getAsJsonObject();
            }
        }
        return null;
    }

    /** The commands waiting for the resender, as stored. */
    static java.util.List<br.com.taldator.braletia_android_sdk.database.ResendCommandRealm> queue() {
        io.realm.Realm realm = io.realm.Realm.getInstance(br.com.taldator.braletia_android_sdk.HelperFunctions.realmConfiguration);
        return realm.copyFromRealm(realm.where(br.com.taldator.braletia_android_sdk.database.ResendCommandRealm.class).findAll());
    }

    /** Empties the resend queue (left over from other tests, as on a fresh install). */
    static void clearQueue() {
        io.realm.Realm realm = io.realm.Realm.getInstance(br.com.taldator.braletia_android_sdk.HelperFunctions.realmConfiguration);
        realm.beginTransaction();
        realm.where(br.com.taldator.braletia_android_sdk.database.ResendCommandRealm.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    /** Runs a CommandResender, as BraletiaSdk.init starts one, with the SDK's server and user, until the queue is empty. */
    static void resendQueue(Screen screen) {
        br.com.taldator.braletia_android_sdk.BraletiaSdk sdk = br.com.taldator.braletia_android_sdk.BraletiaSdk.getInstance();
        Thread resender = new Thread(new app.lock.callbacks.CommandResender(sdk.server, sdk.clientId, sdk.clientSecret, Boolean.FALSE));
        resender.start();
        try {
            for (int round = 0; round < 200 && !queue().isEmpty(); round++) {
                screen.settle();
            }
        } finally {
            resender.interrupt();
        }
    }

    /** Takes the place's gateway on or off line at the server stand-in. */
    static void gatewayOnline(Screen screen, boolean online) {
        aurora(screen).getAsJsonArray("ttlock_gateways").get(0).getAsJsonObject().addProperty("is_online", online);
    }

    /** Taps the text of the row of the list in the view idName (a RecyclerView or its parent) that shows text. */
    static void tapListRow(Screen screen, String idName, String text) {
        View list = screen.find(idName);
        if (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = Screen.any(list, "recycler_view");
        }
        tapText(screen, list, null, text);
    }

    /**
     * Taps the text view of list (with the id idName, or any) that shows text as a user does, with `tap <its id name> n`:
     * n counts the views with that id the screen shows.
     */
    private static void tapText(Screen screen, View list, String idName, String text) {
        View label = label(list, idName, text);
        if (label == null) {
            throw new IllegalArgumentException("no row showing " + text + "\n" + screen.describe() + screen.server.log);
        }
        screen.tap(label.getResources().getResourceEntryName(label.getId()), screen.number(label));
    }

    private static View label(View view, String idName, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())
                && (idName == null || view.getId() == view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = label(((ViewGroup) view).getChildAt(i), idName, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the 3 s scan of the step screens run out (on the looper's clock). */
    static void waitScan(Screen screen) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        screen.settle();
    }

    /** Taps the row of the Doors list whose text view idName shows text: taps that text. */
    static void tapRow(Screen screen, String idName, String text) {
        tapText(screen, Screen.any(screen.find("srl_doors"), "recycler_view"), idName, text);
    }
}
