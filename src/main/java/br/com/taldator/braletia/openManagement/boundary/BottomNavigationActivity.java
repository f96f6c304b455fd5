/*
 * Hosts the main four-tab screen, where an AHBottomNavigation bar and a view pager fed by
 * MainPagerAdapter show the home, access, reservations and profile pages, and it answers the
 * NavigationHost calls those pages make, mostly by opening other activities. onCreate starts the
 * DetectetorSensor service and loads the stored user before building the tabs and the adapter. On
 * each resume it does the device registration work that is still pending: a one-time EC key pair
 * that goes into the AndroidKeyStore and is uploaded as PEM, the Android ID when none is stored,
 * and the OS and app version when either differs from the stored values. onSessionEnded undoes the
 * login by clearing preferences, the Realm sessions and the SQLite user table. It then returns to
 * WelcomeActivity. A partial wake lock is acquired in onPause and released in onResume or
 * onDestroy.
 */
package br.com.taldator.braletia.openManagement.boundary;

import app.listeners.AccessFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep1Activity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectPlaceActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep1Activity;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.accessManagement.entity.DoorJson;
import br.com.taldator.braletia.accessManagement.entity.SmartlockJson;
import br.com.taldator.braletia.accessManagement.entity.TtlockSmartlockJson;
import br.com.taldator.braletia.bluetoothManager.presenter.DetectetorSensor;
import br.com.taldator.braletia.eventManagement.boundary.EditEventActivity;
import br.com.taldator.braletia.eventManagement.entity.EventJson;
import br.com.taldator.braletia.gcmManagement.RegistrationIntentService;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep1Activity;
import br.com.taldator.braletia.userManagement.boundary.EditProfileActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.facebook.login.LoginManager;
import com.ttlock.bl.sdk.util.GsonUtil;

import app.core.AppVersionProvider;
import app.core.CommonUtils;
import app.core.CounterState;
import app.core.DatabaseHelper;
import app.core.TokenRequestHandler;

import app.event.ui.EventsPagerFragment;

import app.braletia.open.BottomNavigationTabListener;
import app.braletia.open.MainFragment;
import app.braletia.open.MainPagerAdapter;
import app.braletia.open.NavigationHost;
import app.braletia.open.OpenFragment;
import app.braletia.open.UpdateImeiTask;
import app.braletia.open.UpdateMkeyTask;
import app.braletia.open.UpdateMobileOsTask;

import java.io.IOException;
import java.io.StringWriter;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.spongycastle.asn1.x509.X509Name;
import org.spongycastle.jce.X509Principal;
import org.spongycastle.util.io.pem.PemObject;
import org.spongycastle.util.io.pem.PemWriter;
import org.spongycastle.x509.X509V3CertificateGenerator;

import app.persistence.UserStore;

import preferences.PreferenceStore;

import app.profile.ui.ProfileFragment;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.util.UrlUtils;

public class BottomNavigationActivity extends AppCompatActivity implements NavigationHost {

    /**
     * Request codes passed to startActivityForResult; only SCANNER_REQUEST_CODE and
     * SIGN_IN_REQUEST_CODE are matched as request codes in onActivityResult, while
     * EDIT_EVENT_REQUEST_CODE is compared there against the result code.
     */
    public static final int EDIT_PROFILE_REQUEST_CODE = 137;
    public static final int ADD_NEW_SMARTLOCK_REQUEST_CODE = 136;
    private static final int SCANNER_REQUEST_CODE = 133;
    public static final int SIGN_IN_REQUEST_CODE = 134;
    public static final int EDIT_EVENT_REQUEST_CODE = 567;
    /**
     * Filled once in onCreate with four tabs in the order home, access, reservations, profile, so
     * tab index 1 is access and index 2 is reservations.
     */
    public final ArrayList<AHBottomNavigationItem> navigationItems = new ArrayList<>();
    public AHBottomNavigationViewPager viewPager;
    public AHBottomNavigation bottomNavigation;
    public MainPagerAdapter pagerAdapter;
    public Fragment currentFragment;
    public UserJson user;
    /**
     * Replaced by a fresh lock on every onPause and released in onResume, or in onDestroy if still
     * held.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * Moves both the bar and the pager to index 2, the reservations tab, so the highlighted item
     * and the visible page stay in step.
     */
    @Override
    public void onSyncDone() {
        bottomNavigation.setCurrentItem(2);
        viewPager.setCurrentItem(2, true);
    }

