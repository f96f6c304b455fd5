package br.com.taldator.braletia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.listeners.AccessFragment;
import app.listeners.DoorListFragment;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The access tab's Doors list: places by the stored role, a place's devices from the server, open by remote. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, so that Retrofit answers on the main thread as on Android (HomeHost.retrofitAsOnAndroid).
@Config(shadows = BackgroundSleepClock.class, instrumentedPackages = "app.listeners")
public class DoorsTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void anAdministratorOpensADoorOfHerPlaceRemotely() {
        screen = HomeHost.storedUser("ana@example.com", "senha123");
        // The Doors list shows the places where the user is super user, administrator or employee.
        for (JsonElement place : screen.server.places) {
            for (JsonElement member : place.getAsJsonObject().getAsJsonArray("members")) {
                if (member.getAsJsonObject().get("user_id").getAsLong() == 1) {
                    member.getAsJsonObject().addProperty("role_name", "Administrador");
                }
            }
        }
        BottomNavigationActivity activity = (BottomNavigationActivity) screen.activity();
        List<View> tabs = HomeHost.all(activity.bottomNavigation, "bottom_navigation_small_container", new ArrayList<>());
        tabs.get(2).performClick(); // the reservations tab fetches and stores the places with the user's role
        screen.settle();
        tabs.get(1).performClick();
        screen.settle();
        AccessFragment access = (AccessFragment) activity.currentFragment;
        access.viewPager.setCurrentItem(3);
        screen.settle();
        DoorListFragment doors = (DoorListFragment) access.pagerAdapter.getItem(3);
        doors.refreshUserList(); // what pulling the list down does
        screen.settle();
        List<View> names = HomeHost.all(doors.recyclerView, "tv_place_name", new ArrayList<>());
        assertEquals("Edifício Aurora", ((TextView) names.get(0)).getText().toString());

        HomeHost.all(doors.recyclerView, "background", new ArrayList<>()).get(0).performClick();
        screen.settle();
        assertTrue(screen.server.log.contains("POST user/get_devices_from_place"));
        TextView door = (TextView) HomeHost.all(doors.recyclerView, "tv_door_name", new ArrayList<>()).get(0);
        assertEquals("Portaria principal", door.getText().toString());

        HomeHost.all(doors.recyclerView, "background", new ArrayList<>()).get(1).performClick();
        screen.settle();
        screen.tap("button3"); // "Abrir"
        assertEquals(activity.getString(R.string.are_you_sure_you_want_to_open_this_device),
                ((TextView) screen.find("message")).getText().toString());
        assertTrue(screen.server.openEvents.isEmpty());
        screen.tap("button1"); // "Sim"
        assertEquals(1, screen.server.openEvents.size());
        JsonObject opened = screen.server.openEvents.get(0);
        assertEquals("door", opened.get("kind").getAsString());
        assertEquals(1, opened.get("user_id").getAsLong());
        assertEquals(0, opened.get("status").getAsInt());
        assertEquals(activity.getString(R.string.action_success), ShadowToast.getTextOfLatestToast());

        // The MGK01 smartlock of the same place opens through its gateway.
        row(doors, "Salão de festas").performClick();
        screen.settle();
        screen.tap("button3"); // "Abrir"
        screen.tap("button1"); // "Sim"
        assertEquals(2, screen.server.openEvents.size());
        JsonObject smartlock = screen.server.openEvents.get(1);
        assertEquals("smartlock", smartlock.get("kind").getAsString());
        assertEquals("401", smartlock.get("device").getAsString());
        assertEquals(0, smartlock.get("status").getAsInt());
    }

    /** The row of the list showing this name, scrolled into view. */
    private View row(DoorListFragment doors, String name) {
        for (int i = 0; i < doors.adapter.getItemCount(); i++) {
            doors.recyclerView.scrollToPosition(i);
            screen.settle();
            for (View text : HomeHost.all(doors.recyclerView, "tv_door_name", new ArrayList<>())) {
                if (name.equals(((TextView) text).getText().toString())) {
                    return (View) text.getParent(); // the row's "background"
                }
            }
        }
        throw new AssertionError("no row " + name);
    }
}
