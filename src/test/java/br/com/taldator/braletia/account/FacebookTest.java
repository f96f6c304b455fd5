package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;

import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import app.persistence.UserStore;

import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Log in with Facebook from the welcome screen (WelcomeFacebookCallback, login_facebook.json). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockingSleepClock.class)
public class FacebookTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void aFacebookAccountOfARegisteredUserLogsInToHome() {
        screen = Phone.start();
        screen.server.users.get(2L).addProperty("facebook_id", "fb-token-bruno");
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-bruno", "10002"));

        screen.tap("tv_login_facebook");

        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        assertEquals("Bruno", new UserStore(Phone.app().realm, 2).loadUser().getFirstName());
        assertEquals(1, screen.server.users.get(2L).getAsJsonArray("sessions").size());
    }

    @Test
    public void aNewFacebookAccountGoesOnToCompleteTheRegistration() {
        screen = Phone.start();
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-new", "10003"));
        Profile.setCurrentProfile(new Profile("10003", "Davi", "Lima"));

        screen.tap("tv_login_facebook");

        assertEquals(RegisterCompleteRegistrationCPFAndRGAndEmailActivity.class, screen.activity().getClass());
    }

    @Test
    public void aCancelledFacebookLoginStaysOnWelcome() {
        screen = Phone.start();
        screen.tap("tv_login_facebook");
        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        assertEquals("[]", screen.server.log.toString());
    }
}
