/*
 * Robolectric tests that drive the Doors page through Screen taps to add a smartlock or a gateway
 * to the first seeded place, or to delete its gateway. Each test then reads that place's device
 * arrays as the server holds them, through LockHost.aurora. Every test calls LockHost.freshDevices
 * before signing in, so the TTLock clients are rebuilt for this run's app. The screen field is set
 * by each test and read by the @After method to stop its server.
 */
package br.com.taldator.braletia.ttlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import br.com.taldator.braletia.host.Screen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Adding a TTLock smartlock or a gateway to a place from the Doors list, and deleting a gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddDeviceTest {

    /**
     * Null until a test has signed in, so a test that fails earlier leaves nothing to stop.
     */
    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /**
     * Linear scan of the named array of the first place, returning the first element whose "name"
     * equals name, or null when none does; every element is assumed to carry a string "name".
     */
    private JsonObject device(String list, String name) {
        for (JsonElement device : LockHost.aurora(screen).getAsJsonArray(list)) {
            if (name.equals(device.getAsJsonObject().get("name").getAsString())) {
                return device.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void aNewSmartlockIsScannedNamedInitialisedAndRegistered() {
        // Must run before doors, so that the clients the app creates on sign-in are new ones.
        LockHost.freshDevices();
        screen = LockHost.doors("carla@example.com", "senha789");
        screen.tap("fab_create_device");
        // In the creation dialog, button2 leads to the smartlock steps here and button3 to the
        // gateway steps in the next test.
        screen.tap("button2");
        LockHost.tapListRow(screen, "srl_places", "Edifício Aurora");
        // Idles the main looper for 4 s, past the 3 s scan, so the scanned list is filled before
        // its row is tapped.
        LockHost.waitScan(screen);
        LockHost.tapListRow(screen, "srl_smartlocks", "LOCK_000001");
        screen.type("et_smartlock_name", "Depósito");
        screen.tap("rl_next");
        // Looked up by the name typed, so a hit proves the name was registered along with the
        // address checked below.
        JsonObject lock = device("ttlock_smartlocks", "Depósito");
        assertNotNull(lock);
        assertEquals("5A:4C:00:00:00:01", lock.get("mac_address").getAsString());
    }

    @Test
    public void aNewGatewayIsScannedGivenTheWifiAndRegistered() {
        LockHost.freshDevices();
        screen = LockHost.doors("carla@example.com", "senha789");
        screen.tap("fab_create_device");
        screen.tap("button3");
        LockHost.tapListRow(screen, "srl_places", "Edifício Aurora");
        LockHost.waitScan(screen);
        LockHost.tapListRow(screen, "srl_gateways", "G2_000001");
        screen.type("et_gateway_name", "Gateway garagem");
        screen.type("et_gateway_ssid", "Aurora-WiFi");
        screen.type("et_gateway_password", "wifi-secreta");
        screen.tap("rl_next");
        JsonObject gateway = device("ttlock_gateways", "Gateway garagem");
        // The server log is the failure message, so a missing gateway shows which requests were
        // made.
        assertNotNull(screen.server.log.toString(), gateway);
        assertEquals("47:57:00:00:00:01", gateway.get("mac_address").getAsString());
    }

    @Test
    public void excludingTheGatewayRowDeletesItFromThePlace() {
        LockHost.freshDevices();
        screen = LockHost.doors("carla@example.com", "senha789");
        LockHost.tapRow(screen, "tv_place_name", "Edifício Aurora");
        LockHost.tapRow(screen, "tv_door_name", "Gateway térreo");
        // button2 of the row's dialog asks to delete, and button1 confirms it.
        screen.tap("button2");
        screen.tap("button1");
        assertNull(screen.server.log.toString(), device("ttlock_gateways", "Gateway térreo"));
    }
}
