/*
 * Tests the check-in button on a reservations-tab row. A reservation is seeded on the test server
 * starting 300 s from now, and the button is tapped. The test checks that a zxing SCAN intent was
 * started for a result, then answers it with a scanned code. A code naming the reserved unit must
 * set checkin_at, log the POST and hide the button. Another unit's code must leave checkin_at
 * null, show the error toast and keep the button visible.
 */
package br.com.taldator.braletia.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.host.Screen;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reservation.listeners.ReservationsFragment;

@RunWith(RobolectricTestRunner.class)
public class CheckInTest {

    private Screen screen;

    /**
     * Runs after every test; screen is still null if signIn failed before it was assigned, and the
     * null check avoids a second failure here.
     */
    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /** Taps the row's check-in and answers the scan as zxing's CaptureActivity would, with the code read. */
    private void checkInWith(ReservationsFragment tab, String scanned) {
        Flow.view(Flow.rows(tab).get(0), "btn_checkin").performClick();
        Activity activity = screen.activity();
        // The tap must have started an activity for a result; this takes that request so the scan
        // can be answered on it.
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // Delivers RESULT_OK with the scanned text and the QR_CODE format to the activity, as the
        // scanner app returns them.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", scanned).putExtra("SCAN_RESULT_FORMAT", "QR_CODE"));
        screen.settle();
    }

    @Test
    public void scanningTheReservedUnitsCodeChecksIn() {
        screen = Flow.signIn("ana@example.com", "senha123");
        // Epoch seconds; the reservation starts 300 s from now and ends at 3900 s, one hour long.
        long now = System.currentTimeMillis() / 1000L;
        JsonObject reservation = Flow.serverReservation(screen, "rs-now", 10, "un-churrasqueira-1", 1, now + 300, now + 3900);
        ReservationsFragment tab = Flow.openReservationsTab(screen);

        checkInWith(tab, "BRT-UNIT:un-churrasqueira-1");

        // This is the same JsonObject the server keeps, so a non-null checkin_at means the server
        // recorded the check-in.
        assertFalse(reservation.get("checkin_at").isJsonNull());
        assertTrue(screen.server.log.contains("POST ru/myreservations"));
        // The reloaded row has nothing left to scan.
        assertEquals(View.GONE, Flow.view(Flow.rows(tab).get(0), "btn_checkin").getVisibility());
    }

    @Test
    public void anotherUnitsCodeDoesNotCheckIn() {
        screen = Flow.signIn("ana@example.com", "senha123");
        long now = System.currentTimeMillis() / 1000L;
        JsonObject reservation = Flow.serverReservation(screen, "rs-now", 10, "un-churrasqueira-1", 1, now + 300, now + 3900);
        ReservationsFragment tab = Flow.openReservationsTab(screen);

        checkInWith(tab, "BRT-UNIT:un-churrasqueira-2");

        assertTrue(reservation.get("checkin_at").isJsonNull());
        assertEquals(screen.activity().getString(br.com.taldator.braletia.R.string.reservation_checkin_error),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, Flow.view(Flow.rows(tab).get(0), "btn_checkin").getVisibility());
    }
}
