/*
 * Drives the invite-creation wizard through its screens as a logged-in user and checks where each
 * step lands and what the server recorded. Each test starts from the wizard that openWizard opens
 * from the inviteds page. It picks an invite type and a date kind by their visible text, then
 * fills the time step, either through oneDay or through per-weekday fields. It then names the
 * invite, picks or adds guests and confirms. Finally it reads the event the server received
 * through lastEvent. stopServer ends the server after every test.
 */
package br.com.taldator.braletia.invites;

import static br.com.taldator.braletia.invites.InviteHost.accessPage;
import static br.com.taldator.braletia.invites.InviteHost.nextWeekday;
import static br.com.taldator.braletia.invites.InviteHost.shows;
import static br.com.taldator.braletia.invites.InviteHost.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteConfirmationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineNameActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteNewGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSuccessActivity;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The create-invite wizard from the inviteds page's button, and adding a new guest on the way. */
@RunWith(RobolectricTestRunner.class)
public class CreateInviteTest {

    /**
     * Set in openWizard before every test and used by every helper; loggedIn builds a new one each
     * time, with its own server.
     */
    private Screen screen;

    @Before
    public void openWizard() {
        // The credentials must match an account the server knows; loggedIn stores the user, sets
        // the app's preference flags, grants permissions and launches the app.
        screen = InviteHost.loggedIn("bruno@example.com", "senha456");
        // Page 1 is the inviteds page, whose floating button opens the wizard.
        accessPage(screen, 1);
        screen.tap("fab_create_invite");
    }

    @After
    public void stopServer() {
        // Without this the next test's server would be started while this one still runs.
        screen.server.stop();
    }

    /**
     * Assumes the create request appended its event at the end of the server's list; on an empty
     * list get(-1) throws IndexOutOfBoundsException.
     */
    private JsonObject lastEvent() {
        List<JsonObject> events = screen.server.events;
        return events.get(events.size() - 1);
    }

    /**
     * Fills date and times in the formats the fields show (dd/MM/yyyy from nextWeekday, HH:mm),
     * then taps next, which only moves on when the server accepts the times.
     */
    private void oneDay(String day, String start, String end) {
        screen.type("et_date", day);
        screen.type("et_start_time", start);
        screen.type("et_end_time", end);
        screen.tap("rl_next");
    }

