/*
 * Opens step 3 directly, with the extras step 2 would pass. The Aurora place is read from
 * AreaRepository and serialized with Gson, and the visitor-parking group is given as PARKING's
 * JSON. findRooms fills date, times and plate and taps search, and errorShown reads the dialog
 * message. Three outcomes are checked: a short plate is refused with no available_units request; a
 * time outside the working hours gets the fields error and stays on step 3; a time inside moves to
 * step 4 carrying the plate.
 */
package br.com.taldator.braletia.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep4Activity;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import app.persistence.AreaRepository;
import records.PlaceRealm;

/**
 * Step 3's rules, on the visitor parking group of Edifício Aurora (plate required, 1 to 12 hours, up to 7 days
 * ahead, Monday to Friday 08:00-22:00): the plate check in the app, and the time the server does not allow.
 */
@RunWith(RobolectricTestRunner.class)
public class Step3RulesTest {

    /**
     * Durations are in minutes: 60 to 720, so the maximum label reads 12 hours (720 / 60).
     */
    private static final String PARKING = "{\"alias\":\"ug-vagas\",\"name\":\"Vagas de visitante\",\"time_unit\":\"hour\","
            + "\"vehicle_plate_enable\":true,\"min_reservation_range\":60,\"max_reservation_range\":720,\"max_range\":7,"
            + "\"place_id\":10}";

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /** Step 3 as step 2 opens it, for Aurora (stored when the tab opened) and the parking group. */
    private void openStep3() {
        screen = Flow.signIn("bruno@example.com", "senha456");
        Flow.openReservationsTab(screen);
        // Takes the first stored place; Bruno's single place is Aurora.
        PlaceRealm aurora = new AreaRepository(((ApplicationApp) RuntimeEnvironment.getApplication()).realm).getAll().get(0);
        Intent intent = new Intent(screen.activity(), CreateReservationStep3Activity.class);
        intent.putExtra("selectedPlace", new Gson().toJson(aurora));
        intent.putExtra("selectedGroup", PARKING);
        // Started from the current activity, so step 3 opens on top of the tab as it would from
        // step 2.
        screen.activity().startActivity(intent);
        screen.settle();
        assertEquals(CreateReservationStep3Activity.class, screen.activity().getClass());
        assertEquals("Duração Máxima das Reservas: 12 hora(s)",
                ((TextView) screen.find("tv_max_reservation_range")).getText().toString());
    }

    private void findRooms(LocalDate day, String start, String end, String plate) {
        screen.type("et_reservation_date", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        screen.type("et_start_time", start);
        screen.type("et_end_time", end);
        screen.type("et_vehicle_plate", plate);
        screen.tap("rl_find_rooms");
    }

    private String errorShown() {
        assertNotNull("no dialog", screen.dialog());
        return ((TextView) screen.find("message")).getText().toString();
    }

    @Test
    public void aShortPlateIsRefusedBeforeAskingTheServer() {
        openStep3();
        // A five-character plate is refused; the seven-character ABC1D23 used in the other tests
        // passes.
        findRooms(CreateReservationTest.nextWeekday(), "10:00", "12:00", "ABC12");
        assertEquals("Por favor preencha o campo placa veicular corretamente!", errorShown());
        // No request reached available_units, so the plate was rejected in the app before any
        // server call.
        assertFalse(screen.server.log.toString().contains("available_units"));
    }

    @Test
    public void aTimeOutsideTheWorkingHoursFindsNoRooms() {
        openStep3();
        findRooms(CreateReservationTest.nextWeekday(), "06:00", "07:30", "ABC1D23");
        // 06:00-07:30 is before the 08:00 opening; no rooms come back, the fields error is shown,
        // and step 3 stays open.
        assertEquals(screen.activity().getString(R.string.reservation_fields_error), errorShown());
        assertEquals(CreateReservationStep3Activity.class, screen.activity().getClass());
    }

    @Test
    public void aTimeInsideTheWorkingHoursOffersTheFreeSpot() {
        openStep3();
        // 20:00-22:00 ends at closing time and lasts two hours, within the 1-to-12-hour range.
        findRooms(CreateReservationTest.nextWeekday(), "20:00", "22:00", "ABC1D23");
        assertEquals(CreateReservationStep4Activity.class, screen.activity().getClass());
        // Step 4 receives the typed plate in its vehiclePlate extra.
        assertEquals("ABC1D23", screen.activity().getIntent().getStringExtra("vehiclePlate"));
    }
}
