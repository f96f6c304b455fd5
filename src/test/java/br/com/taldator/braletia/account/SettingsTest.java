package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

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
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Settings (ConfigurationActivity): tutorial, support mail, terms and privacy links, log out. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockingSleepClock.class)
public class SettingsTest {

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
        Activity home = screen.activity();
        // A user row of the old SQLite store, as an earlier version of the app left it.
        DatabaseHelper old = new DatabaseHelper(Phone.app());
        old.getWritableDatabase().execSQL("INSERT INTO user(name, remote_id) VALUES('Ana', 1)");
        old.close();
        screen.tap("iv_config");
        Activity settings = screen.activity();
        assertEquals(ConfigurationActivity.class, settings.getClass());

        screen.tap("rl_logout");
        Phone.idle(Duration.ofSeconds(1));
        assertTrue(settings.isFinishing());
        Phone.returnResult(home, new Intent(home, ConfigurationActivity.class), shadowOf(settings).getResultCode(), null);
        screen.settle();

        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        assertTrue(screen.server.log.contains("POST logout_mobile"));
        assertEquals(0, screen.server.users.get(1L).getAsJsonArray("sessions").size());
        assertNull(new UserStore(Phone.app().realm, 2).loadUser());
        try (DatabaseHelper helper = new DatabaseHelper(Phone.app());
             Cursor users = helper.getReadableDatabase().rawQuery("SELECT * FROM user", null)) {
            assertEquals(0, users.getCount());
        }
    }

    @Test
    public void theTutorialSupportMailAndLinksOpenFromSettings() {
        screen = Phone.start();
        Phone.logIn(screen, "ana@example.com", "senha123");
        screen.tap("iv_config");

        Intent mail = Phone.tapOut(screen, "rl_support");
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        assertEquals("mailto", send.getData().getScheme());
        Intent terms = Phone.tapOut(screen, "rl_use_terms");
        Intent privacy = Phone.tapOut(screen, "rl_privacy_policy");
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertFalse(terms.getData().equals(privacy.getData()));

        screen.tap("rl_tutorial");
        assertEquals(TutorialActivity.class, screen.activity().getClass());
        screen.back();
        assertEquals(ConfigurationActivity.class, screen.activity().getClass());
    }
}