    @Test
    public void aOneDayInviteForChosenGuestsIsCreatedSharedAndListed() {
        // Types and date kinds are chosen by the text of their rows; tapText climbs from the text
        // view to the nearest clickable ancestor.
        tapText(screen, "Visitante");
        tapText(screen, "Dia Único");
        // Wednesday 18:00 to 21:00 is accepted for Visitante, while 21:00 to 23:30 is refused in
        // the time test below.
        oneDay(nextWeekday(Calendar.WEDNESDAY), "18:00", "21:00");
        assertEquals(CreateInviteDefineNameActivity.class, screen.activity().getClass());
        screen.type("et_name", "Jantar");
        screen.tap("rl_next");

        // Tapping next before any guest is chosen keeps the wizard on the selection screen.
        screen.tap("rl_next");
        assertEquals("no guest chosen yet", CreateInviteSelectGuestActivity.class, screen.activity().getClass());
        tapText(screen, "Carlos Lima");
        tapText(screen, "Beatriz Rocha");
        // The button counts the current selections: two different guests tapped once each give 2.
        assertTrue(shows(screen, "CONVIDAR OS 2 SELECIONADOS"));
        screen.tap("rl_next");
        assertEquals(CreateInviteConfirmationActivity.class, screen.activity().getClass());
        // The confirmation numbers guests in the order they were tapped, so Beatriz, tapped
        // second, is guest 2.
        assertTrue(shows(screen, "Convidado 2: Beatriz Rocha"));
        screen.tap("rl_confirm");

        assertEquals(CreateInviteSuccessActivity.class, screen.activity().getClass());
        // The created event carries the typed name and both chosen guests.
        JsonObject event = lastEvent();
        assertEquals("Jantar", event.get("name").getAsString());
        assertEquals(2, event.getAsJsonArray("guests").size());
        // Share starts a chooser whose wrapped intent holds the text; tapToOutside returns the
        // started intent instead of following it.
        Intent share = InviteHost.tapToOutside(screen, "ll_share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent shared = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("Jantar"));
        // The calendar intent names the event through its "title" extra.
        Intent calendar = InviteHost.tapToOutside(screen, "ll_crete_calendar");
        assertNotNull(calendar);
        assertEquals("Jantar", calendar.getStringExtra("title"));

        // After finishing, reopening the inviteds page must list the new invite.
        screen.tap("rl_finish");
        accessPage(screen, 1);
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        assertTrue(shows(screen, "Jantar"));
    }

    @Test
    public void aTimeOutsideWhatTheInviteTypeAllowsGetsTheServersMessage() {
        tapText(screen, "Visitante");
        tapText(screen, "Dia Único");
        // 21:00 to 23:30 lies outside what Visitante allows, so the step stays open and the
        // server's refusal appears as a toast.
        oneDay(nextWeekday(Calendar.WEDNESDAY), "21:00", "23:30");

        assertEquals(CreateInviteDefineDateTimeOneDayActivity.class, screen.activity().getClass());
        // The toast text is passed as the failure message so that a mismatch shows what was
        // actually displayed.
        assertTrue(InviteHost.toast(), InviteHost.toast().startsWith("Horário fora do permitido para Visitante"));
    }

    @Test
    public void selfRegistrationTakesOnlyValidEmailsAndCreatesTheInvite() {
        // The Festa type leads, after naming, to a self-registration step that takes e-mails
        // instead of the guest list.
        tapText(screen, "Festa");
        tapText(screen, "Dia Único");
        oneDay(nextWeekday(Calendar.SATURDAY), "20:00", "23:00");
        screen.type("et_name", "Festa junina");
        screen.tap("rl_next");
        assertEquals(CreateInviteCheckinSelfRegistrationActivity.class, screen.activity().getClass());

        // Next with no e-mail is refused locally with a dialog, and back dismisses it.
        screen.tap("rl_next");
        assertEquals("É necessário informar ao menos um e-mail", screen.dialogMessage());
        screen.back();
        screen.tap("rl_invite_more");
        // An invalid address produces an error dialog, and the asking dialog reopens with the
        // typed text kept.
        InviteHost.answerDialog(screen, "maria@");
        assertTrue(InviteHost.dialogMessages().contains("O e-mail informado não é válido"));
        assertTrue("asked again", shows(screen, "maria@"));
        InviteHost.answerDialog(screen, "maria@example.com");
        screen.back(); // the error message, shown under the dialog that asked again
        assertTrue(shows(screen, "maria@example.com"));
        screen.tap("rl_next");
        screen.tap("rl_confirm");

        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        // For self-registration, confirming goes straight back to the main screen with a toast
        // rather than to the success screen.
        assertEquals("Convite criado com sucesso", InviteHost.toast());
        JsonElement guest = lastEvent().getAsJsonArray("guests").get(0);
        assertEquals("maria@example.com", guest.getAsJsonObject().get("email").getAsString());
    }

    @Test
    public void aLongDateInviteKeepsEachWeekdaysOwnTimes() {
        tapText(screen, "Visitante");
        tapText(screen, "Longa Duração");
        // The long-date form for Visitante offers no Sunday checkbox, so find returns null.
        assertEquals("\"Visitante\" has no Sunday", null, screen.find("cb_sunday"));
        // Only Monday's start and Saturday's start and end are typed; every other weekday keeps
        // what the form already holds.
        screen.type("et_monday_start", "08:00");
        screen.type("et_saturday_start", "09:00");
        screen.type("et_saturday_end", "12:00");
        screen.tap("rl_next");
        screen.type("et_name", "Obra");
        screen.tap("rl_next");
        tapText(screen, "Carlos Lima");
        screen.tap("rl_next");
        screen.tap("rl_confirm");

        assertEquals(CreateInviteSuccessActivity.class, screen.activity().getClass());
        JsonObject weekdays = lastEvent().getAsJsonObject("times").getAsJsonObject("weekdays");
        // Weekday times are sent as milliseconds since midnight: 08:00 is 8 × 3,600,000 =
        // 28,800,000.
        assertEquals(8 * 3600_000L, weekdays.getAsJsonObject("monday").get("start_time").getAsLong());
        assertEquals(9 * 3600_000L, weekdays.getAsJsonObject("saturday").get("start_time").getAsLong());
        assertEquals(12 * 3600_000L, weekdays.getAsJsonObject("saturday").get("end_time").getAsLong());
        // Friday was never typed, yet it is sent with a 22:00 end, which is 79,200,000 ms.
        assertEquals(22 * 3600_000L, weekdays.getAsJsonObject("friday").get("end_time").getAsLong());
    }

    @Test
    public void aNewGuestNeedsANameAndAPhoneIsEnoughToBeInvited() {
        tapText(screen, "Visitante");
        tapText(screen, "Dia Único");
        oneDay(nextWeekday(Calendar.WEDNESDAY), "18:00", "21:00");
        screen.type("et_name", "Jantar");
        screen.tap("rl_next");
        // The add-guest view opens the new-guest form; for Visitante it has no CPF field.
        screen.tap("viewAddGuest");
        assertEquals(CreateInviteNewGuestActivity.class, screen.activity().getClass());
        assertEquals("\"Visitante\" asks no CPF", null, screen.find("et_cpf"));

        // An empty first name is refused locally with a dialog before any request is made.
        screen.tap("rl_next");
        assertEquals("É necessário informar o primeiro nome", screen.dialogMessage());
        screen.back();
        screen.type("et_first_name", "Diego");
        screen.type("et_last_name", "Alves");
        // "diego@" gets past the app's checks, so the server's message "E-mail inválido" is what
        // the dialog shows.
        screen.type("et_email", "diego@");
        screen.tap("rl_next");
        assertEquals("the server's refusal is shown", "E-mail inválido", screen.dialogMessage());
        screen.back();
        // Clearing the e-mail and giving only a phone is enough for the guest to be saved.
        screen.type("et_email", "");
        screen.type("et_phone", "11912345678");
        screen.tap("rl_next");

        // Saving posts the guest to guest_schedule and returns to the selection screen with a
        // toast.
        assertEquals(CreateInviteSelectGuestActivity.class, screen.activity().getClass());
        assertTrue(screen.server.log.contains("POST mobiles/guest_schedule"));
        assertEquals("Convite criado com sucesso", InviteHost.toast());
        ((CreateInviteSelectGuestActivity) screen.activity()).guestRecyclerView.scrollToPosition(3);
        // After the scroll, frame lets the list lay out the row at position 3; without that the
        // new guest's row is not shown.
        InviteHost.frame(screen);
        assertTrue("the search shows the new guest", shows(screen, "Diego Alves"));
        tapText(screen, "Diego Alves");
        screen.tap("rl_next");
        screen.tap("rl_confirm");
        assertEquals(CreateInviteSuccessActivity.class, screen.activity().getClass());
        JsonObject guest = lastEvent().getAsJsonArray("guests").get(0).getAsJsonObject();
        // The typed digits are sent formatted: "11912345678" becomes "+55(11) 91234-5678".
        assertEquals("+55(11) 91234-5678", guest.get("phone").getAsString());
    }
}
