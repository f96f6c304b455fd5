/*
 * Walks the five-step reservation wizard as Bruno, who has a single place, so step 1 is skipped.
 * Ana's seeded reservation holds grill 2. Step 2 picks a unit group and checks its minimum
 * duration and working-hours dialog. Step 3 enters a weekday date and the 10:00-12:00 slot. Step 4
 * must offer only grill 1 and open its map in the image viewer. Step 5 confirms and the test
 * checks the reservation the server received. The helpers nextWeekday and seconds are also used by
 * Step3RulesTest.
 */
package br.com.taldator.braletia.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.ImageViewActivity;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep4Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep5Activity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreateReservationTest {

    /**
     * Set by each test and read by stopServer so the server is stopped even when an assertion
     * fails.
     */
    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /** The next Monday-to-Friday day after today: Edifício Aurora's barbecue grills are open 08:00-22:00 then. */
    static LocalDate nextWeekday() {
        // Starts tomorrow and skips weekends; for example, from a Friday it moves Saturday, then
        // Sunday, then Monday.
        LocalDate day = LocalDate.now().plusDays(1);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        return day;
    }

    static long seconds(LocalDate day, int hour) {
        // Epoch seconds at the given whole hour in the system time zone. The later start and end
        // assertions show the app converts the typed times in that same zone.
        return day.atTime(hour, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    @Test
    public void fiveStepsReserveAFreeUnitAtTheOnlyPlace() {
        screen = Flow.signIn("bruno@example.com", "senha456");
        LocalDate day = nextWeekday();
        // Ana holds grill 2 from 09:00 to 13:00 that day, so it is not offered for 10:00-12:00.
        Flow.serverReservation(screen, "rs-ana", 10, "un-churrasqueira-2", 1, seconds(day, 9), seconds(day, 13));
        Flow.openReservationsTab(screen);

        // Step 1: Bruno has one place, which goes straight on (it has no form) to step 2.
        screen.tap("fab_create_reservation");
        assertEquals(CreateReservationStep2Activity.class, screen.activity().getClass());

        // Step 2: the unit group, and its working hours.
        Spinner groups = (Spinner) screen.find("sp_group");
        assertEquals(3, groups.getAdapter().getCount());
        groups.setSelection(1);
        screen.settle();
        assertEquals("Duração Mínima das Reservas:  1 hora(s)",
                ((TextView) screen.find("tv_min_reservation_range")).getText().toString());
        screen.tap("tv_see_working_hours");
        String hours = ((TextView) screen.find("message")).getText().toString();
        // The message of the working-hours dialog, one line per weekday.
        assertTrue(hours, hours.startsWith("Segunda-feira: 08:00 - 22:00\n"));
        assertTrue(hours, hours.contains("Domingo: 09:00 - 18:00\n"));
        // Closes the working-hours dialog before moving on.
        screen.back();
        screen.tap("rl_go_to_step3");

        // Step 3: date and time (the grills need no plate).
        assertEquals(CreateReservationStep3Activity.class, screen.activity().getClass());
        // The plate row is hidden for this group.
        assertEquals(View.GONE, screen.activity().findViewById(R.id.rl_vehicle_plate).getVisibility());
        screen.type("et_reservation_date", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        screen.type("et_start_time", "10:00");
        screen.type("et_end_time", "12:00");
        screen.tap("rl_find_rooms");

        // Step 4: only the free grill.
        assertEquals(CreateReservationStep4Activity.class, screen.activity().getClass());
        List<View> units = Flow.rows((RecyclerView) screen.find("recycler_view"));
        // Grill 2 is booked 09:00-13:00, which covers 10:00-12:00, so only grill 1 remains.
        assertEquals(1, units.size());
        assertEquals("Churrasqueira 1", Flow.text(units.get(0), "tv_unit_name"));
        // Its map opens in the image viewer.
        Flow.view(units.get(0), "btn_unit_map").performClick();
        screen.settle();
        assertEquals(ImageViewActivity.class, screen.activity().getClass());
        assertEquals("https://maps.example/aurora/churrasqueira-1.png", screen.activity().getIntent().getStringExtra("url"));
        assertEquals(screen.activity().getString(R.string.map), screen.activity().getIntent().getStringExtra("title"));
        screen.back();
        assertEquals(CreateReservationStep4Activity.class, screen.activity().getClass());
        // The rows are read again after returning rather than reusing the views taken before the
        // image viewer opened.
        units = Flow.rows((RecyclerView) screen.find("recycler_view"));
        units.get(0).performClick();
        screen.settle();

        // Step 5: confirm.
        assertEquals(CreateReservationStep5Activity.class, screen.activity().getClass());
        screen.tap("rl_reserve");

        // Two reservations: Ana's seeded one at index 0 and the new one at index 1.
        assertEquals(2, screen.server.reservations.size());
        JsonObject made = screen.server.reservations.get(1);
        assertEquals("un-churrasqueira-1", made.get("unit_alias").getAsString());
        // 2 is the user id the other tests give Bruno's reservations; Ana's is 1.
        assertEquals(2, made.get("user_id").getAsLong());
        assertEquals(seconds(day, 10), made.get("start").getAsLong());
        assertEquals(seconds(day, 12), made.get("end").getAsLong());
        assertEquals(screen.activity().getString(R.string.reservation_created), ShadowToast.getTextOfLatestToast());
    }
}
