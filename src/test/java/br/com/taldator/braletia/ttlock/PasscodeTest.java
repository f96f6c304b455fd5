/*
 * Robolectric tests of passcode creation on the seeded TTLock lock, each starting from
 * LockHost.lockScreen and filling the form through passcodeForm. They check the passcode the
 * server stores under the lock's authorizations, found by name, and the dialog or toast shown to
 * the user. Online tests leave the place's gateway as seeded, one test takes it offline, and the
 * last test removes the lock from the server so that the created passcode is queued. That passcode
 * is then resent after the lock is restored.
 */
package br.com.taldator.braletia.ttlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia_android_sdk.database.ResendCommandRealm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Passcodes for the TTLock lock: server-generated (type 1) and custom six digits (type 2), online and offline. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PasscodeTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /** From the lock screen: the passcode kind chosen in the dialog (button1 custom: type 2, button2 random: type 1), the form filled. */
    private void passcodeForm(String kindButton, String name) {
        screen.tap("rl_create_password");
        screen.tap(kindButton);
        // Checks that the kind choice opened the passcode form before its fields are typed.
        assertEquals(CreateTtlockSmartlockPasswordActivity.class, screen.activity().getClass());
        // The window runs from today to the day after, 86_400_000 ms later, both formatted
        // dd/MM/yyyy in the default locale.
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        screen.type("et_name", name);
        screen.type("et_start_date", day.format(new Date()));
        screen.type("et_end_date", day.format(new Date(System.currentTimeMillis() + 86_400_000L)));
        screen.type("et_start_time", "08:00");
        screen.type("et_end_time", "18:00");
    }

    /**
     * Searches the server's copy of the lock by passcode name; serverLock must find the lock, so
     * this is only called while the lock is in the place's array.
     */
    private JsonObject authorization(String name) {
        for (JsonElement auth : LockHost.serverLock(screen).getAsJsonArray("authorizations")) {
            if (name.equals(auth.getAsJsonObject().get("name").getAsString())) {
                return auth.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aServerGeneratedPasscodeIsShownToTheUser() {
        screen = LockHost.lockScreen();
        passcodeForm("button2", "Diarista");
        // The random kind shows no password field, so find gives null.
        assertEquals("the server makes the passcode up", null, screen.find("et_password"));
        screen.tap("rl_create_password");
        JsonObject auth = authorization("Diarista");
        assertNotNull(screen.server.log.toString(), auth);
        assertTrue(auth.get("password").getAsString().matches("\\d{6}"));
        // The dialog's message must show exactly the six digits the server stored.
        assertEquals(auth.get("password").getAsString(),
                ((TextView) screen.dialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aCustomPasscodeForAnOnlineLockGoesThroughTheServer() {
        screen = LockHost.lockScreen();
        passcodeForm("button1", "Jardineiro");
        // Five digits are refused with a toast and nothing sent; the same form is then resubmitted
        // with six.
        screen.type("et_password", "12345");
        screen.tap("rl_create_password");
        assertEquals("Senha precisa ter 6 dígitos", ShadowToast.getTextOfLatestToast());
        screen.type("et_password", "123456");
        screen.tap("rl_create_password");
        assertEquals("123456", authorization("Jardineiro").get("password").getAsString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.ttlock_smartlock_create_password_success),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomPasscodeForAnOfflineLockIsSetOverBluetoothThenSentAsSynced() {
        screen = LockHost.lockScreen();
        // Takes the place's first gateway offline, which moves the passcode onto the Bluetooth
        // path.
        LockHost.gatewayOnline(screen, false);
        passcodeForm("button1", "Pintor");
        screen.type("et_password", "654321");
        screen.tap("rl_create_password");
        // The server takes an unsynced passcode only through an online gateway: this one came from the lock.
        assertEquals("654321", authorization("Pintor").get("password").getAsString());
    }

    @Test
    public void aPasscodeTheServerRefusesAfterTheLockTookItIsQueuedAndResent() {
        screen = LockHost.lockScreen();
        // Starts from an empty queue, so the single entry below belongs to this passcode.
        LockHost.clearQueue();
        // The server does not know the lock for a while: the online check and the authorization both fail.
        JsonArray locks = LockHost.aurora(screen).getAsJsonArray("ttlock_smartlocks");
        JsonObject lock = LockHost.serverLock(screen);
        // The lock object is kept so that the same one can be put back after the refusal.
        locks.remove(lock);
        passcodeForm("button1", "Eletricista");
        screen.type("et_password", "112233");
        screen.tap("rl_create_password");
        List<ResendCommandRealm> queued = LockHost.queue();
        assertEquals(1, queued.size());
        // The queued entry is the AUTH_ADD type, which is the one the resender is expected to
        // send.
        assertEquals(ResendCommandRealm.resendCommandType.AUTH_ADD.getValue(), queued.get(0).getType().intValue());

        // Restores the lock before the resend, so that the server now accepts the queued passcode
        // and authorization can find it.
        locks.add(lock);
        LockHost.resendQueue(screen);
        assertEquals("112233", authorization("Eletricista").get("password").getAsString());
        assertTrue(LockHost.queue().isEmpty());
    }
}
