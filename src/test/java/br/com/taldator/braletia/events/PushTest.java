package br.com.taldator.braletia.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.event.ui.InvitedFragment;

import br.com.taldator.braletia.accessManagement.boundary.ViewInviteActivity;
import br.com.taldator.braletia.accessManagement.entity.InviteJsonFromNotification;
import br.com.taldator.braletia.eventManagement.boundary.EditEventActivity;
import br.com.taldator.braletia.gcmManagement.MyFirebaseService;
import br.com.taldator.braletia.gcmManagement.RegistrationIntentService;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Push: the token registration job and the notifications built from received messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private static final String PLACE = "{\"id\":10,\"name\":\"Edifício Aurora\"}";
    /**
     * The invite's "responsible_name" feeds the type 0 text and its "name" feeds the type 1 text.
     * Its single whole-day time is what the copy in the tap intent parses into getOneDayJson, with
     * date 1760000000.
     */
    private static final String INVITE = "{\"id\":7,\"name\":\"Bruno Martins\",\"place_id\":10,\"date_type\":0,"
            + "\"responsible_name\":\"Bruno\",\"email\":\"bm@example.com\",\"areas_group\":{\"id\":201},"
            + "\"times\":[{\"date\":1760000000,\"whole_day\":true}]}";

    private final Application app = RuntimeEnvironment.getApplication();
    private Screen screen;

    @Before
    public void freshPhone() {
        // Deletes every stored Realm object and clears JobIntentService's static enqueuers, which
        // would otherwise still point at an earlier test's job scheduler.
        SignedIn.freshPhone();
    }

    @After
    public void stopServer() {
        // The guard matters when a test fails before it creates a screen, so that teardown does
        // not hide the real failure behind a NullPointerException.
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void theMainScreenAndANewTokenQueueTheRegistrationThatSendsTheTokenForTheStoredUser() {
        screen = Screen.withServer();
        SignedIn.as(screen.server, "ana@example.com");
        screen.launch();
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        // With a user stored, opening the main screen is enough to queue the registration job.
        assertTrue(registrationQueued());

        runRegistrationJob();

        String token = FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
        assertEquals(token, screen.server.users.get(1L).get("notification_token").getAsString());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("sentTokenToServer", false));

        // Pending jobs are cancelled first, so the next check proves that onNewToken queued a job
        // and the launch did not.
        jobs().cancelAll();
        Robolectric.buildService(MyFirebaseService.class).create().get().onNewToken("refreshed");
        assertTrue(registrationQueued());
    }

    @Test
    public void withNoStoredUserTheTokenIsNotSent() {
        screen = Screen.withServer();
        // No user is signed in here, so the job has no one to send the token for, and the server
        // log must not show the update call.
        runRegistrationJob();
        assertFalse(screen.server.log.contains("POST user/update_notification_token"));
    }

    @Test
    public void eachMessageTypeBuildsItsNotificationWithItsTarget() {
        screen = Screen.withServer();
        SignedIn.as(screen.server, "ana@example.com");

        // 0: someone invited the user; a tap opens the invite.
        Notification invited = receiveOne("{\"type\":0,\"invite\":" + INVITE + ",\"place\":" + PLACE + "}");
        assertEquals("Novo convite", invited.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Bruno convidou você para Edifício Aurora",
                invited.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        Intent target = shadowOf(invited.contentIntent).getSavedIntent();
        assertEquals(ViewInviteActivity.class.getName(), target.getComponent().getClassName());
        assertTrue(target.getBooleanExtra("IS_FROM_NOTIFICATION", false));
        assertEquals(0, target.getIntExtra("NOTIFICATION_TYPE", -1));
        InviteJsonFromNotification copy =
                (InviteJsonFromNotification) target.getSerializableExtra("INVITE_FROM_NOTIFICATION_JSON_EXTRA");
        assertEquals(Long.valueOf(7), copy.getId());
        assertNotNull("the one-day date is parsed from the times", copy.getOneDayJson());
        assertEquals(1760000000L, copy.getOneDayJson().getDate());
        // The notification's channel must already exist in the manager, so the service creates it
        // before posting.
        assertEquals(invited.getChannelId(), ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotificationChannel(invited.getChannelId()).getId());

        // 1: the user's guest arrived, at a place (invite) or at an event.
        Notification atPlace = receiveOne("{\"type\":1,\"invite\":" + INVITE + ",\"place\":" + PLACE + "}");
        assertEquals("Seu convidado chegou", atPlace.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Bruno Martins chegou em Edifício Aurora",
                atPlace.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The event variant names the guest with "invite_event_name" and the place with the
        // event's own "name". It carries no invite or place.
        Notification atEvent = receiveOne("{\"type\":1,\"invite_event_name\":\"Carlos\",\"event\":{\"id\":801,"
                + "\"name\":\"Churrasco do Bruno\",\"date_type\":1,\"times\":[{\"start_datetime\":1,\"end_datetime\":2}],"
                + "\"areas_groups\":[]}}");
        assertEquals("Carlos chegou ao evento Churrasco do Bruno",
                atEvent.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());

        // 2: a free message from the server; a tap opens the main screen.
        Notification message = receiveOne("{\"type\":2,\"title\":\"Aviso\",\"content\":\"Manutenção amanhã\"}");
        assertEquals("Aviso", message.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Manutenção amanhã", message.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(BottomNavigationActivity.class.getName(),
                shadowOf(message.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void tappingAGuestArrivedNotificationOpensTheInviteOrTheEvent() throws Exception {
        screen = Screen.withServer();
        SignedIn.as(screen.server, "bruno@example.com");
        screen.launch();
        // The access tab stores his places, which the invite screen names.
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) screen.find("bottom_navigation")).setCurrentItem(1);
        screen.settle();

        // The user taps each notification: Android sends its content intent.
        receiveOne("{\"type\":1,\"invite\":" + INVITE + ",\"place\":" + PLACE + "}").contentIntent.send();
        screen.settle();
        assertEquals(ViewInviteActivity.class, screen.activity().getClass());
        assertEquals("Bruno Martins", ((TextView) screen.find("et_responsible")).getText().toString()); // the guest who came

        receiveOne("{\"type\":1,\"invite_event_name\":\"Carlos\",\"event\":{\"id\":801,\"can_edit\":true,"
                + "\"name\":\"Churrasco do Bruno\",\"date_type\":1,\"times\":[{\"start_datetime\":1,\"end_datetime\":2}],"
                + "\"areas_groups\":[]}}").contentIntent.send();
        screen.settle();
        EditEventActivity event = (EditEventActivity) screen.activity();
        assertEquals("Churrasco do Bruno", ((TextView) screen.find("tv_event_name")).getText().toString());
        // Page 1 of the event screen's pager holds the InvitedFragment, and its adapter must hold
        // two items.
        assertEquals(2, ((InvitedFragment) event.pagerAdapter.getItem(1)).adapter.getItemCount());
    }

    @Test
    public void nothingIsPostedWithoutAStoredUserAMessageOrAKnownType() {
        screen = Screen.withServer();
        // Even a well-formed type 2 message posts nothing while no user is stored.
        assertEquals(0, receive("{\"type\":2,\"title\":\"Aviso\",\"content\":\"x\"}").size());

        SignedIn.as(screen.server, "ana@example.com");
        // The next three calls send a "data" string with no "message" key, a map with no "data"
        // key at all, and an unknown type 5. None of them may post a notification.
        assertEquals(0, receive(Collections.singletonMap("data", "{\"other\":{}}")).size());
        assertEquals(0, receive(Collections.singletonMap("title", "Aviso")).size());
        assertEquals(0, receive("{\"type\":5,\"title\":\"Aviso\",\"content\":\"x\"}").size());
    }

    private Notification receiveOne(String message) {
        List<Notification> posted = receive(message);
        // Exactly one notification per message is required, so duplicates also fail here.
        assertEquals(1, posted.size());
        return posted.get(0);
    }

    private List<Notification> receive(String message) {
        // Wraps the message JSON under "message" inside the string value of the "data" key, which
        // is the form every message in these tests uses.
        return receive(Collections.singletonMap("data", "{\"message\":" + message + "}"));
    }

    /** The platform hands the service a data message; what the service posts runs on the main thread. */
    private List<Notification> receive(Map<String, String> data) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancelling first keeps notifications from earlier calls in the same test out of the
        // returned list.
        manager.cancelAll();
        MyFirebaseService service = Robolectric.buildService(MyFirebaseService.class).create().get();
        service.onMessageReceived(new RemoteMessage("sender", data));
        // The service posts from the main thread, so the looper must run before the manager holds
        // the notification.
        ShadowLooper.idleMainLooper();
        return shadowOf(manager).getAllNotifications();
    }

    private JobScheduler jobs() {
        return (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    private boolean registrationQueued() {
        // Jobs are matched by the class name of their service component. Any pending job for
        // RegistrationIntentService counts.
        for (JobInfo job : jobs().getAllPendingJobs()) {
            if (job.getService().getClassName().equals(RegistrationIntentService.class.getName())) {
                return true;
            }
        }
        return false;
    }

    /** Runs the queued registration work as the job scheduler would (the work intent is empty). */
    private void runRegistrationJob() {
        try {
            RegistrationIntentService service = Robolectric.buildService(RegistrationIntentService.class).create().get();
            // onHandleWork is not public, so it is reached by reflection and called with the empty
            // intent the scheduler would pass.
            Method work = RegistrationIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            work.setAccessible(true);
            work.invoke(service, new Intent());
        } catch (ReflectiveOperationException e) {
            // Any reflection failure is rethrown unchecked so that the test fails at this point.
            throw new IllegalStateException(e);
        }
        // Settling lets the server's reply and its callbacks finish before the caller checks the
        // stored token and flags.
        screen.settle();
    }
}
