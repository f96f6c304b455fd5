/*
 * Tests the reservations tab. The server holds two reservations at place 10, one for user 1 and
 * one for user 2. Only the signed-in user's row shows, with its unit and place names, and the
 * no-results text stays hidden. A third reservation of user 1 at place 20 is then added, and a
 * pull on the refresh layout must fetch again and show two rows. The refresh indicator must stop
 * once the reload is done.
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

import java.util.List;

import app.reservation.listeners.ReservationsFragment;

@RunWith(RobolectricTestRunner.class)
public class ReservationListTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void theTabShowsTheReservationsOfEveryPlaceAndAPullReloadsThem() {
        screen = Flow.signIn("ana@example.com", "senha123");
        long now = System.currentTimeMillis() / 1000L;
        Flow.serverReservation(screen, "rs-aurora", 10, "un-churrasqueira-1", 1, now + 86400, now + 90000);
        Flow.serverReservation(screen, "rs-bruno", 10, "un-churrasqueira-2", 2, now + 86400, now + 90000);

        ReservationsFragment tab = Flow.openReservationsTab(screen);
        List<View> rows = Flow.rows(tab);
        // rs-bruno belongs to user 2, so one row is left for Ana.
        assertEquals(1, rows.size());
        assertEquals("Churrasqueira 1", Flow.text(rows.get(0), "tv_unit_name"));
        assertEquals("Edifício Aurora", Flow.text(rows.get(0), "tv_place_name"));
        assertEquals(View.GONE, tab.tvNoResults.getVisibility());

        // A reservation made elsewhere (at the other place, with its own token) shows after a pull.
        Flow.serverReservation(screen, "rs-cowork", 20, "un-mesa-1", 1, now + 2 * 86400, now + 2 * 86400 + 3600);
        // The newly added reservation shows only after this pull, which requests the list again.
        screen.pull("srl_events");
        rows = Flow.rows(tab);
        assertEquals(2, rows.size());
        assertTrue(screen.server.log.contains("GET ru/myreservations"));
        // The refresh indicator is turned off once the reload is done.
        assertEquals(false, tab.srlEvents.isRefreshing());
    }
}
