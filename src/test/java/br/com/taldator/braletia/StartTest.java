/*
 * Checks on Robolectric that the first launch opens the tutorial, that finishing it leads to the
 * welcome screen, and that a later launch against the same server goes straight to the welcome
 * screen.
 */
package br.com.taldator.braletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Screen screen;

    /**
     * Stops the server after each test so a failed assertion does not leave it running.
     */
    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void theTutorialShowsOnTheFirstStartOnlyAndEndsOnTheWelcomeScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationApp);
        screen = Screen.withServer().launch();
        assertEquals(TutorialActivity.class, screen.activity().getClass());

        screen.page("vpPager", 7);
        screen.tap("rl_go_to_app");
        assertEquals(WelcomeActivity.class, screen.activity().getClass());
        assertNotNull(screen.find("tv_login"));

        // Reuses the first screen's server so the second launch sees the state left by the first.
        Screen again = new Screen(screen.server).launch();
        assertEquals(WelcomeActivity.class, again.activity().getClass());
    }
}
