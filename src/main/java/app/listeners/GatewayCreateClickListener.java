/*
 * Validates the gateway form, then starts a Bluetooth gateway scan and hands the wifi credentials
 * and the place's lock-account data to a scan callback. The activity's presenter supplies the user
 * that initialises the SDK and owns the progress bar. Every failure before the scan goes to a
 * single GatewayInitErrorListener built on that presenter. Control ends at a validation message or
 * an init error, or it continues in GatewayScanCallback, with GatewayNotFoundTask posted as a
 * timeout.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.invite.CreateGatewayStep3Presenter;
import app.invite.GatewayInitErrorListener;
import app.lock.callbacks.GatewayNotFoundTask;
import app.lock.callbacks.GatewayScanCallback;
import app.lock.callbacks.SmartlockManager;
import app.scan.LockInfo;
import records.PlaceRealm;
import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep3Activity;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import com.ttlock.bl.sdk.gateway.api.GatewayClient;

public final class GatewayCreateClickListener implements View.OnClickListener {
    public final CreateGatewayStep3Activity activity;

    public GatewayCreateClickListener(CreateGatewayStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Fields are checked in the order name, SSID, password. Only the first empty one is
        // reported, and nothing else runs.
        if (this.activity.nameField.getText().toString().isEmpty()) {
            this.activity.showMessage("É necessário um nome para o gateway.");
        } else if (this.activity.ssidField.getText().toString().isEmpty()) {
            this.activity.showMessage("É necessário preencher o nome da sua rede wifi.");
        } else if (this.activity.passwordField.getText().toString().isEmpty()) {
            this.activity.showMessage("É necessário preencher a senha da sua rede wifi.");
        } else {
            // The entered gateway name is written into the lock info's address field, and the lock
            // info is later passed whole to the scan callback.
            this.activity.lockInfo.address = this.activity.nameField.getText().toString();
            String wifiName = this.activity.ssidField.getText().toString();
            String wifiPassword = this.activity.passwordField.getText().toString();
            CreateGatewayStep3Presenter presenter = this.activity.presenter;
            LockInfo lockInfo = this.activity.lockInfo;
            PlaceRealm profile = this.activity.selectedPlace;
            CreateGatewayStep3Activity presenterActivity = presenter.activity;
            // Shown before any check, so every outcome must clear it again.
            View progressView = presenterActivity.progressBar;
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }

            UserJson user = presenter.presenter.loadUser();
            BraletiaSdk sdk = BraletiaSdk.getInstance();
            // Init runs on every click with the stored user's id and mobile token. The static
            // initialized flag is tested only after this call.
            sdk.init(presenterActivity, String.valueOf(user.getId()), user.getMobileToken(), false);
            // The place id is narrowed from long to int before it goes to the callback.
            int numericId = (int)profile.getPlaceId();
            // A missing or non-numeric id text clears the progress bar and is reported to the user.
            int idValue;
            try {
                idValue = Integer.valueOf(profile.getTtlockUserId());
            } catch (NumberFormatException e) {
                if (progressView != null) {
                    progressView.setVisibility(View.GONE);
                }
                this.activity.showMessage("Não foi possível ler o identificador do usuário da fechadura.");
                return;
            }
            // The place note is handed to the scan callback as its credential argument.
            String credential = profile.getNote();
            GatewayInitErrorListener errorListener = new GatewayInitErrorListener(presenter);
            // Checks run in this order: SDK initialised, Bluetooth permission, location
            // permission. Each failure sends the error listener a BraletiaError with the matching
            // code and an empty message, and no scan starts.
            if (BraletiaSdk.initialized) {
                SmartlockManager smartlockManager = sdk.smartlockService;
                Context context = smartlockManager.context;
                boolean bluetoothGranted = HelperFunctions.isBluetoothPermissionGranted(context);
                BraletiaError error;
                if (!bluetoothGranted) {
                    error = new BraletiaError();
                    error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                    error.message = "";
                    errorListener.onInitError(error);
                } else if (HelperFunctions.isLocationPermissionGranted(context)) {
                    // Posted after the scan timeout to report that no gateway was found.
                    GatewayNotFoundTask timeoutTask = new GatewayNotFoundTask(errorListener);
                    // Bluetooth services are prepared before the scan is started.
                    HelperFunctions.prepareBluetoothServices(context);
                    // The no-argument Handler binds to the looper of the calling thread, here the
                    // thread that delivered the click.
                    Handler handler = new Handler();
                    // The callback receives the handler and the timeout task along with the wifi
                    // and lock data.
                    GatewayScanCallback scanCallback = new GatewayScanCallback(smartlockManager, lockInfo, handler, timeoutTask, idValue, credential, wifiName, wifiPassword, numericId, errorListener);
                    GatewayClient.getDefault().startScanGateway(scanCallback);
                    // The timeout is posted only after the scan has been started.
                    handler.postDelayed(timeoutTask, HelperFunctions.scanTimeoutMillis);
                } else {
                    error = new BraletiaError();
                    error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                    error.message = "";
                    errorListener.onInitError(error);
                }
            } else {
                BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
                error.message = "";
                errorListener.onInitError(error);
            }

        }
    }
}
