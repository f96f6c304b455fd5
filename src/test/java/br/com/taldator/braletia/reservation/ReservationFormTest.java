/*
 * Tests step 1 of the wizard for Ana, who has two places; picking Cowork Centro opens its health
 * form. The first test answers only the optional question and expects the required one to be named
 * with nothing sent. It then answers the required question, which posts the form and brings the
 * block dialog. Picking the place again from step 1 then blocks at once, without the form. The
 * second test passes the form into step 2, and a second pick skips the form and goes straight to
 * step 2.
 */
package br.com.taldator.braletia.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationDynamicFormActivity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep1Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Step 1 at a place with a health form: the form, its required questions, a failed test and a passed one. */
@RunWith(RobolectricTestRunner.class)
public class ReservationFormTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /** Ana has two places: step 1 lists them; picks the one with this name. */
    private void pickPlace(String name) {
        // Fails unless step 1 is showing with exactly two place rows; throws AssertionError when
        // no row has the given name.
        assertEquals(CreateReservationStep1Activity.class, screen.activity().getClass());
        List<View> places = Flow.rows((RecyclerView) screen.find("recycler_view"));
        assertEquals(2, places.size());
        for (View row : places) {
            if (name.equals(Flow.text(row, "tv_place"))) {
                row.performClick();
                screen.settle();
                return;
            }
        }
        throw new AssertionError("no place " + name);
    }

    private void openForm() {
        screen = Flow.signIn("ana@example.com", "senha123");
        Flow.openReservationsTab(screen);
        screen.tap("fab_create_reservation");
        pickPlace("Cowork Centro");
        assertEquals(CreateReservationDynamicFormActivity.class, screen.activity().getClass());
        assertEquals("Questionário de saúde", ((TextView) screen.find("tv_title")).getText().toString());
    }

    /**
     * The form's answer controls carry their item id as the view tag; the search covers the whole
     * window.
     */
    private void check(String itemId) {
        ((CompoundButton) screen.activity().getWindow().getDecorView().findViewWithTag(itemId)).setChecked(true);
    }

    private String dialogText(String idName) {
        // Fails at once when no dialog is open, so the text is never read from the wrong screen.
        assertNotNull("no dialog", screen.dialog());
        return ((TextView) screen.find(idName)).getText().toString();
    }

    @Test
    public void aRequiredQuestionLeftEmptyIsNamedAndAFailedTestBlocksTheDayAtStep1() {
        openForm();
        // Only the optional question answered: the required one is named, nothing is sent.
        check("q2-tosse");
        screen.tap("rl_invite");
        assertEquals(screen.activity().getString(R.string.field_required_error, "Teve febre nos últimos 7 dias?"),
                dialogText("message"));
        // The form is validated in the app: a missing required answer sends nothing.
        assertTrue(!screen.server.log.contains("POST ru/dynamic_form"));
        // One back closes the dialog and leaves the form open for the next answer.
        screen.back();

        // With the required question answered as q1-sim, the form is posted and the server's
        // result blocks access.
        check("q1-sim");
        screen.tap("rl_invite");
        assertTrue(screen.server.log.contains("POST ru/dynamic_form"));
        assertEquals(screen.activity().getString(R.string.reservation_block_access_text), dialogText("message"));
        assertEquals(CreateReservationDynamicFormActivity.class, screen.activity().getClass());

        // Back at step 1, the test failed today blocks the place at once, without the form.
        screen.back();
        // The back before this one closes the dialog; this one leaves the form for step 1, which
        // pickPlace asserts.
        screen.back();
        pickPlace("Cowork Centro");
        // The block is shown on step 1 itself; no form opens.
        assertEquals(CreateReservationStep1Activity.class, screen.activity().getClass());
        assertEquals(screen.activity().getString(R.string.reservation_block_access_text), dialogText("message"));
    }

    @Test
    public void aPassedTestGoesOnToStep2() {
        openForm();
        check("q1-nao");
        screen.tap("rl_invite");
        assertEquals(CreateReservationStep2Activity.class, screen.activity().getClass());
        assertEquals(screen.activity().getString(R.string.title_new_reservation, "Cowork Centro"),
                ((TextView) screen.find("tv_title")).getText().toString());

        // The test passed today lets the place straight through, without the form.
        screen.back();
        // A single back from step 2 reaches step 1, so the form was not left on the back stack.
        pickPlace("Cowork Centro");
        assertEquals(CreateReservationStep2Activity.class, screen.activity().getClass());
    }
}
