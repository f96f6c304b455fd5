package br.com.taldator.braletia.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;

import app.braletia.open.OpenFragment;
import app.listeners.AccessFragment;
import app.profile.ui.ProfileFragment;
import app.reservation.listeners.ReservationsFragment;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

@RunWith(RobolectricTestRunner.class)

public class HomeTabsTest {

    private Screen screen;

    @After
    public void stopServer() {
        // The screen is still null if storedUser threw before returning, so this guard keeps the
        // teardown from covering that failure with a NullPointerException.
        if (screen != null) {
            screen.server.stop();
        }
    }

    @Test
    public void eachBottomTabOpensItsPage() {
        screen = HomeHost.storedUser("ana@example.com", "senha123");
        BottomNavigationActivity activity = (BottomNavigationActivity) screen.activity();
        List<View> tabs = HomeHost.all(activity.bottomNavigation, "bottom_navigation_small_container", new ArrayList<>());
        assertEquals(4, tabs.size());
        Class<?>[] pages = {OpenFragment.class, AccessFragment.class, ReservationsFragment.class, ProfileFragment.class};
        // Walking from the last tab to the first makes the final click land on index 0. The open
        // page is then current, so the find of iv_open below looks at that page.
        for (int i = pages.length - 1; i >= 0; i--) {
            tabs.get(i).performClick();
            screen.settle();
            // A tab's index in the bottom bar is also its page index in the ViewPager.
            assertEquals(i, activity.viewPager.getCurrentItem());
            assertEquals(pages[i], activity.currentFragment.getClass());
            assertTrue(activity.currentFragment.isResumed());
        }
        assertNotNull(screen.find("iv_open"));
    }

    @Test
    public void resumeSendsTheDeviceKeyIdAndVersionsOnceThenNoMore() throws Exception {
        screen = HomeHost.storedUser("ana@example.com", "senha123");
        // This is the server's entry for user 1, keyed by the mobile token stored with that user.
        JsonObject device = HomeHost.device(screen, 1);
        // This is the same ANDROID_ID that storedUser put into Settings.Secure before launch.
        assertEquals("a1b2c3d4e5f60718", device.get("imei").getAsString());
        assertEquals("Android " + Build.VERSION.SDK_INT, device.get("os").getAsString());
        assertTrue(device.has("app_version"));
        // The key sent is the public half of the key the reader's nonce gets signed with.
        KeyStore store = KeyStore.getInstance("AndroidKeyStore");
        store.load(null);
        String pem = device.get("mkey").getAsString();
        // The PEM armour and line breaks are stripped so that only the Base64 body of the X.509
        // key remains for comparison.
        String body = pem.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "")
                .replaceAll("\\s", "");
        assertEquals(Base64.getEncoder().encodeToString(store.getCertificate("valor").getPublicKey().getEncoded()), body);

        // The log size before the round trip marks the point after which every request counts as
        // sent by the resume.
        int before = screen.server.log.size();
        // Away to the settings and back: the home tabs resume.
        screen.tap("iv_config");
        assertEquals(ConfigurationActivity.class, screen.activity().getClass());
        screen.back();
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
        // The sublist is a view of the log, so it is copied before later requests can change it.
        List<String> after = new ArrayList<>(screen.server.log.subList(before, screen.server.log.size()));
        // The copied list is the failure message, so a failing run shows exactly which requests
        // went out.
        assertTrue(after.toString(), after.stream().noneMatch(r -> r.contains("mobile_update")
                || r.contains("update_mobile_id") || r.contains("update_mobile_info")));
    }
}
