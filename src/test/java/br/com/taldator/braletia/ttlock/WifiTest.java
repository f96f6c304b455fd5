/*
 * Robolectric tests of the Wi-Fi configuration screen opened from a device row of the Doors list.
 * wifiScreen reaches that screen and feeds the phone's Wi-Fi scan a single network.
 * startConfiguration then types that network and its password, enables location and confirms the
 * update. The tests check the offered networks, the values served to the device, the not-found
 * outcome after the scan window, and which Bluetooth device is picked when one answers.
 */
package br.com.taldator.braletia.ttlock;

import static org.junit.Assert.assertEquals;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;
import br.com.taldator.braletia.host.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Configuring a device's Wi-Fi from the Doors list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WifiTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /** Configure on a device of the Doors list ("Portaria principal"...); the phone's Wi-Fi scan finds the building's network. */
    private void wifiScreen(String device) {
        screen = LockHost.doors("carla@example.com", "senha789");
        LockHost.tapRow(screen, "tv_place_name", "Edifício Aurora");
        LockHost.tapRow(screen, "tv_door_name", device);
        // button2 of the row's dialog opens the Wi-Fi screen, checked on the next line.
        screen.tap("button2");
        assertEquals(ConfigureWifiActivity.class, screen.activity().getClass());
        // The phone's Wi-Fi scan finds the building's network.
        android.net.wifi.ScanResult network = new android.net.wifi.ScanResult();
        network.SSID = "Aurora-WiFi";
        network.capabilities = "[WPA2-PSK-CCMP][ESS]";
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // Puts one network into the shadow WifiManager's results; the broadcast that follows
        // announces them, as a finished scan does.
        org.robolectric.Shadows.shadowOf((android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE))
                .setScanResults(java.util.Collections.singletonList(network));
        app.sendBroadcast(new android.content.Intent(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Lets the screen handle the broadcast before the tests read its fields.
        screen.settle();
    }

    @Test
    public void configureOnADoorOpensTheWifiScreenWhichOffersTheNetworksFound() {
        wifiScreen("Portaria principal");
        assertEquals("Portaria principal", ((android.widget.TextView) screen.find("tv_door_name")).getText().toString());
        // The advanced fields are not in the layout until their switch is turned on, so find gives
        // null.
        assertEquals("the advanced fields wait for the switch", null, screen.find("et_ip"));
        // Collects the adapter's items as strings, so the failure message lists everything
        // offered.
        android.widget.ListAdapter names = ((android.widget.AutoCompleteTextView) screen.find("ac_available_wifi")).getAdapter();
        java.util.List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < names.getCount(); i++) {
            offered.add(String.valueOf(names.getItem(i)));
        }
        org.junit.Assert.assertTrue(offered.toString(), offered.contains("Aurora-WiFi"));
    }

    @Test
    public void startingTheConfigurationServesTheWifiToTheDeviceAndGivesUpWhenNoneAnswers() {
        ConfigureWifiActivity wifi = startConfiguration("Portaria principal");
        // Each characteristic's first string value is what the phone serves to the device: its id,
        // the network name and the password typed.
        assertEquals("BRT-0301", wifi.deviceIdCharacteristic.getStringValue(0));
        assertEquals("Aurora-WiFi", wifi.ssidCharacteristic.getStringValue(0));
        assertEquals("wifi-secreta", wifi.passwordCharacteristic.getStringValue(0));
        org.junit.Assert.assertTrue(screen.describe().contains(wifi.getString(br.com.taldator.braletia.R.string.searching_for_device)));
        // No device answers within 3 s.
        LockHost.waitScan(screen);
        // After the 4 s idle no dialog is left open, and the latest toast reports that no device
        // was found.
        assertEquals(null, screen.dialog());
        assertEquals(wifi.getString(br.com.taldator.braletia.R.string.device_not_found),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSmartlocksGatewayIsFoundByTheAddressThePlaceKeepsForIt() {
        ConfigureWifiActivity wifi = startConfiguration("Salão de festas");
        // The smartlock's MGK02 gateway answers the scan.
        android.bluetooth.BluetoothDevice gateway = org.robolectric.shadows.ShadowBluetoothDevice.newInstance("C4:4F:33:10:20:30");
        org.robolectric.Shadows.shadowOf(gateway).setName("MGK02");
        android.bluetooth.le.ScanResult heard = new android.bluetooth.le.ScanResult(gateway, null, -50, android.os.SystemClock.elapsedRealtimeNanos());
        // Iterates over a copy of the registered callbacks, so a callback that unregisters while
        // it handles the result does not disturb the loop.
        for (android.bluetooth.le.ScanCallback callback : new java.util.ArrayList<>(org.robolectric.Shadows.shadowOf(
                android.bluetooth.BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
        }
        screen.settle();
        // The screen must adopt exactly the device that answered, found by the address the place
        // keeps for it.
        assertEquals(gateway, wifi.device);
    }

    /** On the device's Wi-Fi screen: the building's network and its password, then start and confirm. */
    private ConfigureWifiActivity startConfiguration(String device) {
        wifiScreen(device);
        // Turns the GPS provider on before the update starts, as on a phone with location enabled.
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        screen.type("ac_available_wifi", "Aurora-WiFi");
        screen.type("et_password", "wifi-secreta");
        // rl_update starts the configuration, and button1 confirms it in the dialog that follows.
        screen.tap("rl_update");
        screen.tap("button1");
        // The phone serves the Wi-Fi to the device over its GATT server and looks for the device.
        return (ConfigureWifiActivity) screen.activity();
    }
}
