/*
 * Each test starts from Ana stored with Bluetooth and GPS on, presses iv_open through Screen.hold,
 * and then plays the reader. Results are delivered to every LE scan callback that is registered,
 * and writes go to the GATT server held by the static LockBleConnector.instance. The notifications
 * the app sends back are collected by ReaderGattServer in its static NOTIFIED list. The order
 * matters: the press starts the scan that registers the callbacks, and the connection made after
 * the advertisement provides the gattService and gattServer that readerWrites uses. The TTLock
 * tests replace the reader with a lock, and one of them changes the JVM's default time zone, which
 * the @After restores.
 */
package br.com.taldator.braletia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.SystemClock;
import android.widget.ImageButton;

import app.ble.LockBleConnector;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.bluetoothManager.presenter.DetectetorSensor;
import br.com.taldator.braletia.host.Screen;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Opening a door by BLE from the home tab. Android's Bluetooth is Robolectric's; the test plays the door reader: it
 * advertises (a scan result), connects, writes its nonce to the app's code characteristic, reads the signed reply the
 * app notifies, and writes its verdict.
 */
@RunWith(RobolectricTestRunner.class)
// The open button's hold is timed with System.currentTimeMillis: instrumenting its package lets Robolectric's clock
// stand for the user's finger.
@Config(shadows = ReaderGattServer.class, instrumentedPackages = "app.braletia.open")
public class OpenByBleTest {

    /**
     * This is the code characteristic, to which the reader writes both its nonce and its verdict.
     */
    private static final UUID CODE = UUID.fromString("00004368-6176-6544-6f55-73756172697a");
    private Screen screen;
    /**
     * This is the device that advertises and writes; the TTLock tests replace it with a lock of
     * another name and address.
     */
    private BluetoothDevice reader;

    @Before
    public void homeTabWithBluetoothOn() {
        screen = HomeHost.storedUser("ana@example.com", "senha123");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // NOTIFIED is static and outlives each test, so it is emptied before any exchange is
        // counted.
        ReaderGattServer.NOTIFIED.clear();
        reader = ShadowBluetoothDevice.newInstance("C4:4F:33:0A:0B:01");
        shadowOf(reader).setName("BraleTia");
    }

    @After
    public void stopServer() {
        // Passing null restores the JVM's original default zone, which the daily-window test
        // replaces JVM-wide.
        TimeZone.setDefault(null);
        screen.server.stop();
    }

    @Test
    public void aReaderNearbyGetsTheNonceSignedWithTheRegisteredKeyAndItsSc01OpensTheDoor() throws Exception {
        press(100);
        readerAdvertises(-35);
        LockBleConnector connector = LockBleConnector.instance;
        // One advertisement with a strong signal is enough for the connector to begin connecting,
        // and the reader then has exactly one GATT client.
        assertTrue(connector.connecting);
        assertEquals(1, shadowOf(reader).getBluetoothGatts().size());

        byte[] nonce = "n0nce-0f-the-reader".getBytes(StandardCharsets.US_ASCII);
        readerWrites(nonce);
        ByteArrayOutputStream signed = new ByteArrayOutputStream();
        for (byte[] chunk : ReaderGattServer.NOTIFIED) {
            // The signed reply arrives in notifications of at most 18 bytes each, and joining them
            // in order gives back the whole signature.
            assertTrue(chunk.length <= 18);
            signed.write(chunk);
        }
        assertEquals(4, ReaderGattServer.NOTIFIED.size());
        // This needs a provider registered as "SC" in this JVM. The check passes only if the
        // joined bytes are an ECDSA signature over exactly the nonce, made with the key sent as
        // mkey.
        Signature check = Signature.getInstance("ECDSA", "SC");
        check.initVerify(registeredKey());
        check.update(nonce);
        assertTrue("the reply is the nonce signed with the key sent as mkey", check.verify(signed.toByteArray()));

        readerWrites("SC01".getBytes(StandardCharsets.US_ASCII));
        assertEquals(R.drawable.oppened, shownImage());
        // Once Robolectric's clock is 800 ms further on and the delayed step has run, the button
        // shows a different drawable from the opened one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(800));
        screen.settle();
        assertEquals(R.drawable.abrindo2_0000_layer_20, shownImage());
    }

