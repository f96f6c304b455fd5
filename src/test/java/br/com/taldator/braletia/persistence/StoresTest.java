/*
 * Tests the app's user and invite stores against a Realm opened under a name of each test's own.
 * The user test saves a user with one email, reads it back, saves a second user and checks that it
 * replaced the first, then clears the sessions. The invite tests seed places straight into Realm
 * inside a transaction and save one-day invites through InviteStore. They then read back through
 * loadPlacesWithInvites, which returns only places that have an invite. Saving the same invite id
 * twice must leave one invite and one one-day time.
 */
package br.com.taldator.braletia.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.persistence.InviteStore;
import app.persistence.UserStore;

import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndInvitesJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import records.OneDayRealm;
import records.LargeRecord;
import records.PlaceRealm;
import records.InviteRealm;

/** The app's stores over the Realm replacement, as the screens use them. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * Every test passes a different name, so each one works on its own Realm configuration.
     */
    private static Realm realm(String name) {
        return Realm.getInstance(new RealmConfiguration.Builder().name(name).build());
    }

    @Test
    public void aUserIsLoadedBackWithItsEmailsAndSavingAnotherReplacesIt() {
        Realm realm = realm("users.realm");
        UserStore store = new UserStore(realm, 2);
        UserJson ana = new UserJson();
        ana.setId(1L);
        ana.setFirstName("Ana");
        ana.setEmail("ana@example.com");
        UserEmailJson email = new UserEmailJson();
        email.setId(3L);
        email.setEmail("ana@example.com");
        email.setMainEmail(true);
        // A modifiable ArrayList is passed rather than the fixed-size list that Arrays.asList
        // returns.
        ana.setUserEmails(new ArrayList<>(Arrays.asList(email)));
        store.saveUser(ana);

        UserJson back = store.loadUser();
        assertEquals("Ana", back.getFirstName());
        assertEquals("ana@example.com", back.getUserEmails().get(0).getEmail());

        UserJson bia = new UserJson();
        bia.setId(2L);
        bia.setFirstName("Bia");
        // Bia has no emails; saving her must replace Ana rather than sit beside her.
        store.saveUser(bia);
        assertEquals("Bia", store.loadUser().getFirstName());
        // Two saves leave a single LargeRecord row, so the second save overwrote the first.
        assertEquals(1, realm.where(LargeRecord.class).findAll().size());

        // Once the sessions are removed, loadUser has nothing to return and gives null.
        store.removeAllSessions();
        assertNull(store.loadUser());
    }

    @Test
    public void invitesAreSavedAndOnlyThePlacesThatHaveThemAreLoaded() {
        Realm realm = realm("invites.realm");
        // Two places exist but only place 10 gets an invite, so place 11 must be left out of the
        // load.
        savePlace(realm, 10L, "Edifício Aurora");
        savePlace(realm, 11L, "Cowork Centro");
        InviteStore store = new InviteStore(realm);
        store.saveInvite(oneDayInvite(5L, "Visita", 10L), false);

        // the first one-day time on an empty table takes id 1
        assertEquals(1L, (long) realm.where(OneDayRealm.class).findFirst().getId());
        List<PlacesAndInvitesJson> places = store.loadPlacesWithInvites();
        assertEquals(1, places.size());
        assertEquals("Visita", places.get(0).getInvites().get(0).getName());
        // 100 is the date that oneDayInvite puts on its single time.
        assertEquals(100L, (long) places.get(0).getInvites().get(0).getOneDayJson().getDate());
    }

    @Test
    public void savingAnInviteAgainReplacesItByItsPrimaryKey() {
        Realm realm = realm("upsert.realm");
        savePlace(realm, 10L, "Edifício Aurora");
        InviteStore store = new InviteStore(realm);
        store.saveInvite(oneDayInvite(5L, "Visita", 10L), false);
        // Same id 5 with a new name: the store must update invite 5, not add a second invite.
        store.saveInvite(oneDayInvite(5L, "Visita de novo", 10L), false);

        assertEquals(1, realm.where(InviteRealm.class).findAll().size());
        // The one-day time is replaced along with the invite, not appended, so one row remains.
        assertEquals(1, realm.where(OneDayRealm.class).findAll().size());
        assertEquals("Visita de novo", store.loadPlacesWithInvites().get(0).getInvites().get(0).getName());
    }

    /**
     * Writes inside its own transaction; copyToRealmOrUpdate upserts by the place's primary key,
     * so calling it again with the same id updates that place.
     */
    private static void savePlace(Realm realm, long id, String name) {
        realm.beginTransaction();
        PlaceRealm place = new PlaceRealm();
        place.setPlaceId(id);
        place.setName(name);
        realm.copyToRealmOrUpdate(place);
        realm.commitTransaction();
    }

    /**
     * Builds an invite of the ONE_DAY date type with exactly one time: date 100, start 1, end 2.
     */
    private static InviteJson oneDayInvite(long id, String name, long placeId) {
        InviteJson invite = new InviteJson();
        invite.setId(id);
        invite.setName(name);
        invite.setPlaceId(placeId);
        invite.setDateType(InviteDateType.ONE_DAY.getCode());
        OneDayJson day = new OneDayJson();
        day.setDate(100L);
        day.setStartTime(1L);
        day.setEndTime(2L);
        invite.setTimes(new ArrayList<>(Arrays.asList(day)));
        return invite;
    }
}
