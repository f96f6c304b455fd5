/*
 * Exercises the profile tab and the e-mail editor after a real login on the test server. Opening
 * the tab fetches the user again, and the screen and the stored copy show the server's values. If
 * the session is gone on the server, the app logs out to welcome and clears the store. The editor
 * adds, chooses as main or deletes e-mails and saves them to the server and the store. Its local
 * checks (empty, malformed, duplicate, no e-mail left, main not confirmed) stop the save before
 * any request is sent.
 */
package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.persistence.UserStore;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The profile tab (ProfileFragment, get_my_user) and editing the e-mails (EditProfileActivity, user/change_email). */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Set by each test, so that stopServer can stop that test's server.
     */
    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    private void openProfile() {
        ((BottomNavigationActivity) screen.activity()).bottomNavigation.setCurrentItem(3);
        screen.settle();
    }

    private static UserJson stored() {
        // Returns the user the app has stored, or null once a logout has cleared it.
        return new UserStore(Phone.app().realm, 2).loadUser();
    }

    @Test
    public void theProfileTabShowsAndStoresTheUserAsTheServerHasIt() {
        screen = Phone.start();
        Phone.logIn(screen, "ana@example.com", "senha123");
        // Changed on the server since the login (from another device).
        screen.server.users.get(1L).addProperty("first_name", "Ana Maria");

        openProfile();

        // The name is the first name and surname joined by a space, and the first name comes from
        // the changed server record, not from the login.
        assertEquals("Ana Maria Souza", Phone.text(screen, "tv_name"));
        assertEquals(Phone.string(R.string.main_mail) + " ana@example.com", Phone.text(screen, "tv_email"));
        assertEquals(Phone.string(R.string.cpf) + " 529.982.247-25", Phone.text(screen, "tv_cpf"));
        // The stored user is replaced by the one just fetched.
        assertEquals("Ana Maria", stored().getFirstName());
    }

    @Test
    public void aSessionEndedOnTheServerLogsOutToWelcome() {
        screen = Phone.start();
        Phone.logIn(screen, "ana@example.com", "senha123");
        // Ana holds only the session this login made, as SettingsTest's check of zero sessions
        // after logout shows, so removing index 0 ends it.
        screen.server.users.get(1L).getAsJsonArray("sessions").remove(0);

        openProfile();

        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        // The logout also clears the stored user.
        assertNull(stored());
    }

    @Test
    public void anAddedEmailIsSavedOnTheServerAndStored() {
        screen = Phone.start();
        Phone.logIn(screen, "ana@example.com", "senha123");
        openProfile();
        // Opens EditProfileActivity from the profile tab; the e-mail list starts with the one
        // address from the login.
        screen.tap("iv_edit");
        assertEquals(EditProfileActivity.class, screen.activity().getClass());

        screen.type("et_email", "ana.souza@example.org");
        screen.tap("iv_add_email");
        screen.tap("rl_save");
        assertEquals(Phone.string(R.string.email_edition_success), screen.dialogMessage());
        // The neutral button closes the success dialog and leads back to home.
        Phone.press(screen, AlertDialog.BUTTON_NEUTRAL);

        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        JsonArray onServer = screen.server.users.get(1L).getAsJsonArray("emails");
        // The server keeps the original address at index 0 and appends the new one at index 1.
        assertEquals(2, onServer.size());
        assertEquals("ana.souza@example.org", onServer.get(1).getAsJsonObject().get("email").getAsString());
        UserEmailJson added = stored().getUserEmails().get(1);
        assertEquals("ana.souza@example.org", added.getEmail());
        // The new stored entry has the id the server gave it, and it is neither confirmed nor
        // main.
        assertTrue(added.getId() != null && !added.isConfirmed() && !added.isMainEmail());
    }

    @Test
    public void choosingAConfirmedEmailAsMainAndDeletingTheOldOneIsSaved() {
        screen = Phone.start();
        // A second address, already confirmed and not main, is put on the server before the login,
        // so that the login stores it as well.
        JsonObject second = new JsonObject();
        second.addProperty("id", 77);
        second.addProperty("email", "ana.work@example.org");
        second.addProperty("confirmed", true);
        second.addProperty("is_main_email", false);
        screen.server.users.get(1L).getAsJsonArray("emails").add(second);
        Phone.logIn(screen, "ana@example.com", "senha123");
        openProfile();
        screen.tap("iv_edit");

        RecyclerView list = (RecyclerView) screen.find("rv_emails");
        ((ViewGroup) list.getChildAt(1)).getChildAt(0).performClick();   // the radio button of the second row
        screen.settle();
        ((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();   // the trash icon of the first row
        screen.settle();
        screen.tap("rl_save");
        // No message text is checked; the neutral button dismisses the result dialog.
        Phone.press(screen, AlertDialog.BUTTON_NEUTRAL);

        JsonObject user = screen.server.users.get(1L);
        // The user's top-level email follows the address chosen as main.
        assertEquals("ana.work@example.org", user.get("email").getAsString());
        // Deleting the old address leaves a single e-mail on the server.
        assertEquals(1, user.getAsJsonArray("emails").size());
        assertEquals("ana.work@example.org", stored().getUserEmails().get(0).getEmail());
        // The stored list matches: one entry, which is the main one.
        assertTrue(stored().getUserEmails().get(0).isMainEmail());
    }

    @Test
    public void theEmailChecksKeepBadListsFromBeingSent() {
        screen = Phone.start();
        Phone.logIn(screen, "ana@example.com", "senha123");
        openProfile();
        screen.tap("iv_edit");
        // The request count before the checks; it must be the same at the end, proving that none
        // of the checks reached the server.
        int requests = screen.server.log.size();

        screen.tap("iv_add_email");
        // An empty field is rejected first.
        assertEquals(Phone.string(R.string.invite_error_email_empty), Phone.snackbar(screen));
        screen.type("et_email", "ana@");
        screen.tap("iv_add_email");
        assertEquals(Phone.string(R.string.invite_error_email), Phone.snackbar(screen));
        // A capitalized copy of the address already in the list counts as a duplicate, so the
        // comparison ignores case.
        screen.type("et_email", "ANA@example.com");
        screen.tap("iv_add_email");
        assertEquals(Phone.string(R.string.email_already_in_list), Phone.snackbar(screen));

        RecyclerView list = (RecyclerView) screen.find("rv_emails");
        // None of the rejected addresses reached the list.
        assertEquals(1, list.getAdapter().getItemCount());
        ((ViewGroup) list.getChildAt(0)).getChildAt(2).performClick();
        // Deleting the only row leaves the list empty, which the save below refuses.
        screen.settle();
        screen.tap("rl_save");
        assertEquals(Phone.string(R.string.email_need_at_least_one), Phone.snackbar(screen));

        screen.type("et_email", "ana.new@example.org");
        screen.tap("iv_add_email");
        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performClick();
        // The new address is now row 0 and its radio button makes it main, though it was never
        // confirmed.
        screen.settle();
        screen.tap("rl_save");
        // Choosing an unconfirmed address as main ends with the changed_main_mail dialog rather
        // than a save.
        assertEquals(Phone.string(R.string.changed_main_mail), screen.dialogMessage());
        assertEquals(requests, screen.server.log.size());
    }
}