    @Test
    public void aRefusalOrErrorFromTheReaderShowsTheClosedDoor() {
        // A refusal and an error are played on the same connector. NOTIFIED is cleared each round,
        // so the count of 4 refers to that round's nonce only.
        for (String verdict : new String[] {"NA02", "ER01"}) {
            ReaderGattServer.NOTIFIED.clear();
            press(100);
            readerAdvertises(-35);
            readerWrites("n0nce-0f-the-reader".getBytes(StandardCharsets.US_ASCII));
            assertEquals(4, ReaderGattServer.NOTIFIED.size());
            readerWrites(verdict.getBytes(StandardCharsets.US_ASCII));
            assertEquals(verdict, R.drawable.closed, shownImage());
            // The reader gets 8 s to close the exchange before the app gives up and frees the button.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
            screen.settle();
            // The verdict is used as the assertion message so a failure names the round. The 9 s
            // advance lies past the 8 s the app allows the reader.
            assertFalse(verdict, LockBleConnector.instance.scanning);
        }
    }

    @Test
    public void aHoldOfMoreThanThreeSecondsAsksForHelpThroughThePanicService() {
        // A hold of exactly 3000 ms is not more than three seconds, so it still gets the ordinary
        // service, which is told apart from the panic one by the last digits of its UUID.
        press(3000);
        assertTrue(LockBleConnector.instance.gattService.getUuid().toString().endsWith("6579"));
        // No reader answers: after 2.5 s the scan ends and the button is free again.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        screen.settle();
        assertFalse(LockBleConnector.instance.scanning);

        // One millisecond more crosses the threshold. Scanning is still on because no time has run
        // since this press.
        press(3001);
        assertTrue(LockBleConnector.instance.gattService.getUuid().toString().endsWith("657b"));
        assertTrue(LockBleConnector.instance.scanning);
    }

    @Test
    public void aTtlockLockTheUserHasACredentialForOpensAndItsLogReachesTheServer() {
        // Every storedUser makes a new server and the @After stops only the last one, so Ana's
        // server is stopped here.
        screen.server.stop();
        screen = HomeHost.storedUser("carla@example.com", "senha789");
        reader = ShadowBluetoothDevice.newInstance("E1:A2:B3:C4:D5:E6");
        // No GATT write is played in this test: the open and its history upload follow from the
        // scan result alone.
        shadowOf(reader).setName("S31_e6d5c4");
        press(100);
        readerAdvertises(-35);
        JsonObject garagem = screen.server.places.get(0).getAsJsonObject().getAsJsonArray("ttlock_smartlocks")
                .get(0).getAsJsonObject();
        assertEquals(3, garagem.getAsJsonArray("histories").get(0).getAsJsonObject().get("controlAction").getAsInt());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        screen.settle();
        // After 3 s with no snackbar shown, the assertion message names the text that must stay
        // absent.
        assertNull("no \"Nenhum dispositivo por perto\"", screen.find("snackbar_text"));
    }

    @Test
    public void aTtlockCredentialWithADailyWindowOpensTheLockInsideIt() {
        screen.server.stop();
        screen = HomeHost.storedUser("carla@example.com", "senha789");
        // From now on carla may come in from 08:30 to 17:15 every day; she opens the app again.
        JsonObject window = new JsonObject();
        window.addProperty("weekdays", "1111111");
        // Start and end are milliseconds since midnight: 08:30 is 510 min × 60 000 = 30 600 000,
        // and 17:15 is 1035 min × 60 000 = 62 100 000.
        window.addProperty("start_time", (8 * 60 + 30) * 60_000L);
        window.addProperty("end_time", (17 * 60 + 15) * 60_000L);
        JsonArray times = new JsonArray();
        times.add(window);
        JsonObject aurora = screen.server.places.get(0).getAsJsonObject();
        aurora.getAsJsonArray("members").get(2).getAsJsonObject().add("times", times);
        // The new launch fetches the places again, so the app sees the window that was added to
        // the third member.
        screen.launch();
        // The phone is in the zone whose clock reads 10:45 now.
        long offset = (10 * 60 + 45) * 60_000L - System.currentTimeMillis() % 86_400_000L;
        // This folds the offset into the range from −12 h to +12 h. At 23:00 UTC the raw offset is
        // −44 100 000; adding 12 h gives −900 000, floorMod gives 85 500 000, and taking off 12 h
        // gives +11:45, so the local clock still reads 10:45.
        TimeZone.setDefault(new SimpleTimeZone((int) (Math.floorMod(offset + 43_200_000L, 86_400_000L) - 43_200_000L), ""));
        reader = ShadowBluetoothDevice.newInstance("E1:A2:B3:C4:D5:E6");
        shadowOf(reader).setName("S31_e6d5c4");
        press(100);
        readerAdvertises(-35);
        JsonObject garagem = aurora.getAsJsonArray("ttlock_smartlocks").get(0).getAsJsonObject();
        // Exactly one history entry means the lock opened once inside the window.
        assertEquals("the lock opens at 10:45", 1, garagem.getAsJsonArray("histories").size());
    }

