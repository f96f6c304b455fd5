/*
 * Sets up process-wide state when the app starts. On devices before Lollipop it installs MultiDex
 * in attachBaseContext. onCreate then stores the static context, registers this object for
 * activity lifecycle callbacks, and loads four typefaces. It also hands a BleManager to
 * DensityUtils and creates the Handler and the preferences. Finally it opens an encrypted Realm
 * whose 64-byte key comes from the keystore certificate under alias "braletia", creating that key
 * pair first if it is missing. The lifecycle callbacks adjust two counters on the CounterState
 * singleton, and postMessage relies on the handler that onCreate creates.
 */
package br.com.taldator.braletia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.security.KeyPairGeneratorSpec;
import android.util.Log;

import app.ble.DensityUtils;
import bluetooth.BleManager;
import app.core.CounterState;
import app.core.DispatchTask;
import androidx.multidex.MultiDex;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import migration.RealmSchemaMigration;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import javax.security.auth.x500.X500Principal;

public class ApplicationApp extends Application implements Application.ActivityLifecycleCallbacks {

	/**
	 * Static handle to the application context, assigned in onCreate and null before it.
	 */
	public static Context appContext;
	public Handler handler;
	public SharedPreferences preferences;
	public Realm realm;

	@Override
	public final void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		Log.i("MultiDex", "Installing application");
		// From API 21 the runtime loads multiple dex files natively, so only older versions reach
		// the patching branch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
		} else {
			try {
				ApplicationInfo applicationInfo;
				try {
					applicationInfo = getApplicationInfo();
				} catch (RuntimeException e) {
					Log.w("MultiDex",
							"Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
							e);
					applicationInfo = null;
				}
				if (applicationInfo == null) {
					Log.i("MultiDex",
							"No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
					return;
				}
				MultiDex.install(this);
			} catch (Exception e) {
				Log.e("MultiDex", "MultiDex installation failure", e);
				// Any install failure is rethrown unchecked and aborts startup, since classes in
				// secondary dex files would otherwise be unreachable.
				throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
			}
			Log.i("MultiDex", "install done");
		}
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();

		// Registering here makes every activity of the process report to the callbacks below,
		// which drive the CounterState counters.
		registerActivityLifecycleCallbacks(this);

		// The fonts are loaded once and shared through the public fields, which stay null until
		// onCreate runs.
		lightFont = Typeface.createFromAsset(getAssets(), "fonts/lato_light.ttf");
		boldFont = Typeface.createFromAsset(getAssets(), "fonts/lato_bold.ttf");
		regularFont = Typeface.createFromAsset(getAssets(), "fonts/lato_regular.ttf");
		mediumFont = Typeface.createFromAsset(getAssets(), "fonts/lato_medium.ttf");

		BleManager bleManager = new BleManager(getApplicationContext());
		// Stored statically so BLE code can reach the manager without a Context.
		DensityUtils.bleManager = bleManager;
		DensityUtils.enabled = true;

		// onCreate runs on the main thread, so this Handler posts to the main looper; postMessage
		// depends on it existing.
		handler = new Handler();

		// MyHostApduService reads the same preference file for the stored IMEI key.
		preferences = getSharedPreferences("braletia_shared_pref", MODE_PRIVATE);

		synchronized (Realm.class) {
			// Realm must be initialised before a RealmConfiguration.Builder is created below.
			Realm.init(this);
		}

		RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
		builder.name("braletia.real");
		// When the file on disk has a lower schema version, Realm runs RealmSchemaMigration on
		// open.
		builder.schemaVersion(RealmSchemaMigration.schemaVersion.intValue());
		builder.migration(new RealmSchemaMigration());

		// the Realm encryption key is the first 64 bytes of the keystore certificate
		byte[] key;
		try {
			KeyStore ks = KeyStore.getInstance("AndroidKeyStore");
			// The AndroidKeyStore has to be loaded with a null parameter before aliases can be
			// queried.
			ks.load(null);
			if (!ks.containsAlias("braletia")) {

				// The pair is generated only on first launch. Later launches reuse the stored
				// certificate, so the key and the encrypted file stay readable while the alias
				// entry exists.
				ApplicationApp.createKeystoreKey(this);

			}
			Certificate certificate = ks.getCertificate("braletia");
			byte[] encoded = certificate.getEncoded();
			key = Arrays.copyOfRange(encoded, 0, 64);

		} catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException e) {
			// Keystore failures become an unchecked exception, so the app cannot start without a
			// database key.
			throw new IllegalStateException("Unable to obtain the database encryption key", e);
		}

		if(key == null) {
			throw new IllegalArgumentException("A non-null key must be provided");
		}
		if (key.length != 64) {
			throw new IllegalArgumentException(String.format(Locale.US, "The provided key must be %s bytes. Yours was: %s", 64, key.length));
		}

		builder.encryptionKey(key);

		RealmConfiguration config = builder.build();

		// Making this the default lets Realm.getDefaultInstance elsewhere open the same encrypted
		// file. The realm field is the instance MyHostApduService passes to UserStore.
		Realm.setDefaultConfiguration(config);
		realm = Realm.getInstance(config);
	}

	/**
	 * Generates an RSA key pair under alias "braletia", with a self-signed certificate valid from
	 * now for five years and serial number 1. Any failure is wrapped in a KeyStoreException for
	 * the caller.
	 */
	public static void createKeystoreKey(Context context) throws KeyStoreException {

	    try {
			Calendar startDate = Calendar.getInstance();
			Calendar endDate = Calendar.getInstance();
			endDate.add(Calendar.YEAR, 5);
			// generate KeyPair
			KeyPairGeneratorSpec keyPairGeneratorSpec = new KeyPairGeneratorSpec.Builder(context)
					.setAlias("braletia")
					.setSubject(new X500Principal("CN=Sample Name, O=Android Authority")) // CN= Common name, O= Organization
					.setSerialNumber(BigInteger.ONE)
					.setStartDate(startDate.getTime())
					.setEndDate(endDate.getTime())
					.build();
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
			kpg.initialize(keyPairGeneratorSpec);
			kpg.generateKeyPair();
        } catch (Exception ex) {
            // key generation failures are reported to the caller
            throw new KeyStoreException(ex);
        }
	}

	@Override
	public final void onTerminate() {
		super.onTerminate();
		// Closes the instance opened in onCreate. onTerminate is only invoked in emulated
		// processes, not on production devices.
		this.realm.close();
	}

	/**
	 * Queues a DispatchTask carrying 0 and the message on the main-thread handler. Calling it
	 * before onCreate fails because handler is still null.
	 */
	public final void postMessage(final String message){
		handler.post(new DispatchTask(this, 0, message));
	}

	@Override
	public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		Log.e("-----------------------", "Tracking onActivityCreated " + activity.getLocalClassName());
	}

	@Override
	public final void onActivityDestroyed(Activity activity) {
		Log.e("-----------------------", "Tracking onActivityDestroyed " + activity.getLocalClassName());
	}

	@Override
	public final void onActivityPaused(Activity activity) {
		Log.e("@@@@@@@@@@@@@@@@@@@@@@@", "Tracking onActivityPaused " + activity.getLocalClassName());
		// first rises on each pause and falls on each resume, so a balanced pair leaves it
		// unchanged. For example, A paused (+1) then B resumed (−1) returns it to its starting
		// value.
		CounterState.getInstance().first++;
		Log.e("@@@@@@@@@@@@@@@@@@@@@@@", "Tracking onActivityStarted ActivityLifecycleHandler.getInstance().getPausedActivities() " + CounterState.getInstance().first);
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		Log.e("@@@@@@@@@@@@@@@@@@@@@@@", "Tracking onActivityResumed " + activity.getLocalClassName());
		CounterState.getInstance().first--;
		Log.e("@@@@@@@@@@@@@@@@@@@@@@@", "Tracking onActivityStarted ActivityLifecycleHandler.getInstance().getPausedActivities() " + CounterState.getInstance().first);
	}

	@Override
	public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
		Log.e("-----------------------", "Tracking onActivitySaveInstanceState " + activity.getLocalClassName());
	}

	@Override
	public final void onActivityStarted(Activity activity) {
		Log.e("&&&&&&&&&&&&&&&&&&&&&&&", "Tracking onActivityStarted " + activity.getLocalClassName());
		// second mirrors first for start and stop: it falls on start and rises on stop.
		CounterState.getInstance().second--;
		Log.e("&&&&&&&&&&&&&&&&&&&&&&&", "Tracking onActivityStarted ActivityLifecycleHandler.getInstance().getStoppedActivities() " + CounterState.getInstance().second);
	}

	@Override
	public final void onActivityStopped(Activity activity) {
		Log.e("&&&&&&&&&&&&&&&&&&&&&&&", "Tracking onActivityStopped " + activity.getLocalClassName());
		CounterState.getInstance().second++;
		Log.e("&&&&&&&&&&&&&&&&&&&&&&&", "Tracking onActivityStarted ActivityLifecycleHandler.getInstance().getStoppedActivities() " + CounterState.getInstance().second);
	}

	/**
	 * Typefaces assigned in onCreate and read by other code through the application instance.
	 */
	public Typeface lightFont;
	public Typeface boldFont;
	public Typeface regularFont;
	public Typeface mediumFont;
}
