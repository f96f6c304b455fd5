/*
 * Exercises an invite the logged-in user owns, working through its details screen. It covers
 * loading, sharing, calendar, deletion, edits to the name and times, and removing and adding
 * guests. Each test calls open, which logs in, optionally adds an event to the server's events
 * before the inviteds page loads, and then taps that invite's row. event builds those extra
 * events, and serverEvent then finds the server's copy by alias so that the test can check what an
 * edit, a deletion or a guest change left there. Tests that pass no extra event use the invite
 * with alias SEEDED, which the server already holds.
 */
package br.com.taldator.braletia.invites;

import static br.com.taldator.braletia.invites.InviteHost.accessPage;
import static br.com.taldator.braletia.invites.InviteHost.shows;
import static br.com.taldator.braletia.invites.InviteHost.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;

/** An invite I created: details, share, calendar, delete, its edits and its guest list. */
@RunWith(RobolectricTestRunner.class)
public class InviteDetailsTest {

    /**
     * Alias of the invite the server already holds for this user; it is listed as "Churrasco do
     * Bruno" with two guests.
     */
    private static final String SEEDED = "ev-churrasco-bruno";
    /**
     * Set only by open, so every test has to call open before stopServer runs.
     */
    private Screen screen;

    @After
    public void stopServer() {
        screen.server.stop();
    }

    /**
     * Linear scan over the server's events by alias; it returns null when none matches, for
     * example after a deletion.
     */
    private JsonObject serverEvent(String alias) {
        for (JsonObject event : screen.server.events) {
            if (alias.equals(event.get("alias").getAsString())) {
                return event;
            }
        }
        return null;
    }

    /** Bruno's own event as an administrator would have added it, then the inviteds page with it open. */
    private void open(String name, JsonObject extraEvent) {
        screen = InviteHost.loggedIn("bruno@example.com", "senha456");
        // Added before accessPage so that the page's list request already includes the extra
        // event.
        if (extraEvent != null) {
            screen.server.events.add(extraEvent);
        }
        accessPage(screen, 1);
        tapText(screen, name);
        assertEquals(InviteDetailsActivity.class, screen.activity().getClass());
    }

    /**
     * Builds an event in the shape the server keeps, with a fixed id, place 10, one areas group,
     * responsible 2 and a single guest (guest_id 702); the caller gives alias, name, invite type,
     * date type and times.
     */
    private static JsonObject event(String alias, String name, long inviteTypeId, String dateType, JsonObject times) {
        JsonObject event = new JsonObject();
        // Every event built here has id 880, so the tests tell them apart by alias alone.
        event.addProperty("id", 880);
        event.addProperty("alias", alias);
        event.addProperty("place_id", 10);
        event.addProperty("name", name);
        event.addProperty("description", "");
        event.addProperty("date_type", dateType);
        event.addProperty("invite_type_id", inviteTypeId);
        JsonArray groups = new JsonArray();
        groups.add("ag-visitantes");
        event.add("areas_groups", groups);
        event.addProperty("responsible_id", 2);
        event.add("times", times);
        JsonArray guests = new JsonArray();
        JsonObject guest = new JsonObject();
        guest.addProperty("alias", "ie-880-1");
        guest.addProperty("guest_id", 702);
        guests.add(guest);
        event.add("guests", guests);
        return event;
    }

