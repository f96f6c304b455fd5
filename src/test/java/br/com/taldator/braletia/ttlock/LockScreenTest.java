/*
 * Robolectric tests of the TTLock lock screen, each opened through LockHost.lockScreen: fresh
 * TTLock clients, a signed-in user, and the place and door rows tapped. Each test acts through
 * taps, confirms dialogs with button1 or button2, and then checks the activity's lock, the latest
 * toast, or the lock as the server keeps it through LockHost.serverLock. The last test takes the
 * lock out of the server's array to force a refusal, checks the resend queue, puts the same object
 * back and drains the queue with LockHost.resendQueue.
 */
package br.com.taldator.braletia.ttlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.host.Screen;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The TTLock lock screen: opening it from the Doors list, the lock time, privacy, remote unlock, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LockScreenTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /**
     * Resolves the string resource from the application, so the toast checks follow whatever
     * resources the app runs with.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void theLockRowOfThePlaceOpensTheLockScreenWithThatLock() {
        screen = LockHost.lockScreen();
        // The cast holds because lockScreen leaves the lock's screen in front.
        TtlockSmartlockActivity activity = (TtlockSmartlockActivity) screen.activity();
        assertEquals(LockHost.LOCK_MAC, activity.smartlockJson.getMacAddress());
        assertEquals("lockdata-601-seed", activity.smartlockJson.getLockData());
    }

    @Test
    public void openingTheLockRemotelyAsksTheServerAfterTheConfirmation() {
        screen = LockHost.lockScreen();
        screen.tap("rl_open_remote");
        // Nothing reaches the server before the confirmation dialog's button1 is tapped.
        assertTrue(screen.server.openEvents.isEmpty());
        screen.tap("button1");
        assertEquals(1, screen.server.openEvents.size());
        assertEquals("ttlock_smartlock", screen.server.openEvents.get(0).get("kind").getAsString());
        // The single open event is recorded with kind ttlock_smartlock and status 0.
        assertEquals(0, screen.server.openEvents.get(0).get("status").getAsInt());
    }

    @Test
    public void syncingTheClockSetsTheLockTimeOverBluetooth() {
        screen = LockHost.lockScreen();
        screen.tap("rl_sync_clock");
        assertEquals(text(R.string.ttlock_smartlock_sync_clock_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLockResetMeanwhileAnswersWithTheSdkErrorAndTheClockSyncFails() {
        // Resets the seeded lock through the same default client the app uses; the callbacks are
        // left empty because only the later clock sync is checked.
        screen = LockHost.lockScreen();
        // Someone else resets the lock: the lock data the app holds opens nothing any more.
        com.ttlock.bl.sdk.api.TTLockClient.getDefault().resetLock("lockdata-601-seed", LockHost.LOCK_MAC,
                new com.ttlock.bl.sdk.callback.ResetLockCallback() {
                    public void onResetLockSuccess() {
                    }

                    public void onFail(com.ttlock.bl.sdk.entity.LockError error) {
                    }
                });
        screen.tap("rl_sync_clock");
        assertEquals(text(R.string.ttlock_smartlock_sync_clock_failure), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOnALockWithAnOnlineGatewayGoesToTheServerUnsynced() {
        screen = LockHost.lockScreen();
        screen.tap("rl_configure_privacy");
        // With the gateway online, button1 gives ttlock_value 1 and the server keeps it as not
        // synced by the app.
        screen.tap("button1");
        JsonObject privacy = LockHost.serverLock(screen).getAsJsonObject("settings").getAsJsonObject("PRIVACY");
        assertEquals(1, privacy.get("ttlock_value").getAsInt());
        assertFalse(screen.server.log.toString(), privacy.get("synced_by_app").getAsBoolean());
    }

    @Test
    public void privacyOnAnOfflineLockIsSetOverBluetoothThenSentAsSynced() {
        screen = LockHost.lockScreen();
        // Marks the place's first gateway offline, which moves the privacy change onto the
        // Bluetooth path checked below.
        LockHost.gatewayOnline(screen, false);
        screen.tap("rl_configure_privacy");
        screen.tap("button2");
        JsonObject privacy = LockHost.serverLock(screen).getAsJsonObject("settings").getAsJsonObject("PRIVACY");
        assertEquals(2, privacy.get("ttlock_value").getAsInt());
        assertTrue(privacy.get("synced_by_app").getAsBoolean());
    }

    @Test
    public void switchingRemoteUnlockOffReachesTheLockAndTheServer() {
        screen = LockHost.lockScreen();
        screen.tap("rl_configure_open_remote");
        // button2 switches remote unlock off, and the server's copy of the lock must show false.
        screen.tap("button2");
        assertFalse(LockHost.serverLock(screen).get("remote_unlock").getAsBoolean());
    }

    @Test
    public void deletingTheLockResetsItAndRemovesItFromThePlace() {
        screen = LockHost.lockScreen();
        screen.tap("rl_delete");
        screen.tap("button1");
        // serverLock returns null once no element of the array has the seeded address.
        assertNull(LockHost.serverLock(screen));
    }

    @Test
    public void aRemoteUnlockChangeTheServerRefusesIsQueuedAndResentToThatLock() {
        screen = LockHost.lockScreen();
        // Empties the queue first, so that the count of 1 below comes from this test alone.
        LockHost.clearQueue();
        com.google.gson.JsonArray locks = LockHost.aurora(screen).getAsJsonArray("ttlock_smartlocks");
        JsonObject lock = LockHost.serverLock(screen);
        // Without the lock in its array the server refuses the change; the object is kept so it
        // can be restored.
        locks.remove(lock);
        screen.tap("rl_configure_open_remote");
        screen.tap("button2");
        assertEquals(1, LockHost.queue().size());

        // Adds back the same object, so the resent change is seen on lock below; it goes to the
        // end of the array, but serverLock searches by address.
        locks.add(lock);
        LockHost.resendQueue(screen);
        assertTrue(LockHost.queue().isEmpty());
        assertFalse(lock.get("remote_unlock").getAsBoolean());
    }
}
