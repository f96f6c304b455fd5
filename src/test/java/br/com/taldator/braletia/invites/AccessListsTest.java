/*
 * Tests the access tab's pages under Robolectric. Each test logs a user in at the test server
 * through InviteHost, turns the tab's pager to one page with accessPage, then checks three things:
 * what the screen shows, which requests the server's log recorded, and what the stores read back
 * from the application's Realm. The last two tests change the server's places JSON and pull to
 * refresh, to show the app following the change.
 */
package br.com.taldator.braletia.invites;

import static br.com.taldator.braletia.invites.InviteHost.accessPage;
import static br.com.taldator.braletia.invites.InviteHost.shows;
import static br.com.taldator.braletia.invites.InviteHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.persistence.InviteStore;
import app.persistence.UserStore;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The access tab's three pages: invites received, invites I created, permissions. */
@RunWith(RobolectricTestRunner.class)
public class AccessListsTest {

    /**
     * Set by each test and read in stopServer; it stays null if loggedIn throws before returning.
     */
    private Screen screen;

    /**
     * Stops each test's server so the next test starts its own; the null check covers a test that
     * failed before it had a screen.
     */
    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /**
     * The Realm the application opened, so the stores here read what the pages saved.
     */
    private static io.realm.Realm realm() {
        return ((ApplicationApp) RuntimeEnvironment.getApplication()).realm;
    }

    @Test
    public void receivedInvitesAreGroupedByPlaceStoredAndShown() {
        screen = InviteHost.loggedIn("ana@example.com", "senha123");
        accessPage(screen, 0);

        assertTrue(shows(screen, "Edifício Aurora"));
        assertTrue("the host of the event", shows(screen, "Bruno Martins"));
        // The received invites come back from the store as one place holding one invite, the same
        // grouping the page shows.
        ArrayList<PlacesAndInvitesJson> stored = new InviteStore(realm()).loadPlacesWithInvites();
        assertEquals(1, stored.size());
        assertEquals("Edifício Aurora", stored.get(0).getName());
        assertEquals(1, stored.get(0).getInvites().size());
    }

    @Test
    public void invitesICreatedAreStoredAndShownWithTheCreateButton() {
        screen = InviteHost.loggedIn("bruno@example.com", "senha456");
        accessPage(screen, 1);

        assertTrue(shows(screen, "Churrasco do Bruno"));
        assertTrue(shows(screen, "Ana Souza e mais 1"));
        // The create button shows on the page of invites he created.
        assertEquals(View.VISIBLE, screen.find("fab_create_invite").getVisibility());
        InviteStore store = new InviteStore(realm());
        // The store holds one place, Aurora, where he may create invites.
        assertEquals("the places where he may invite", 1, store.findAll().size());
        assertEquals("Edifício Aurora", store.loadPlaces().get(0).getName());
    }

    @Test
    public void permissionsAreShownAndStoredAndTheSessionStays() {
        screen = InviteHost.loggedIn("ana@example.com", "senha123");
        accessPage(screen, 2);

        // Still on BottomNavigationActivity with no logout posted: loading her permissions keeps
        // her signed in.
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        assertFalse(screen.server.log.contains("POST logout_mobile"));
        assertTrue(screen.server.log.contains("POST user/get_permissions_from_places"));
        assertTrue(shows(screen, "Cowork Centro"));
        // Her Cowork access schedule (Monday to Friday, 8 to 20); at Aurora she has none, so its zone shows.
        assertTrue(screen.describe(), shows(screen, "Seg, Ter, Qua, Qui, Sex: 08:00 - 20:00"));
        assertTrue(shows(screen, "America/Sao_Paulo"));
        // Two places with permissions are stored, the same number the server sent for her.
        assertEquals(2, new UserStore(realm(), 2).loadPlacesAndPermissions().size());

        // Her Cowork plan is paused, no weekday ticked: after a pull its hours show alone.
        screen.server.places.get(1).getAsJsonObject().getAsJsonArray("members").get(0).getAsJsonObject()
                .getAsJsonArray("times").get(0).getAsJsonObject().addProperty("weekdays", "0000000");
        // The pull fetches her permissions again from the changed server data, so the page is
        // redrawn without weekday names.
        screen.pull("srl_permissions");
        assertTrue(screen.describe(), shows(screen, ": 08:00 - 20:00"));
    }

    @Test
    public void aPlaceWhoseAccessWasRemovedLeavesTheDoorsList() {
        screen = InviteHost.loggedIn("carla@example.com", "senha789");
        accessPage(screen, 3);
        screen.pull("srl_doors");
        assertNotNull(text(screen.find("srl_doors"), "Edifício Aurora"));
        // Her access to Aurora (its third member), her only place, is removed; her permissions pulled get no place.
        screen.server.places.get(0).getAsJsonObject().getAsJsonArray("members").remove(2);
        // The permissions pull goes first so her stored places drop Aurora; the doors pull then
        // rebuilds that list from them.
        screen.page("vp_access", 3);
        screen.pull("srl_permissions");
        screen.page("vp_access", 4);
        screen.pull("srl_doors");
        assertNull("Aurora still in her Doors list", text(screen.find("srl_doors"), "Edifício Aurora"));
    }
}