    @Test
    public void detailsAreLoadedSharedPutInTheCalendarAndDeleted() {
        open("Churrasco do Bruno", null);
        // Opening details fetches the event by its alias.
        assertTrue(screen.server.log.contains("GET mobiles/event/" + SEEDED));
        assertTrue(shows(screen, "Nome: Churrasco do Bruno"));

        Intent share = InviteHost.tapToOutside(screen, "ll_share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent calendar = InviteHost.tapToOutside(screen, "ll_crete_calendar");
        // The calendar intent uses the EDIT action and carries the invite name as its title.
        assertEquals("android.intent.action.EDIT", calendar.getAction());
        assertEquals("Churrasco do Bruno", calendar.getStringExtra("title"));

        // The delete text opens a confirmation dialog, and button1 is its positive button.
        screen.tap("tv_exclude");
        screen.tap("button1");
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        assertEquals("Convite deletado com sucesso", InviteHost.toast());
        // The event is gone from the server, and the reloaded page no longer lists it.
        assertEquals(null, serverEvent(SEEDED));
        accessPage(screen, 1);
        assertFalse(shows(screen, "Churrasco do Bruno"));
    }

    @Test
    public void theNameAndTheOneDayTimeAreEdited() {
        // next() never returns today, so the Monday is always in the future.
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        JsonObject times = new JsonObject();
        // One-day times are absolute instants in epoch milliseconds, taken in the device's default
        // zone.
        times.addProperty("start", monday.atTime(18, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        times.addProperty("end", monday.atTime(22, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        times.addProperty("whole_day", false);
        // Invite type 1 is the one the app names Visitante, as the refusal message in the
        // long-date test shows.
        open("Jantar", event("ev-jantar", "Jantar", 1, "one_day", times));
        screen.tap("fab_edit");
        screen.type("et_name", "Churrasco na cobertura");
        // Saving a new name returns to the details screen showing it.
        screen.tap("rl_save");
        assertEquals(InviteDetailsActivity.class, screen.activity().getClass());
        assertTrue(shows(screen, "Nome: Churrasco na cobertura"));

        // Only the start time is changed: 18:00 becomes 19:00.
        screen.tap("ll_edit_time");
        screen.type("et_start_time", "19:00");
        screen.tap("rl_save");
        assertEquals("Convite atualizado com sucesso", InviteHost.toast());
        assertEquals(InviteDetailsActivity.class, screen.activity().getClass());
        long start = serverEvent("ev-jantar").getAsJsonObject("times").get("start").getAsLong();
        // Converting the saved start back in the same zone must give hour 19.
        assertEquals(19, java.time.Instant.ofEpochMilli(start).atZone(ZoneId.systemDefault()).getHour());
    }

    @Test
    public void aLongDateTimeIsCheckedThenSaved() {
        LocalDate monday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        JsonObject times = new JsonObject();
        // The period runs from Monday 00:00 to 23:59 thirteen days later, which is two weeks;
        // Monday's own times are 08:00 to 12:00 in milliseconds since midnight.
        times.addProperty("start", monday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        times.addProperty("end", monday.plusDays(13).atTime(23, 59).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        times.addProperty("whole_day", false);
        JsonObject weekdays = new JsonObject();
        JsonObject mondayTimes = new JsonObject();
        mondayTimes.addProperty("start_time", 8 * 3600_000L);
        mondayTimes.addProperty("end_time", 12 * 3600_000L);
        weekdays.add("monday", mondayTimes);
        times.add("weekdays", weekdays);
        open("Obra", event("ev-obra", "Obra", 1, "long_date_guest", times));

        screen.tap("ll_edit_time");
        assertEquals(EditInviteDefineDateTimeLongDateActivity.class, screen.activity().getClass());
        // A Monday end of 23:30 is refused by the time check, whose message names the type and the
        // day (Seg).
        screen.type("et_monday_end", "23:30");
        screen.tap("rl_next");
        assertEquals("outside the type's hours", EditInviteDefineDateTimeLongDateActivity.class, screen.activity().getClass());
        assertTrue(screen.dialogMessage().startsWith("Horário fora do permitido para Visitante (Seg)"));
        // Back dismisses the refusal dialog, leaving the form as typed.
        screen.back();

        // 17:00 passes, and the edit is saved as 17 × 3,600,000 = 61,200,000.
        screen.type("et_monday_end", "17:00");
        screen.tap("rl_next");
        assertEquals(InviteDetailsActivity.class, screen.activity().getClass());
        JsonObject saved = serverEvent("ev-obra").getAsJsonObject("times").getAsJsonObject("weekdays");
        assertEquals(17 * 3600_000L, saved.getAsJsonObject("monday").get("end_time").getAsLong());
        // Each tap on next sends one check_times request, one refused and one accepted, so exactly
        // 2 are expected.
        int checks = 0;
        for (String entry : screen.server.log) {
            checks += entry.equals("POST mobiles/check_times") ? 1 : 0;
        }
        assertEquals(2, checks);
    }

    @Test
    public void guestsAreRemovedAndAddedFromTheSchedule() {
        open("Churrasco do Bruno", null);
        // The list activity is kept so that the add-guests screen's result can be handed back to
        // it later.
        screen.tap("ll_inviteds");
        assertEquals(InviteGuestListActivity.class, screen.activity().getClass());
        Activity list = screen.activity();
        assertTrue(shows(screen, "Ana Souza"));

        // The first delete removes Ana Souza, leaving one of the seeded invite's two guests.
        screen.tap("iv_delete");
        assertEquals("Convidado removido com sucesso", InviteHost.toast());
        assertFalse(shows(screen, "Ana Souza"));
        assertEquals(1, serverEvent(SEEDED).getAsJsonArray("guests").size());
        // Removing the last remaining guest is refused with a toast.
        screen.tap("iv_delete");
        assertEquals("Não é possível remover todos os convidados", InviteHost.toast());

        screen.tap("fab_add");
        assertEquals(InviteAddMoreGuestsActivity.class, screen.activity().getClass());
        screen.tap("rl_next"); // nobody selected: no request, and the loading message goes
        // The loading dialog is the latest one shown and must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tapText(screen, "Beatriz Rocha");
        // The add-guests screen was started for a result; tapAndReturnResult passes that result to
        // the list so that it reloads.
        InviteHost.tapAndReturnResult(screen, "rl_next", list);
        assertEquals(InviteGuestListActivity.class, screen.activity().getClass());
        assertTrue(shows(screen, "Beatriz Rocha"));
        // The server now holds the remaining guest plus Beatriz.
        assertEquals(2, serverEvent(SEEDED).getAsJsonArray("guests").size());
    }

    @Test
    public void aSelfRegistrationEventTakesGuestsByEmail() {
        JsonObject times = new JsonObject();
        LocalDate saturday = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.SATURDAY));
        times.addProperty("start", saturday.atTime(20, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        times.addProperty("end", saturday.atTime(23, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli());
        times.addProperty("whole_day", false);
        // Type 2 makes the list's add button ask for an e-mail in a dialog instead of opening
        // guest selection.
        open("Festa", event("ev-festa", "Festa", 2, "one_day", times));
        screen.tap("ll_inviteds");

        screen.tap("fab_add");
        InviteHost.answerDialog(screen, "maria@example.com");
        assertEquals("Convidados adicionados com sucesso", InviteHost.toast());
        // After adding by e-mail, the list closes and returns its result, landing on details.
        assertEquals("the list closes with its result", InviteDetailsActivity.class, screen.activity().getClass());
        JsonArray guests = serverEvent("ev-festa").getAsJsonArray("guests");
        // The new guest follows the single guest the event was built with, so it sits at index 1.
        assertEquals("maria@example.com", guests.get(1).getAsJsonObject().get("email").getAsString());
    }
}
