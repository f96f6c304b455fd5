package br.com.taldator.braletia.invites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.accessManagement.boundary.ViewInviteActivity;
import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.InviteJsonFromNotification;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.host.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import records.IndexRecord;
import records.InviteRealm;

/** An invite opened from a push notification (a guest arrived at a place): stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class ViewInviteTest {

    private Screen screen;

    @After
    public void stopServer() {
        screen.server.stop();
    }

    @Test
    public void theInviteFromTheNotificationIsStoredAndShown() {
        screen = InviteHost.loggedIn("bruno@example.com", "senha456");
        // The access tab stores the user's places (get_areas_groups_for_mobile), which the screen names.
        InviteHost.accessPage(screen, 0);
        InviteJsonFromNotification invite = new InviteJsonFromNotification();
        invite.setId(7L);
        invite.setName("Ana Souza");
        invite.setPlaceId(10);
        invite.setEmail("ana@example.com");
        invite.setDateType(0);
        OneDayJson day = new OneDayJson();
        day.setDate(System.currentTimeMillis());
        day.setStartTime(18 * 3600_000L);
        day.setEndTime(22 * 3600_000L);
        invite.setOneDayJson(day);
        AreaGroupJson group = new AreaGroupJson();
        group.setId(201L);
        invite.setAreasGroup(group);
        PlaceJson place = new PlaceJson();
        place.setId(10L);
        place.setName("Edifício Aurora");
        // As NotificationBuilderTask puts them for a type-1 message.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewInviteActivity.class)
                .putExtra("INVITE_FROM_NOTIFICATION_JSON_EXTRA", invite)
                .putExtra("PLACE_JSON_EXTRA", place)
                .putExtra("IS_FROM_NOTIFICATION", Boolean.TRUE)
                .putExtra("NOTIFICATION_TYPE", 1)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A fresh install has no identification labels (only the migration from the older
        // version leaves them): the screen opens all the same.
        RuntimeEnvironment.getApplication().startActivity(intent);
        screen.settle();

        assertEquals(ViewInviteActivity.class, screen.activity().getClass());
        // From a notification the e-mail block is hidden and the responsible field names the guest.
        assertTrue(screen.describe(), InviteHost.shows(screen, "Ana Souza") && !InviteHost.shows(screen, "ana@example.com"));
        io.realm.Realm realm = ((ApplicationApp) RuntimeEnvironment.getApplication()).realm;
        InviteRealm stored = realm.where(InviteRealm.class).equalTo("remoteId", 7L).findFirst();
        assertEquals("Ana Souza", stored.getName());

        // A migrated label with the invite's id (0 here) is shown as its identification.
        realm.beginTransaction();
        IndexRecord label = new IndexRecord();
        label.setInternalCode(0);
        label.setText("Visitante");
        realm.copyToRealmOrUpdate(label);
        realm.commitTransaction();
        RuntimeEnvironment.getApplication().startActivity(intent);
        screen.settle();
        assertTrue(screen.describe(), InviteHost.shows(screen, "Visitante"));

        // A plain notification carries the areas group by id only: the place label still names it.
        invite.setAreasGroup(null);
        invite.setAreasGroupId(201);
        RuntimeEnvironment.getApplication().startActivity(intent.putExtra("INVITE_FROM_NOTIFICATION_JSON_EXTRA", invite));
        screen.settle();
        assertTrue(screen.describe(), InviteHost.shows(screen, "Edifício Aurora - Moradores"));
    }
}
