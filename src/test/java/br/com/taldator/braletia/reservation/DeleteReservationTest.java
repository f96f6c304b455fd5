/*
 * Tests the delete button on a reservations-tab row. When the server still holds the reservation,
 * it disappears from the server and the list. The empty-list text then shows, and the log must
 * hold a DELETE path built from the unit alias and the reservation alias. When the server's list
 * is cleared first, the delete fails and the row stays listed with the delete-error toast.
 */
package br.com.taldator.braletia.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import br.com.taldator.braletia.host.Screen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.reservation.listeners.ReservationsFragment;

@RunWith(RobolectricTestRunner.class)
public class DeleteReservationTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void theRowsDeleteButtonDeletesTheReservationOnTheServerAndFromTheList() {
        screen = Flow.signIn("ana@example.com", "senha123");
        long now = System.currentTimeMillis() / 1000L;
        // Starts one day ahead (86400 s) and ends at 90000 s, so it lasts one hour.
        Flow.serverReservation(screen, "rs-aurora", 10, "un-churrasqueira-1", 1, now + 86400, now + 90000);
        ReservationsFragment tab = Flow.openReservationsTab(screen);
        assertEquals(1, Flow.rows(tab).size());

        Flow.view(Flow.rows(tab).get(0), "btn_delete_reservation").performClick();
        screen.settle();

        assertTrue(screen.server.reservations.isEmpty());
        assertTrue(Flow.rows(tab).isEmpty());
        // With no rows left, the tab shows its no-results text.
        assertEquals(View.VISIBLE, tab.tvNoResults.getVisibility());
        assertTrue(screen.server.log.contains("DELETE ru/units/un-churrasqueira-1/reservations/rs-aurora"));
    }

    @Test
    public void aReservationGoneFromTheServerStaysListedWithTheDeleteError() {
        screen = Flow.signIn("ana@example.com", "senha123");
        long now = System.currentTimeMillis() / 1000L;
        Flow.serverReservation(screen, "rs-aurora", 10, "un-churrasqueira-1", 1, now + 86400, now + 90000);
        ReservationsFragment tab = Flow.openReservationsTab(screen);
        // Deleted elsewhere meanwhile: the server no longer knows it.
        screen.server.reservations.clear();

        Flow.view(Flow.rows(tab).get(0), "btn_delete_reservation").performClick();
        screen.settle();

        // The failed delete keeps the row.
        assertEquals(1, Flow.rows(tab).size());
        assertEquals(screen.activity().getString(br.com.taldator.braletia.R.string.reservation_delete_error),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