    @Test
    public void tiltingThePhoneUpwardsStartsTheScan() {
        // Android creates the service the home tabs start; the phone has an accelerometer and a magnetometer.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensors).addSensor(accelerometer);
        shadowOf(sensors).addSensor(magnetometer);
        // Robolectric only records a started service, so the one the home tabs started is taken
        // from that queue and built by hand. The sensors were added before it is created.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DetectetorSensor.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(DetectetorSensor.class, started).create().startCommand(0, 1);
        // The service has started, but no sensor event has arrived yet, so nothing is scanning.
        assertFalse(LockBleConnector.instance.scanning);

        // Held upright at 35 degrees from flat, top edge up, level left to right.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {0.3f, 5.63f, 8.03f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(magnetometer, new float[] {0f, 20f, -40f}).build());
        screen.settle();
        assertTrue(LockBleConnector.instance.scanning);
        // A single registered callback shows that the tilt started exactly one scan.
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getScanCallbacks().size());
    }

    /** Touches the open button and lifts the finger after this many milliseconds. */
    private void press(long millis) {
        screen.hold("iv_open", millis);
    }

    /** The reader's advertisement reaches the app's LE scan. */
    private void readerAdvertises(int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ScanRecord record = ScanRecord.parseFromBytes(new byte[] {2, 1, 6, 9, 9, 'B', 'r', 'a', 'l', 'e', 'T', 'i', 'a'});
        ScanResult result = new ScanResult(reader, record, rssi, SystemClock.elapsedRealtimeNanos());
        // The loop walks a copy, so a callback that stops or restarts the scan while handling the
        // result cannot change the list being walked.
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(ScanSettingsCallbackType.ALL_MATCHES, result);
        }
        screen.settle();
    }

    /** The reader writes to the app's code characteristic on the GATT server the app opened. */
    private void readerWrites(byte[] value) {
        LockBleConnector connector = LockBleConnector.instance;
        BluetoothGattCharacteristic code = connector.gattService.getCharacteristic(CODE);
        // Every write uses request id 1 and offset 0, is not a prepared write, and asks for a
        // response.
        shadowOf(connector.gattServer).notifyOnCharacteristicWriteRequest(reader, 1, code, false, true, 0, value);
        screen.settle();
    }

    private int shownImage() {
        ImageButton open = (ImageButton) screen.find("iv_open");
        // The resource id that the button's drawable was created from identifies which image is
        // shown.
        return shadowOf(open.getDrawable()).getCreatedFromResId();
    }

    private PublicKey registeredKey() throws Exception {
        String pem = HomeHost.device(screen, 1).get("mkey").getAsString();
        // This strips the PEM armour and whitespace, then decodes the Base64 body into the DER key
        // that the EC KeyFactory reads.
        byte[] der = Base64.getDecoder().decode(pem.replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "").replaceAll("\\s", ""));
        return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(der));
    }

    /**
     * A local name for ScanSettings.CALLBACK_TYPE_ALL_MATCHES, the callback type passed with each
     * delivered result.
     */
    private static final class ScanSettingsCallbackType {
        static final int ALL_MATCHES = android.bluetooth.le.ScanSettings.CALLBACK_TYPE_ALL_MATCHES;
    }
}
