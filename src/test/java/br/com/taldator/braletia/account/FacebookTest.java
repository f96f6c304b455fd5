/*
 * Drives the Facebook login button on the welcome screen against the test server, with the
 * Facebook SDK's current AccessToken and Profile set by hand in place of a real Facebook sign-in.
 * A token whose id matches a server user's facebookId logs straight into home. A token with no
 * matching user leads through the CPF/RG/e-mail registration, the photo and the confirmation, and
 * then logs in once the e-mail is confirmed. With no token set, nothing is sent.
 */
package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.persistence.UserStore;

import com.facebook.AccessToken;
import com.facebook.Profile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

/** Log in with Facebook from the welcome screen (login_facebook.json) and complete a Facebook registration (facebook_signup.json). */
@RunWith(RobolectricTestRunner.class)
public class FacebookTest {

    private Screen screen;

    @After
    public void stopServer() {
        // The screen stays null if Phone.start threw before assigning it, and there is no server
        // to stop then.
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void aFacebookAccountOfARegisteredUserLogsInToHome() {
        screen = Phone.start();
        // Links Bruno, the server's user 2, to the token set next, so the server can match the
        // Facebook login to his account.
        screen.server.users.get(2L).addProperty("facebookId", "fb-token-bruno");
        // The login reads the SDK's current token, not a real Facebook dialog. Phone.start cleared
        // it, so each test sets its own.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-bruno", "10002"));

        screen.tap("tv_login_facebook");

        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        UserJson bruno = new UserStore(Phone.app().realm, 2).loadUser();
        assertEquals("Bruno", bruno.getFirstName());
        assertEquals("fb-token-bruno", bruno.getFacebookId());
        // The login opened exactly one session for Bruno on the server.
        assertEquals(1, screen.server.users.get(2L).getAsJsonArray("sessions").size());
    }

    @Test
    public void aNewFacebookAccountCompletesTheRegistrationAndThenLogsIn() throws Exception {
        screen = Phone.start();
        // The registration flow below takes a photo, which needs a camera app and the CAMERA
        // permission.
        RegisterTest.cameraApp();
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-davi", "10003"));
        // The profile supplies the first name and surname that the stored user is checked against
        // at the end.
        Profile.setCurrentProfile(new Profile("10003", "Davi", "Lima"));

        screen.tap("tv_login_facebook");
        assertEquals(RegisterCompleteRegistrationCPFAndRGAndEmailActivity.class, screen.activity().getClass());
        screen.type("et_email", "davi@example.com");
        screen.type("et_cpf", "123.456.789-09");
        screen.type("et_rg", "556677889");
        screen.tap("rl_continue");
        RegisterTest.takePhoto(screen);
        screen.tap("rl_finalize");
        screen.tap("rl_confirm");
        assertEquals(Phone.string(R.string.confirm_register_success, "davi@example.com"), screen.dialogMessage());
        Phone.press(screen, AlertDialog.BUTTON_POSITIVE);
        assertEquals(WelcomeActivity.class, screen.activity().getClass());

        // Opening the link directly does what clicking the confirmation mail would do;
        // getResponseCode sends the request.
        HttpURLConnection link = (HttpURLConnection) new URL(screen.server.url() + "confirm_email?email=davi@example.com").openConnection();
        assertEquals(200, link.getResponseCode());
        // The token is set again so the second tap does not depend on what the registration flow
        // left as current.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-token-davi", "10003"));
        screen.tap("tv_login_facebook");
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        UserJson davi = new UserStore(Phone.app().realm, 2).loadUser();
        assertEquals("Davi", davi.getFirstName());
        assertEquals("Lima", davi.getSurname());
        // The CPF typed with dots and a dash is stored as its eleven digits only.
        assertEquals("12345678909", davi.getCpf());
    }

    @Test
    public void aCancelledFacebookLoginStaysOnWelcome() {
        screen = Phone.start();
        // No token or profile is set, so the tap acts as a cancelled Facebook login.
        screen.tap("tv_login_facebook");
        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        // An empty request log shows the app sent no request at all.
        assertEquals("[]", screen.server.log.toString());
    }
}
