/*
 * Robolectric test of the SDK's background credential fetch, run by opening the Doors page. stored
 * reads the SDK's Realm store, and the test then calls init again with an unknown third argument
 * and checks that the store is emptied.
 */
package br.com.taldator.braletia.ttlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;
import br.com.taldator.braletia_android_sdk.HelperFunctions;

import app.db.SmartlockCredential;

import io.realm.Realm;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The SDK's background work: BraletiaSdk.init fetches the user's smartlock credentials into the SDK store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SdkBackgroundTest {

    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /**
     * copyFromRealm returns detached copies, so the list keeps its contents whatever later happens
     * to the store.
     */
    private static List<SmartlockCredential> stored() {
        Realm realm = Realm.getInstance(HelperFunctions.realmConfiguration);
        return realm.copyFromRealm(realm.where(SmartlockCredential.class).findAll());
    }

    @Test
    public void theDoorsPageInitialisesTheSdkWhichStoresTheCredentialsAndARefusedFetchClearsThem() {
        screen = LockHost.doors("carla@example.com", "senha789");
        List<SmartlockCredential> credentials = stored();
        assertEquals(1, credentials.size());
        assertEquals(LockHost.LOCK_MAC, credentials.get(0).mac);
        assertEquals("lockdata-601-seed", credentials.get(0).token);
        // The single seeded credential has the lock's address, lock data and date type 0.
        assertEquals(0, credentials.get(0).dateType.intValue());

        // The server refuses a token it does not know: the stored credentials go.
        BraletiaSdk sdk = BraletiaSdk.getInstance();
        // Only the third argument changes, the one LockHost passes to CommandResender as
        // clientSecret; settle lets the refused fetch finish before the store is read.
        sdk.init(RuntimeEnvironment.getApplication(), sdk.clientId, "not-a-session", Boolean.FALSE);
        screen.settle();
        assertTrue(stored().isEmpty());
    }
}
