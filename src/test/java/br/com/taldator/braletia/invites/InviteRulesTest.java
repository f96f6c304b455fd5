/*
 * Checks the rules the invite wizard depends on: picking guests, the expired-session answers and a
 * timed-out request. logIn starts every test logged in. oneDayStep opens the wizard from the
 * inviteds page and fills a Wednesday 18:00 to 21:00 one-day slot without tapping next, so each
 * test decides what that tap meets. endSession clears the user's sessions on the server, so the
 * app's next authenticated request is answered as expired. stopServer ends the server after every
 * test.
 */
package br.com.taldator.braletia.invites;

import static br.com.taldator.braletia.invites.InviteHost.accessPage;
import static br.com.taldator.braletia.invites.InviteHost.nextWeekday;
import static br.com.taldator.braletia.invites.InviteHost.shows;
import static br.com.taldator.braletia.invites.InviteHost.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import server.StandInServer;

/** The rules the invite jobs rest on: times, guest selection, and the session-expired and 408 answers. */
@RunWith(RobolectricTestRunner.class)
public class InviteRulesTest {

    private Screen screen;

    @Before
    public void logIn() {
        screen = InviteHost.loggedIn("bruno@example.com", "senha456");
    }

    @After
    public void stopServer() {
        screen.server.stop();
    }

    private void endSession() {
        // JsonObject.add replaces the existing "sessions" member with an empty array, so the
        // session the app holds for user 2 is no longer known.
        screen.server.users.get(2L).add("sessions", new JsonArray());
    }

    private void oneDayStep() {
        accessPage(screen, 1);
        screen.tap("fab_create_invite");
        tapText(screen, "Visitante");
        tapText(screen, "Dia Único");
        screen.type("et_date", nextWeekday(Calendar.WEDNESDAY));
        screen.type("et_start_time", "18:00");
        screen.type("et_end_time", "21:00");
    }

    @Test
    public void guestsMustBeChosenAndAGuestTappedTwiceIsLeftOut() {
        oneDayStep();
        // The slot is accepted and named, and the next tap without guests stays on selection with
        // a toast.
        screen.tap("rl_next");
        screen.type("et_name", "Jantar");
        screen.tap("rl_next");

        screen.tap("rl_next");
        assertEquals(CreateInviteSelectGuestActivity.class, screen.activity().getClass());
        assertEquals("Selecione pelo menos um convidado", InviteHost.toast());
        tapText(screen, "Carlos Lima");
        assertTrue(shows(screen, "CONVIDAR OS 1 SELECIONADOS"));
        tapText(screen, "Ana Souza");
        // Tapping Carlos Lima a second time deselects him, so the count stays at 1 and only Ana
        // Souza reaches confirmation.
        tapText(screen, "Carlos Lima");
        assertTrue(shows(screen, "CONVIDAR OS 1 SELECIONADOS"));
        screen.tap("rl_next");
        assertTrue(shows(screen, "Convidado 1: Ana Souza"));
    }

    @Test
    public void anExpiredSessionClosesTheWizardStep() {
        oneDayStep();
        Activity step = screen.activity();
        endSession();
        screen.tap("rl_next");
        // On an expired session the step finishes with result code 11 instead of moving on.
        assertTrue(step.isFinishing());
        assertEquals(11, shadowOf(step).getResultCode());
    }

    @Test
    public void anExpiredSessionFoundByTheAccessTabLogsOut() {
        // The session ends before the access tab opens; its first request finds it expired, posts
        // logout_mobile and leaves the app on the welcome screen.
        endSession();
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) screen.find("bottom_navigation")).setCurrentItem(1);
        screen.settle();
        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        assertTrue(screen.server.log.contains("POST logout_mobile"));
    }

    @Test
    public void aTimedOutAnswerShowsTheConnectionMessageAndKeepsTheStep() {
        // Every check_times request is answered with 408 and an empty body; the step stays and
        // shows the app's connection message.
        screen.server.route("POST", "mobiles/check_times", r -> new StandInServer.Answer(408, new JsonObject()));
        oneDayStep();
        screen.tap("rl_next");

        assertEquals(CreateInviteDefineDateTimeOneDayActivity.class, screen.activity().getClass());
        assertEquals(screen.activity().getString(br.com.taldator.braletia.R.string.internet_connection_message),
                screen.dialogMessage());
    }
}
