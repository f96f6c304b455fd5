/*
 * Drives the settings screen after a login, and the legal links on the welcome screen. Logging out
 * ends the server session and clears both the Realm store and the user table of the older SQLite
 * database. Link taps are taken as unstarted intents and checked by action and path or scheme. The
 * tutorial is paged to its end and returns to settings.
 */
package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import androidx.viewpager.widget.ViewPager;

import br.com.taldator.braletia.TutorialActivity;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import app.core.DatabaseHelper;
import app.persistence.UserStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Settings (ConfigurationActivity): tutorial, support mail, terms and privacy links (also on Welcome), log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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

    @Test
    public void logOutEndsTheSessionClearsWhatIsStoredAndReturnsToWelcome() {
        screen = Phone.start();
        Phone.logIn(screen, "ana@example.com", "senha123");
        // Kept because the settings result must be handed back to home after the logout.
        Activity home = screen.activity();
        // A user row of the old SQLite store, as an earlier version of the app left it.
        DatabaseHelper old = new DatabaseHelper(Phone.app());
        old.getWritableDatabase().execSQL("INSERT INTO user(name, remote_id) VALUES('Ana', 1)");
        // Closed so the logout can work on the same database file.
        old.close();
        screen.tap("iv_config");
        Activity settings = screen.activity();
        assertEquals(ConfigurationActivity.class, settings.getClass());

        screen.tap("rl_logout");
        // Advances the main thread's clock a second, so that steps the logout posts with a delay
        // run.
        Phone.idle(Duration.ofSeconds(1));
        // The logout finishes the settings screen.
        assertTrue(settings.isFinishing());
        // The host does not return activity results, so the settings screen's result code is
        // delivered to home by hand, with a request naming ConfigurationActivity.
        Phone.returnResult(home, new Intent(home, ConfigurationActivity.class), shadowOf(settings).getResultCode(), null);
        screen.settle();

        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        // The server log shows the logout request.
        assertTrue(screen.server.log.contains("POST logout_mobile"));
        // The server holds no session for Ana after the logout.
        assertEquals(0, screen.server.users.get(1L).getAsJsonArray("sessions").size());
        assertNull(new UserStore(Phone.app().realm, 2).loadUser());
        // The old SQLite user table is emptied as well, and both the helper and the cursor are
        // closed by try-with-resources.
        try (DatabaseHelper helper = new DatabaseHelper(Phone.app());
             Cursor users = helper.getReadableDatabase().rawQuery("SELECT * FROM user", null)) {
            assertEquals(0, users.getCount());
        }
    }

    private static void assertLink(String path, Intent intent) {
        // Links open as ACTION_VIEW, and only their path is compared.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(path, intent.getData().getPath());
    }

    @Test
    public void theTermsAndPrivacyLinksTheSupportMailAndTheTutorialOpenFromWelcomeAndSettings() {
        screen = Phone.start();
        // The welcome screen's links are checked before the login, while it is still showing.
        assertLink("/termos-de-uso", Phone.tapOut(screen, "tv_use_terms"));
        assertLink("/politica-de-privacidade", Phone.tapOut(screen, "tv_privacy_policy"));
        Phone.logIn(screen, "ana@example.com", "senha123");
        screen.tap("iv_config");

        // Settings shows the same two links under other view ids.
        assertLink("/termos-de-uso", Phone.tapOut(screen, "rl_use_terms"));
        assertLink("/politica-de-privacidade", Phone.tapOut(screen, "rl_privacy_policy"));
        Intent mail = Phone.tapOut(screen, "rl_support");
        // Support mail opens through a chooser that wraps an ACTION_SENDTO intent with a mailto
        // URI.
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());

        screen.tap("rl_tutorial");
        assertEquals(TutorialActivity.class, screen.activity().getClass());
        ViewPager pages = (ViewPager) screen.find("vpPager");
        // The tutorial has seven pages.
        assertEquals(7, pages.getAdapter().getCount());
        // Pages the pager to 7 before tapping rl_go_to_app.
        screen.page("vpPager", 7);
        screen.tap("rl_go_to_app");
        // Leaving the tutorial returns to the settings screen that opened it.
        assertEquals(ConfigurationActivity.class, screen.activity().getClass());
    }
}