    /**
     * Set on the first onSessionEnded call so a second call while logout is running does nothing;
     * it is never cleared because the activity finishes at the end of logout.
     */
    public boolean logoutInProgress = false;
    /**
     * True while the internet connection dialog from onLoading is open.
     */
    public boolean internetDialogShown = false;
    @Override
    public void onLoading() {
        if (!internetDialogShown) {
            // The flag stops a second dialog from stacking while one is open. The OK button or the
            // back key clears it.
            internetDialogShown = true;
            AlertDialog dialog = new AlertDialog.Builder(BottomNavigationActivity.this).create();
            // Final handle that lets the click listener dismiss this same dialog.
            final AlertDialog finalDialog = dialog;
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button),
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finalDialog.dismiss();
                            internetDialogShown = false;
                        }
                    });
            dialog.setTitle(getResources().getString(R.string.internet_connection));
            dialog.setMessage(getResources().getString(R.string.internet_connection_message));
            // Touching outside can't dismiss the dialog. The back key cancels it and resets the
            // flag, as the OK handler does.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    internetDialogShown = false;
                }
            });

            // Skips showing the dialog when the activity is already finishing, so no window is
            // attached to an activity that is going away; in that case the flag stays true.
            if (!BottomNavigationActivity.this.isFinishing()) {
                dialog.show();
            }
        }

    }

    /**
     * Opens EditProfileActivity for a result; onActivityResult has no branch keyed on
     * EDIT_PROFILE_REQUEST_CODE, so only the result-code checks there apply to its answer.
     */
    @Override
    public void onEmpty() {
        Intent intent = new Intent(this, EditProfileActivity.class);
        startActivityForResult(intent, EDIT_PROFILE_REQUEST_CODE);
    }

    /**
     * Starts CreateReservationStep1Activity without waiting for a result.
     */
    @Override
    public void onRetry() {
        Intent intent = new Intent(BottomNavigationActivity.this, CreateReservationStep1Activity.class);
        startActivity(intent);
    }
    /**
     * Starts CreateSmartlockStep1Activity without waiting for a result.
     */
    @Override
    public void onRefresh() {
        Intent intent = new Intent(BottomNavigationActivity.this, CreateSmartlockStep1Activity.class);
        startActivity(intent);
    }

    /**
     * Opens ConfigurationActivity under SCANNER_REQUEST_CODE; a RESULT_OK answer makes
     * onActivityResult send the user to WelcomeActivity and finish this activity.
     */
    @Override
    public void onSosRequested() {
        Intent intent = new Intent(this, ConfigurationActivity.class);
        startActivityForResult(intent, SCANNER_REQUEST_CODE);
    }

    /**
     * The three font getters return typefaces held on ApplicationApp: icons use the bold one, text
     * the medium one and titles the light one.
     */
    @Override
    public Typeface getIconFont() {
        return ((ApplicationApp) getApplication()).boldFont;
    }

    @Override
    public Typeface getTextFont() {
        return ((ApplicationApp)getApplication()).mediumFont;
    }

    @Override
    public Typeface getTitleFont() {
        return ((ApplicationApp)getApplication()).lightFont;
    }

    /**
     * Starts CreateInviteSelectPlaceActivity without waiting for a result.
     */
    @Override
    public void showProgress() {
        Intent intent = new Intent(BottomNavigationActivity.this, CreateInviteSelectPlaceActivity.class);
        startActivity(intent);
    }

    /**
     * Starts CreateGatewayStep1Activity without waiting for a result.
     */
    @Override
    public void hideProgress() {
        Intent intent = new Intent(BottomNavigationActivity.this, CreateGatewayStep1Activity.class);
        startActivity(intent);
    }

    /**
     * Sends exactly one of the two objects, the smartlock under SMARTLOCK_EXTRA or the door under
     * DOOR_EXTRA, so ConfigureWifiActivity can tell the cases apart by which extra is present.
     */
    @Override
    public void showDoorState(boolean isSmartlock, DoorJson door, SmartlockJson smartlock) {
        Intent intent = new Intent(this, ConfigureWifiActivity.class);
        if (isSmartlock) {
            intent.putExtra("SMARTLOCK_EXTRA", smartlock);
        } else {
            intent.putExtra("DOOR_EXTRA", door);
        }
        startActivityForResult(intent, ADD_NEW_SMARTLOCK_REQUEST_CODE);
    }

    @Override
    public void showEvent(EventJson event) {
        Intent intent = new Intent(this, EditEventActivity.class);
        intent.putExtra("EDIT_EVENT_JSON_EXTRA", event);
        startActivityForResult(intent, EDIT_EVENT_REQUEST_CODE);
    }

    /**
     * The smartlock is serialised to a JSON string with the TTLock SDK's Gson instance, so
     * TtlockSmartlockActivity receives it as a String extra under SMARTLOCK_EXTRA.
     */
    @Override
    public void showTtlockSmartlock(TtlockSmartlockJson smartlock) {
        Intent intent = new Intent(this, TtlockSmartlockActivity.class);
        intent.putExtra("SMARTLOCK_EXTRA", GsonUtil.gson.toJson(smartlock));
        startActivity(intent);
    }

    /**
     * The branches are chained with else-if: RESULT_OK (-1) from the scanner or sign-in request
     * returns to WelcomeActivity; otherwise result code 11 from any request starts logout;
     * otherwise result code 567 disables a tab inside the access page.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && (requestCode == SCANNER_REQUEST_CODE  || requestCode == SIGN_IN_REQUEST_CODE)) {
            Intent intent = new Intent(this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        } else if (resultCode == 11) {
            onSessionEnded();
        } else if (resultCode == EDIT_EVENT_REQUEST_CODE) {
            // Pager index 1 is the access tab, and the cast assumes the adapter returns an
            // AccessFragment there; any other type throws ClassCastException.
            int currentFragmentId = 1;
            AccessFragment accessFragment = (AccessFragment)pagerAdapter.getItem(currentFragmentId);
            Log.e("#######################","AccessFragment updateInviteCreatedByUserFragment isAdded() "+accessFragment.isAdded()+" "+accessFragment.getId());
            // The inner page is touched only while the access fragment is added to this activity;
            // index 1 of its own pager is taken as a MainFragment.
            if (accessFragment.isAdded()) {
                int scheduleInviteFragmentId = 1;
                ((MainFragment) accessFragment.pagerAdapter.getItem(scheduleInviteFragmentId)).setTabEnabled(false);
            }
        }
        // Runs after every branch, including the one that calls finish(), so the base class still
        // handles the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logout order: Facebook logout with errors ignored, then removal of cached device values,
     * then an asynchronous server logout, then removal of profile preferences and sessions, then
     * clearing the SQLite user table, and finally stopping the sensor service and opening
     * WelcomeActivity.
     */
    @Override
    public void onSessionEnded() {
        if (logoutInProgress == false) {
            logoutInProgress = true;
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception Exc) {
            }

            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // With SDK_INT and APP_VERSION gone, the next onResume reads 0 and "" as defaults,
            // which differ from the real values, so the OS and version upload runs again after the
            // next login.
            editor.remove("SDK_INT");
            editor.remove("APP_VERSION");
            editor.remove("USER_HAS_CHOSEN_NOT_SEE_NFC_MESSAGE");
            editor.apply();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlUtils.serverUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BraletiaServer mkeyServer = retrofit.create(BraletiaServer.class);
            // The user is read from the store here rather than taken from the user field.
            UserStore userStore = new UserStore(((ApplicationApp)getApplication()).realm, 2);
            UserJson user = userStore.loadUser();
            // The logout call is only enqueued; the steps below do not wait for it, and
            // LogoutCallback ignores both success and failure.
            mkeyServer.get28(user.getMobileToken(), String.valueOf(user.getId())).enqueue(new LogoutCallback());

            //delete user
            PreferenceStore.init(this);
            // Each profile key is removed and applied on its own, with PreferenceStore.init called
            // before every removal.
            PreferenceStore.remove("user_id_key_shared_pref").apply();

            PreferenceStore.init(this);
            PreferenceStore.remove("user_mail_key_shared_pref").apply();

            PreferenceStore.init(this);
            PreferenceStore.remove("user_photo_key_shared_pref").apply();

            PreferenceStore.init(this);
            PreferenceStore.remove("user_rg_key_shared_pref").apply();

            PreferenceStore.init(this);
            PreferenceStore.remove("user_cpf_key_shared_pref").apply();

            // Removes every session the UserStore holds, not only the current user's.
            userStore.removeAllSessions();

            PreferenceStore.init(this);
            PreferenceStore.remove("user_first_name_key_shared_pref").apply();

            PreferenceStore.init(this);
            PreferenceStore.remove("user_surname_name_key_shared_pref").apply();

            TokenRequestHandler tokenRequestHandler = new TokenRequestHandler(this.getApplicationContext());
            // The database helper is taken from the handler's key field and opened writable; a
            // failure while opening is swallowed before the DELETE runs.
            Object databaseHelper = tokenRequestHandler.key;
            try {
                tokenRequestHandler.owner = ((DatabaseHelper) databaseHelper).getWritableDatabase();
            } catch (Exception Exc) {
            }
            ((SQLiteDatabase) tokenRequestHandler.owner).execSQL("DELETE FROM user");
            ((DatabaseHelper) databaseHelper).close();

            // Stops the DetectetorSensor service that onCreate started.
            this.stopService(new Intent(this, DetectetorSensor.class));


            Intent intent = new Intent(BottomNavigationActivity.this, WelcomeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Back always finishes this activity directly instead of running the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * The sensor service is started before the layout is set, and the user is loaded before
     * MainPagerAdapter is built, because the adapter receives that user.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onCreate ");
        Intent intent_bluetooth = new Intent(this, DetectetorSensor.class);
        startService(intent_bluetooth);
        setContentView(R.layout.activity_bottom_navigation);
        UserStore userstore = new UserStore(((ApplicationApp) getApplication()).realm, 2);
        user = userstore.loadUser();
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        viewPager = (AHBottomNavigationViewPager) findViewById(R.id.view_pager);

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.SHOW_WHEN_ACTIVE);

        AHBottomNavigationItem home = new AHBottomNavigationItem(getString(R.string.home), R.mipmap.simbolo_braletia);
        AHBottomNavigationItem access = new AHBottomNavigationItem(getString(R.string.access), R.mipmap.location_point);
        AHBottomNavigationItem reservations = new AHBottomNavigationItem(getString(R.string.reservations), R.drawable.ic_baseline_meeting_room_24);
        AHBottomNavigationItem profile = new AHBottomNavigationItem(getString(R.string.profile), R.mipmap.icn_user);

        navigationItems.add(home);
        navigationItems.add(access);
        navigationItems.add(reservations);
        navigationItems.add(profile);

        // The bottom navigation shows at most 5 items
        AHBottomNavigation navigation = bottomNavigation;
        // With an empty bar and four items the check is 0 + 4 = 4, which is not over 5, so no
        // warning is logged.
        if (navigationItems.size() > 5 || navigation.getItemsCount() + navigationItems.size() > 5) {
            Log.w("AHBottomNavigation", "The items list should not have more than 5 items");
        }
        navigation.addItems(navigationItems);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.dodger_blue));
        bottomNavigation.setInactiveColor(getResources().getColor(R.color.transparent_black));
        // Keeps the bar fixed in place instead of letting it slide away with scrolling content.
        bottomNavigation.setBehaviorTranslationEnabled(false);


        bottomNavigation.setOnTabSelectedListener(new BottomNavigationTabListener(this));

        // A limit of 4 keeps every page of the four tabs alive, so the fragments that onResume
        // walks through are not destroyed when tabs change.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), user, this);
        viewPager.setAdapter(pagerAdapter);

        // The registration service is queued with an empty intent on every onCreate.
        Intent service = new Intent();
        RegistrationIntentService.enqueueWork(getApplicationContext(), service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onDestroy ");
        // The lock is released only if held, since WakeLock.release throws when the lock is not
        // held.
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onPause ");
        Intent intent_bluetooth = new Intent(this, DetectetorSensor.class);

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // The partial wake lock keeps the CPU running while paused. onResume or onDestroy releases it.
        this.wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "My Tag");
        // The lock has no timeout, so it stays held until onResume or onDestroy releases it.
        this.wakeLock.acquire();

    }

    @Override
    public void onResume() {

        super.onResume();
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onResume ");
        // Releases the lock taken in the last onPause; on the first resume the field is still null
        // and this is skipped.
        if (this.wakeLock != null) {
            this.wakeLock.release();
        }

        // Reloads the user only if onCreate found none.
        if (this.user == null) {
            UserStore userstore = new UserStore(((ApplicationApp) getApplication()).realm, 2);
            this.user = userstore.loadUser();
        }

        /////// GENERATE MKEY
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        // The flag defaults to false, so key generation runs on every resume until the flag is
        // stored as true; this method never sets it itself and hands the editor to UpdateMkeyTask.
        boolean isMkeyKey = sharedPref.getBoolean("IS_MKEY_KEY_SHARED_PREF", false);
        if (!isMkeyKey) {
            KeyPairGenerator generator = null;
            try {
                // Generates a software EC key pair on the NIST P-256 curve (secp256r1), which is
                // then imported into the Android keystore below.
                generator = KeyPairGenerator.getInstance("EC");
            } catch (NoSuchAlgorithmException e) {
            }
            ECGenParameterSpec spec = new ECGenParameterSpec("secp256r1");
            try {
                generator.initialize(spec);
            } catch (InvalidAlgorithmParameterException e) {
            }
            KeyPair keyPair = generator.generateKeyPair();
            PublicKey pub = keyPair.getPublic();
            KeyStore keyStore = null;
            try {
                keyStore = KeyStore.getInstance("AndroidKeyStore");
            } catch (KeyStoreException e) {
            }
            try {
                // The AndroidKeyStore is opened by loading it with a null parameter.
                keyStore.load(null);
            } catch (IOException e) {
            } catch (NoSuchAlgorithmException e) {
            } catch (CertificateException e) {
            }
            try {
                // Self-signed certificate for the key entry, valid for 10 years
                Certificate[] certificates = new Certificate[1];
                X509V3CertificateGenerator certificateGenerator = new X509V3CertificateGenerator();
                // The serial is fixed at 1, so the positivity check below passes.
                BigInteger serial = BigInteger.valueOf(1L);
                if (serial.compareTo(BigInteger.ZERO) <= 0) {
                    throw new IllegalArgumentException("serial number must be a positive integer");
                }
                certificateGenerator.setSerialNumber(serial);
                // Subject and issuer carry the same name, so the certificate is self-signed with
                // the key pair's own private key.
                X509Name subjectName = new X509Principal("CN=localhost");
                certificateGenerator.setSubjectDN(subjectName);
                X509Principal issuerName = new X509Principal("CN=localhost");
                certificateGenerator.setIssuerDN(issuerName);
                certificateGenerator.setPublicKey(pub);
                Date startDate = new Date();
                certificateGenerator.setNotBefore(startDate);
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 10);
                Date endDate = calendar.getTime();
                certificateGenerator.setNotAfter(endDate);
                certificateGenerator.setSignatureAlgorithm("SHA256withECDSA");
                keyPair.getPrivate();
                try {
                    // If signing fails the exception is swallowed and certificates[0] stays null.
                    certificates[0] = certificateGenerator.generate(keyPair.getPrivate());
                } catch (CertificateEncodingException | NoSuchAlgorithmException | SignatureException | InvalidKeyException e) {
                }
                // The private key is stored under the alias "valor" with no password; a
                // private-key entry needs a certificate chain, which is why the self-signed
                // certificate is built first.
                keyStore.setKeyEntry("valor", keyPair.getPrivate(), null, certificates);

            }catch (KeyStoreException e) {
            }
            // Publishes the public key through a static field on CommonUtils for other code to
            // read.
            CommonUtils.publicKey = keyPair.getPublic();
            StringWriter stringWriter = new StringWriter();
            PemWriter pemWriter = new PemWriter(stringWriter);
            String keyPem = "";
            try {
                // pub.getEncoded() gives the X.509 SubjectPublicKeyInfo bytes, written as a PEM
                // block with the label PUBLIC KEY; on an IOException keyPem stays the empty
                // string.
                pemWriter.writeObject(new PemObject("PUBLIC KEY", pub.getEncoded()));
                pemWriter.flush();
                pemWriter.close();
                keyPem = stringWriter.toString();
            } catch (IOException Exc) {
            }
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("PEM FOR TEST", keyPem);
            // commit() writes the PEM synchronously, so it is saved before the upload thread
            // starts.
            editor.commit();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlUtils.serverUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BraletiaServer mkeyServer = retrofit.create(BraletiaServer.class);
           // The upload runs on its own thread, off the UI thread, and receives the PEM, the
           // server client and the preferences editor.
           new Thread(new UpdateMkeyTask(this, keyPem, mkeyServer, editor)).start();
        }
        /////// GENERATE MKEY

        /////// UPDATE IMEI
        SharedPreferences imeiSharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        // getString returns null when the key is absent; the upload is started when
        // CommonUtils.isBlank reports the stored value as blank.
        String imei = imeiSharedPref.getString("imei_key_shared_pref", null);
        if (CommonUtils.isBlank(imei)) {
            // The device's ANDROID_ID is the value sent to UpdateImeiTask for this slot.
            String androidId = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlUtils.serverUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BraletiaServer mkeyServer = retrofit.create(BraletiaServer.class);
            SharedPreferences.Editor editor = imeiSharedPref.edit();
            new Thread(new UpdateImeiTask(this, androidId, mkeyServer, editor)).start();
        }
        /////// UPDATE IMEI

        /////// UPDATE MOBILE_OS
        SharedPreferences mobileOsSharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor mobileOsEditor = mobileOsSharedPref.edit();

        int updateIntSDK = mobileOsSharedPref.getInt("SDK_INT", 0);
        int currentSDK = Build.VERSION.SDK_INT;
        String updateVersion = mobileOsSharedPref.getString("APP_VERSION", "");
        String currentVersion = AppVersionProvider.getAppVersion(this.getApplicationContext());
        // Example: after logout SDK_INT is gone and reads 0, which differs from a current SDK_INT
        // of, say, 33, so UpdateMobileOsTask runs; the same happens when the stored version string
        // differs from AppVersionProvider's current one.
        if (updateIntSDK != currentSDK || !updateVersion.equals(currentVersion)) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(UrlUtils.serverUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            BraletiaServer mkeyServer = retrofit.create(BraletiaServer.class);
            new Thread(new UpdateMobileOsTask(this, currentVersion, currentSDK, mkeyServer, mobileOsEditor)).start();
        }
        /////// UPDATE MOBILE_OS

        if (pagerAdapter != null) {
            ArrayList<MainFragment> fragments = pagerAdapter.fragments;
            if (fragments != null ) {
                for (MainFragment fragment : fragments) {
                    fragment.setHost(this);
                    if (fragment instanceof OpenFragment) {
                    } else if(fragment instanceof AccessFragment){
                        fragment.onHostAttached(this);
                    } else if(fragment instanceof EventsPagerFragment){
                    } else if(fragment instanceof ProfileFragment){
                    }
                }
            }
        }




        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onResume ActivityLifecycleHandler.getInstance().isAppIsCommingFromBackground() "+CounterState.getInstance().areEqual());
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onResume  ActivityLifecycleHandler.getInstance().getPausedActivities() "+CounterState.getInstance().first);
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>","BottomNavigationActivity onResume  ActivityLifecycleHandler.getInstance().getStoppedActivities() "+CounterState.getInstance().second);
        CounterState.getInstance();

        // Re-enables whichever tab the adapter tracks as current, if any.
        MainFragment currentTab = this.pagerAdapter.currentFragment;

        if (currentTab != null) {
            currentTab.setTabEnabled(true);
        }

    }



}
