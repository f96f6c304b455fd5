/*
 * Central SDK object. init stores the context and client credentials and builds the Retrofit
 * server interface. It then opens Realm and creates the sync task plus the lock and gateway
 * services, which share that server and task. Last, it fetches smartlock credentials and starts
 * the sync task once on a background thread. fetchSmartlockCredentials replaces the locally stored
 * credentials with the server's list. The static helpers read appContext, so they depend on init
 * having run.
 */
package br.com.taldator.braletia_android_sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.db.SmartlockCredential;
import app.lock.callbacks.CommandResender;
import app.lock.callbacks.PasscodeAuthorizer;
import app.lock.callbacks.SmartlockManager;
import app.util.UrlUtils;
import app.persistence.InviteEventStore;
import app.persistence.UserStore;

import br.com.taldator.braletia_android_sdk.jsonLibrary.SmartlockCredentialJson;
import br.com.taldator.braletia_android_sdk.jsonLibrary.SmartlockCredentialsJson;
import br.com.taldator.braletia_android_sdk.braletiaServer.BraletiaServerInterface;

import com.ttlock.bl.sdk.api.TTLockClient;
import com.ttlock.bl.sdk.gateway.api.GatewayClient;

import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class BraletiaSdk {
    public String clientId = null;
    public String clientSecret = null;
    public Boolean useBraletiaServer = Boolean.FALSE;
    public BraletiaServerInterface server = null;
    /**
     * new Handler() binds to the Looper of the thread that constructs this object and throws if
     * that thread has none, so getInstance must first run on a Looper thread such as the main
     * thread; the scan callbacks cancel their timeouts on it.
     */
    public final Handler handler = new Handler();
    /**
     * Guards the executor submission in init so a later init doesn't start a second sync task.
     */
    public boolean syncStarted;
    public CommandResender syncTask;
    public UserStore credentialRepository;
    public InviteEventStore lockRepository;
    public SmartlockManager smartlockService;
    public PasscodeAuthorizer gatewayService;
    public static BraletiaSdk instance;
    public static Boolean initialized = Boolean.FALSE;
    public static Context appContext = null;

    public static void stopAllScans(BraletiaSdk sdk) {
        TTLockClient.getDefault().stopScanLock();
        GatewayClient.getDefault().stopScanGateway();
        TTLockClient.getDefault().stopBTService();
    }

    public static boolean isBluetoothPermissionGranted() {
        // Below Android 12 (API S) these runtime permissions don't exist, so it returns true
        // without checking; from S on, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || (ContextCompat.checkSelfPermission(appContext, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(appContext, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isLocationPermissionGranted() {
        return ContextCompat.checkSelfPermission(appContext, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }

    public static BraletiaSdk getInstance() {
        if(instance == null)
            instance = new BraletiaSdk();
        return instance;
    }

    public static void prepareBluetoothServices() {
        TTLockClient.getDefault().prepareBTService(appContext);
        GatewayClient.getDefault().prepareBTService(appContext);
    }

    public final void fetchSmartlockCredentials() {
        Callback<JsonObject> callback = new Callback<JsonObject>() {
            @Override
            public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                Log.e("BraletiaSDKBase", "Get Smartlock Credentials Response");
                // A null response or failed HTTP status clears all stored credentials, while a
                // network failure in onFailure leaves them in place.
                if (response != null && response.isSuccessful()) {
                    Log.e("BraletiaSDKBase", "Get Smartlock Credentials Success");
                    JsonObject body = response.body();
                    // If the body lacks the credentials key or the parsed list is null, storage
                    // stays unchanged; an empty list clears it and inserts nothing. Example: a
                    // list of two credentials clears storage, then commits two separate
                    // transactions.
                    if (body.has(SmartlockCredentialsJson.SMARTLOCK_CREDENTIALS_JSON_FIELD)) {
                        Gson jp = new Gson();
                        SmartlockCredentialsJson smartlockCredentialsJson = jp.fromJson(response.body(), SmartlockCredentialsJson.class);
                        if (smartlockCredentialsJson.getSmartlockCredentials() != null) {
                            credentialRepository.clearDevices();
                            if (smartlockCredentialsJson.getSmartlockCredentials().size() > 0)
                                for (SmartlockCredentialJson smartlockCredentialJson : smartlockCredentialsJson.getSmartlockCredentials()) {
                                    Log.e("BraletiaSDKBase", "Inserting Smartlock Credential");
                                    // Uses the Realm opened in init; Realm instances are confined
                                    // to the thread that opened them, so this callback must run on
                                    // that thread. Each credential gets its own transaction, so a
                                    // failure midway keeps those already committed.
                                    final io.realm.Realm realm = credentialRepository.realm;
                                    realm.beginTransaction();
                                    realm.where(SmartlockCredential.class).findAll();
                                    SmartlockCredential credential = new SmartlockCredential();
                                    credential.setMacAddress(smartlockCredentialJson.getMac());
                                    credential.setToken(smartlockCredentialJson.getToken());
                                    credential.setDateType(smartlockCredentialJson.getDateType());
                                    credential.setWeekdays(smartlockCredentialJson.getWeekdays());
                                    credential.setStartHour(smartlockCredentialJson.getStartHour());
                                    credential.setEndHour(smartlockCredentialJson.getEndHour());
                                    credential.setStartMinutes(smartlockCredentialJson.getStartMinutes());
                                    credential.setEndMinutes(smartlockCredentialJson.getEndMinutes());
                                    credential.setStartUnixTimestamp(smartlockCredentialJson.getStartUnixTimestamp());
                                    credential.setEndUnixTimestamp(smartlockCredentialJson.getEndUnixTimestamp());
                                    credential.setOneTime(smartlockCredentialJson.getIsOneTime());
                                    // Overwrites an existing row with the same primary key instead
                                    // of adding a duplicate.
                                    realm.copyToRealmOrUpdate(credential);
                                    realm.commitTransaction();
                                }
                        }
                    }
                } else {
                    Log.e("BraletiaSDKBase", "Get Smartlock Credentials Error");
                    credentialRepository.clearDevices();
                }
            }

            @Override
            public final void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("BraletiaSDKBase", "Get Smartlock Credentials Error");
            }
        };

        // Unboxes useBraletiaServer, so a null flag passed to init() throws NullPointerException
        // here.
        if (useBraletiaServer)
            server.getSmartlockCredentials(clientId, clientSecret).enqueue(callback);
        else
            server.getSmartlockCredentialsBraletia(clientId, clientSecret).enqueue(callback);
    }

    public final void init(Context context, String clientId, String clientSecret, Boolean useBraletiaServer) {
        BraletiaSdk.appContext = context;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.useBraletiaServer = useBraletiaServer;
        // Set before the server, Realm and services exist, and never reset in this class.
        initialized = Boolean.TRUE;
        this.server = UrlUtils.baseUrl("https://api.lockcloud.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BraletiaServerInterface.class);
        // Realm.init must run before any Realm is opened and before HelperFunctions is loaded,
        // because that class's static block builds the RealmConfiguration used below.
        io.realm.Realm.init(context);
        // The sync task and both services get the same server, credentials and flag, so they all
        // use the same endpoint choice.
        this.syncTask = new CommandResender(this.server, clientId, clientSecret, useBraletiaServer);
        this.smartlockService = new SmartlockManager(context, this.server, this.syncTask, clientId, clientSecret, useBraletiaServer);
        this.gatewayService = new PasscodeAuthorizer(context, this.server, this.syncTask, clientId, clientSecret, useBraletiaServer);
        this.credentialRepository = new UserStore(io.realm.Realm.getInstance(HelperFunctions.realmConfiguration), 3);
        this.lockRepository = new InviteEventStore(io.realm.Realm.getInstance(HelperFunctions.realmConfiguration));
        // Called only after credentialRepository is assigned, since the response callback writes
        // through it.
        fetchSmartlockCredentials();
        if (!syncStarted) {
            // Runs the sync task on a new single-thread executor, off the calling thread.
            Executors.newSingleThreadExecutor().execute(syncTask);
            syncStarted = true;
        }
    }

}
