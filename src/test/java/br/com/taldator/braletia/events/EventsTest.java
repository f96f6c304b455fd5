/*
 * Tests the older events API by hosting EventsPagerFragment by hand on the main screen after a
 * signed-in launch. The list is fetched from the server, saved to the Realm EventStore, and shown
 * from the store when the server is down. Opening an event shows an invited tab only for its
 * owner. Invitations by e-mail are checked on the screen, in the server's guest list, and in the
 * request log. Bad, repeated or blocked addresses add nobody.
 */
package br.com.taldator.braletia.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.ui.EventListFragment;
import app.event.ui.EventsPagerFragment;
import app.event.ui.InvitedFragment;
import app.persistence.EventStore;
import app.persistence.InviteEventStore;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.eventManagement.boundary.EditEventActivity;
import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Events of the older API: the list (EventListFragment inside EventsPagerFragment, which the main screen no longer
 * shows as a tab, so the test puts it on the main screen as a fragment), the event screen and its invited guests.
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Set by each test, so that stopServer can stop that test's server.
     */
    private Screen screen;

    @Before
    public void freshPhone() {
        // Runs before each test, ahead of its server and screen.
        SignedIn.freshPhone();
    }

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void theEventListComesFromTheServerIsStoredAndShowsFromTheStoreNextTime() {
        screen = Screen.withServer();
        // Signed in on the server before launch, so that launch opens the main screen that host
        // casts to BottomNavigationActivity.
        SignedIn.as(screen.server, "ana@example.com");
        screen.launch();

        EventListFragment list = showEvents();
        // The list was fetched with get_events_for_mobile.
        assertTrue(screen.server.log.contains("POST user/get_events_for_mobile"));
        // The server has one event for Ana.
        assertEquals(1, list.eventsList.getAdapter().getItemCount());
        assertTrue(rowText(list).startsWith("Churrasco do Bruno"));
        // With a row showing, the empty text is hidden.
        assertEquals(View.GONE, list.emptyText.getVisibility());
        // The fetched event was saved in the Realm store.
        assertEquals(1, new EventStore(((ApplicationApp) RuntimeEnvironment.getApplication()).realm).findAll().size());

        // Opened again with the server gone: the stored event shows.
        screen.server.stop();
        EventsPagerFragment again = new EventsPagerFragment();
        host(again);
        // Item 0 of the pager adapter is the list fragment.
        EventListFragment cached = (EventListFragment) again.pagerAdapter.getItem(0);
        cached.loadEvents(false, true);
        // With the server stopped, the single row can only come from the store.
        assertEquals(1, cached.eventsList.getAdapter().getItemCount());
    }

    @Test
    public void theOwnerOpensAnEventAndInvitesAGuestByEmail() {
        screen = Screen.withServer();
        SignedIn.as(screen.server, "bruno@example.com");
        screen.launch();
        EventListFragment list = showEvents();
        // A guest record for an unrelated event, id 90000, is saved first so the test can check
        // that loading this event's guests leaves it alone.
        InviteEventStore stored = new InviteEventStore(((ApplicationApp) RuntimeEnvironment.getApplication()).realm);
        InviteEventJson otherEvents = new InviteEventJson();
        otherEvents.setId(90000);
        otherEvents.setEventId(90000);
        stored.save(otherEvents);

        screen.tap("tv_door_name", 1); // the event's name
        screen.settle();
        EditEventActivity event = (EditEventActivity) screen.activity();
        assertEquals("Churrasco do Bruno", ((TextView) screen.find("tv_event_name")).getText().toString());
        // The owner sees two pages, and the second is the invited list.
        assertEquals(2, event.pagerAdapter.getCount());
        InvitedFragment invited = (InvitedFragment) event.pagerAdapter.getItem(1);
        assertTrue(screen.server.log.contains("POST user/get_invite_events_from_event"));
        // The server holds two guests for this event.
        assertEquals(2, invited.adapter.getItemCount());
        assertEquals(1, stored.findByEventId(90000).size()); // another event's stored guest stays

        screen.tap("fab_add_email");
        screen.type("et_email", "dora@example.com");
        screen.tap("tv_send");

        // The dialog names the invited address.
        assertEquals("Convite enviado para: dora@example.com", screen.dialogMessage());
        // The new guest is added to the list on screen.
        assertEquals(3, invited.adapter.getItemCount());
        // The server's first event now lists dora as a guest.
        assertTrue(screen.server.events.get(0).getAsJsonArray("guests").toString().contains("dora@example.com"));
    }

    @Test
    public void aBadRepeatedOrBlockedAddressInvitesNobody() {
        screen = Screen.withServer();
        SignedIn.as(screen.server, "bruno@example.com");
        screen.launch();
        showEvents();
        screen.tap("tv_door_name", 1); // the event's name
        screen.settle();
        InvitedFragment invited = (InvitedFragment) ((EditEventActivity) screen.activity()).pagerAdapter.getItem(1);

        screen.tap("fab_add_email");
        screen.type("et_email", "dora@");
        screen.tap("tv_send");
        // A malformed address is caught by a warning on the form, with no invite request sent.
        assertEquals("E-mail inválido", ((TextView) screen.find("tv_warning")).getText().toString());
        assertFalse(screen.server.log.contains("POST user/create_invite_event"));
        // Closes the form so the next tap on fab_add_email opens a fresh one.
        screen.tap("tv_cancel");

        screen.tap("fab_add_email");
        screen.type("et_email", "carlos@example.com");
        screen.tap("tv_send");
        // carlos is already one of the two guests.
        assertEquals("O e-mail carlos@example.com já está na lista de convidados.", screen.dialogMessage());
        // android's button3 is the AlertDialog's neutral button, which closes the message.
        screen.tap("button3");

        screen.tap("fab_add_email");
        screen.type("et_email", "bloqueado@example.com");
        screen.tap("tv_send");
        // The server refuses a blocked user.
        assertEquals("O usuário bloqueado@example.com está bloqueado e não pode ser convidado.", screen.dialogMessage());

        // After all three tries, the screen still shows two guests.
        assertEquals(2, invited.adapter.getItemCount());
        // The server's guest list also still has two entries.
        assertEquals(2, screen.server.events.get(0).getAsJsonArray("guests").size());
    }

    @Test
    public void aGuestSeesTheEventWithoutItsInvitedTab() {
        screen = Screen.withServer();
        SignedIn.as(screen.server, "ana@example.com");
        screen.launch();
        showEvents();
        screen.tap("tv_door_name", 1); // the event's name
        screen.settle();

        EditEventActivity event = (EditEventActivity) screen.activity();
        // A guest sees only one page, without the invited tab.
        assertEquals(1, event.pagerAdapter.getCount());
        // A guest has no button to invite.
        assertNull(screen.find("fab_add_email"));
    }

    /** Puts the events pager on the main screen with the main screen as its host, as the tab did, and selects it. */
    private EventListFragment showEvents() {
        // A new pager each call, as the main screen no longer builds one.
        EventsPagerFragment pager = new EventsPagerFragment();
        host(pager);
        // Enabled after hosting, as the tab would be when chosen, which starts the list's loading.
        pager.setTabEnabled(true);
        screen.settle();
        // Item 0 of the pager adapter is the event list.
        return (EventListFragment) pager.pagerAdapter.getItem(0);
    }

    private void host(EventsPagerFragment pager) {
        BottomNavigationActivity main = (BottomNavigationActivity) screen.activity();
        // The main screen is set as the pager's host before it is attached.
        pager.setHost(main);
        // commitNow attaches the fragment at once, so its adapter exists when the caller reads it.
        main.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pager).commitNow();
        screen.settle();
    }

    private static String rowText(EventListFragment list) {
        RecyclerView rows = list.eventsList;
        // The name on the first row shown in the list.
        return ((TextView) rows.getChildAt(0).findViewById(R.id.tv_door_name)).getText().toString();
    }
}
