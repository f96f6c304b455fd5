/*
 * Checks the e-mail and password login end to end on the test server. A good login stores the
 * user, opens home, and registers a session and the device's public key on the server. Bad input
 * stops with a dialog before or after the request. Forgot password shows a snackbar that depends
 * on whether the server knows the address. The next launch then skips login because a user is
 * stored.
 */
package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.persistence.UserStore;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyStore;
import java.util.Base64;

/** Log in with e-mail and password (LoginNewActivity, LoginRequest, LoginCallback, MobileKeyProvisioner), forgot password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void logInStoresTheUserUploadsTheDeviceKeyAndOpensHome() throws Exception {
        screen = Phone.start();
        // Ana is the server's user 1, whose record is read below.
        Phone.logIn(screen, "ana@example.com", "senha123");

        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        UserJson stored = new UserStore(Phone.app().realm, 2).loadUser();
        assertEquals("Ana", stored.getFirstName());
        JsonObject user = screen.server.users.get(1L);
        // The mobile token the app stored must be one of the sessions the server holds for Ana.
        assertTrue(user.getAsJsonArray("sessions").toString().contains(stored.getMobileToken()));
        // The key uploaded with mobile_update is the public half of the one kept in AndroidKeyStore as "valor".
        String pem = user.getAsJsonObject("devices").getAsJsonObject(stored.getMobileToken()).get("mkey").getAsString();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null initializes the AndroidKeyStore so its entries can be read.
        keyStore.load(null);
        // A MIME encoder with 64-character lines and "\n" separators reproduces the body layout of
        // a PEM block, so the whole string can be compared.
        String kept = Base64.getMimeEncoder(64, "\n".getBytes())
                .encodeToString(keyStore.getCertificate("valor").getPublicKey().getEncoded());
        assertEquals("-----BEGIN PUBLIC KEY-----\n" + kept + "\n-----END PUBLIC KEY-----\n", pem);

        // The next start goes straight to home, since a user is stored.
        Screen again = new Screen(screen.server).launch();
        // The new Screen reuses the same server.
        assertEquals(BottomNavigationActivity.class, again.activity().getClass());
    }

    @Test
    public void anEmptyFieldAndAWrongPasswordShowTheirMessagesAndStayOnLogin() {
        screen = Phone.start();
        // The login screen is opened from the welcome screen; only the e-mail is typed, and the
        // password stays empty.
        screen.tap("tv_login");
        screen.type("et_email", "ana@example.com");
        screen.tap("rl_login");
        assertEquals(Phone.string(R.string.type_password_and_email_to_login), screen.dialogMessage());
        // The empty-field check runs before any request is sent.
        assertEquals("[]", screen.server.log.toString());
        // Closes the dialog; the typed e-mail stays in its field.
        screen.back();

        screen.type("et_password", "senha456");
        screen.tap("rl_login");
        assertEquals(Phone.string(R.string.invalid_email_or_password), screen.dialogMessage());
        assertEquals(LoginNewActivity.class, screen.activity().getClass());
        // A refused login stores no user.
        assertEquals(null, new UserStore(Phone.app().realm, 2).loadUser());
    }

    @Test
    public void forgotPasswordSendsTheMailForAKnownAddressOnly() {
        screen = Phone.start();
        screen.tap("tv_login");
        screen.tap("tv_forgot_password");
        screen.type("et_email", "bruno@example.com");
        screen.tap("tv_send");
        assertEquals(Phone.string(R.string.send_password_success), Phone.snackbar(screen));

        screen.tap("tv_forgot_password");
        screen.type("et_email", "nobody@example.com");
        screen.tap("tv_send");
        assertEquals(Phone.string(R.string.send_password_error), Phone.snackbar(screen));
        // After both requests, the login screen's password field is still visible.
        assertNotNull(screen.find("et_password"));
    }
}
