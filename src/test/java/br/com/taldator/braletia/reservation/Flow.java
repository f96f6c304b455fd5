package br.com.taldator.braletia.reservation;

import android.Manifest;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.host.SignIn;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;

import br.com.taldator.braletia.ApplicationApp;
import app.persistence.UserStore;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.reservation.listeners.ReservationsFragment;

/** Steps the reservation tests share: sign in through the welcome screens, open the reservations tab. */
final class Flow {

    private Flow() {
    }

    /**
     * Starts the app signed in: asks the server stand-in's login_mobile.json for the user and stores it with
     * UserStore.saveUser, as LoginCallback does on a successful login, then launches (the welcome screen then goes on
     * to BottomNavigationActivity by itself).
     */
    static Screen signIn(String email, String password) {
        // The permissions the home tab asks for, as granted on an earlier start; the tutorial already seen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        RuntimeEnvironment.getApplication().getSharedPreferences("braletia_shared_pref", 0).edit()
                .putBoolean("SHOW_TUTORIAL", true).commit();
        // Picasso's own manifest declares the provider that gives Picasso.get() its context; a Gradle build merges
        // it into the app's manifest, this Maven build does not.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        Screen screen = Screen.withServer();
        io.realm.Realm realm = ((ApplicationApp) RuntimeEnvironment.getApplication()).realm;
        // The Realm stand-in keeps its objects in static memory, which outlives a test: start from an empty one.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        SignIn.storeUser(screen, email, password);
        screen.launch();
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        return screen;
    }

    /** Selects the reservations tab (index 2) as a tap on the bottom bar does. */
    static ReservationsFragment openReservationsTab(Screen screen) {
        ((AHBottomNavigation) screen.find("bottom_navigation")).setCurrentItem(2);
        screen.settle();
        return reservationsFragment(screen);
    }

    static ReservationsFragment reservationsFragment(Screen screen) {
        BottomNavigationActivity activity = (BottomNavigationActivity) screen.activity();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ReservationsFragment) {
                return (ReservationsFragment) f;
            }
        }
        throw new IllegalStateException("no reservations tab");
    }

    /** A reservation kept by the server stand-in, as its POST route stores one. */
    static JsonObject serverReservation(Screen screen, String alias, long placeId, String unitAlias, long userId,
            long startSeconds, long endSeconds) {
        JsonObject reservation = new JsonObject();
        reservation.addProperty("alias", alias);
        reservation.addProperty("place_id", placeId);
        reservation.addProperty("unit_alias", unitAlias);
        reservation.addProperty("user_id", userId);
        reservation.addProperty("start", startSeconds);
        reservation.addProperty("end", endSeconds);
        reservation.addProperty("vehicle_plate", (String) null);
        reservation.add("checkin_at", com.google.gson.JsonNull.INSTANCE);
        reservation.addProperty("created_at", System.currentTimeMillis());
        screen.server.reservations.add(reservation);
        return reservation;
    }

    /** The views of the reservations tab's list rows, in order. */
    static java.util.List<View> rows(ReservationsFragment tab) {
        return rows(tab.rvReservations);
    }

    /** The views of a list's rows, in order. */
    static java.util.List<View> rows(RecyclerView list) {
        java.util.List<View> rows = new java.util.ArrayList<>();
        // Lays the list out, as the next frame would, so its rows match the adapter.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        if (list.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    static String text(View row, String idName) {
        int id = row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName());
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static View view(View row, String idName) {
        return row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
    }
}
