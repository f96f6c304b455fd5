package br.com.taldator.braletia.home;

import static org.junit.Assert.assertEquals;

import br.com.taldator.braletia.MyHostApduService;
import br.com.taldator.braletia.host.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The NFC card emulation: a reader's SELECT gets the device id the server knows, or "false" when logged out. */
@RunWith(RobolectricTestRunner.class)

public class NfcAnswerTest {

    private static final byte[] SELECT = {0x00, (byte) 0xA4, 0x04, 0x00, 0x07,
            (byte) 0xF0, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x00};
    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void aSelectIsAnsweredWithTheRegisteredDeviceIdOnlyWhileSomeoneIsLoggedIn() {
        // No screen exists yet at this point, so the @After skips stopping a server.
        assertEquals("false", answer(SELECT));

        screen = HomeHost.storedUser("ana@example.com", "senha123");
        String registered = HomeHost.device(screen, 1).get("imei").getAsString();
        assertEquals(registered, answer(SELECT));
    }

    private static String answer(byte[] apdu) {
        // A new service is created for each call, so the second answer carries nothing over from
        // the first. The Bundle argument is passed as null.
        MyHostApduService service = Robolectric.buildService(MyHostApduService.class).create().get();
        return new String(service.processCommandApdu(apdu, null), StandardCharsets.UTF_8);
    }
}
