/*
 * Walks a new user through the registration screens, from name and surname to the confirmation,
 * against the test server, then checks the record the server built and the login rules for
 * unconfirmed e-mails. takePhoto and cameraApp fill in what a real phone's camera would do, and
 * FacebookTest reuses them for its own registration path. The photo step depends on the two
 * activity results the host does not hand back, so they are returned through Phone.returnResult in
 * the order the screen asks for them.
 */
package br.com.taldator.braletia.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.MediaStore;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.host.Screen;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

import com.google.gson.JsonObject;
import com.soundcloud.android.crop.Crop;

import preferences.PreferenceStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

/** Register (name, e-mail, password, CPF/RG, photo, confirmation, signup.json), then log in once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * Set by each test, so that stopServer can stop that test's server.
     */
    private Screen screen;

    @After
    public void stopServer() {
        if (screen != null) {
            screen.server.stop();
        }
    }

    /**
     * Takes the photo on RegisterPhotoActivity: the camera writes the picture where the FileProvider URI points, then
     * the crop screen writes its square; each hands its result back. Returns the camera's intent.
     */
    static Intent takePhoto(Screen screen) {
        // Held because the results are handed back to this activity, and the camera writes to its
        // cameraPhotoPath.
        RegisterPhotoActivity photo = (RegisterPhotoActivity) screen.activity();
        // The camera intent is captured, not started, so the test plays the camera's part.
        Intent camera = Phone.tapOut(screen, "rl_take_picture");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Writes a JPEG where the camera would, before the result reports success.
        Phone.writePhoto(new File(photo.cameraPhotoPath));
        // A camera given an output location returns no data, hence null.
        Phone.returnResult(photo, camera, Activity.RESULT_OK, null);
        // On the camera's result the screen starts the crop screen, which is taken unstarted the
        // same way.
        Intent crop = Phone.takeStarted(screen);
        // The crop screen was started for a result with the crop library's request code, which its
        // result must carry back.
        assertEquals(Crop.REQUEST_CROP, shadowOf(photo).getNextStartedActivityForResult().requestCode);
        // The crop screen's output location comes from its intent, and its square is written
        // there.
        Phone.writePhoto(new File(Crop.getOutput(crop).getPath()));
        // Here the result carries a non-null, empty Intent, unlike the camera's.
        Phone.returnResult(photo, crop, Activity.RESULT_OK, new Intent());
        // Lets the screen act on the crop result before the caller taps on.
        screen.settle();
        return camera;
    }

    /** A phone with a camera app, whose use the user allowed. */
    static void cameraApp() {
        // Granted up front, so no permission dialog is needed when the camera button is tapped.
        shadowOf(Phone.app()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering an activity that answers ACTION_IMAGE_CAPTURE gives the app a camera to
        // resolve its intent to.
        shadowOf(Phone.app().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    @Test
    public void aRegisteredUserCanLogInOnceTheEmailIsConfirmed() throws Exception {
        screen = Phone.start();
        cameraApp();
        screen.tap("rl_create_account");
        screen.type("et_name", "Carla");
        screen.type("et_surname", "Dias");
        screen.tap("rl_continue");
        screen.type("et_email", "diana@example.com");
        screen.tap("rl_continue");
        screen.type("et_password", "Segredo12");
        screen.tap("rl_continue");
        screen.type("et_cpf", "123.456.789-09");
        screen.type("et_rg", "223344556");
        screen.tap("rl_continue");
        assertFalse(Phone.app().getSharedPreferences("braletia_shared_pref", 0).contains("preference_cipher_key"));
        // The RG is read back through PreferenceStore exactly as typed, and the check above shows
        // no preference_cipher_key entry in the shared preferences.
        assertEquals("223344556", PreferenceStore.get("rg_key_shared_pref").read().asString());

        Intent camera = takePhoto(screen);
        // A content scheme shows that the camera gets a FileProvider URI, not a file path.
        assertEquals("content", ((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        screen.tap("rl_finalize");
        assertEquals(RegisterConfirmationActivity.class, screen.activity().getClass());

        screen.tap("rl_confirm");
        assertEquals(Phone.string(R.string.confirm_register_success, "diana@example.com"), screen.dialogMessage());
        Phone.press(screen, AlertDialog.BUTTON_POSITIVE);
        assertEquals(WelcomeActivity.class, screen.activity().getClass());

        // Server users are keyed by ids the test does not know, so the new one is found by its
        // e-mail.
        JsonObject diana = null;
        for (JsonObject user : screen.server.users.values()) {
            if ("diana@example.com".equals(user.get("email").getAsString())) {
                diana = user;
            }
        }
        assertEquals("Dias", diana.get("last_name").getAsString());
        // The CPF is sent as its eleven digits, without dots and dash.
        assertEquals("12345678909", diana.get("CPF").getAsString());
        // The uploaded photo gives the server record a photo_url.
        assertTrue(diana.has("photo_url"));

        Phone.logIn(screen, "diana@example.com", "Segredo12");
        // Until the e-mail is confirmed, the server refuses the login with the email_not_confirmed
        // message.
        assertEquals(Phone.string(R.string.email_not_confirmed), screen.dialogMessage());
        // Closes the dialog; the login screen keeps the typed e-mail and password, so the later
        // tap on rl_login sends them again.
        screen.back();
        HttpURLConnection link = (HttpURLConnection) new URL(screen.server.url() + "confirm_email?email=diana@example.com").openConnection();
        // Confirms the address on the server, as the mailed link would.
        assertEquals(200, link.getResponseCode());
        screen.tap("rl_login");
        assertEquals(BottomNavigationActivity.class, screen.activity().getClass());
    }
}
