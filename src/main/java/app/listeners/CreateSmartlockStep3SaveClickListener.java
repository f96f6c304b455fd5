/*
 * Save button handler for the third smartlock creation step. It checks that a name was typed,
 * stores it in the smartlock's address field, shows the progress bar and initializes the Braletia
 * SDK for the stored user. Once the SDK reports itself initialized and both Bluetooth and location
 * permissions are granted, it starts a TTLock scan. The LockScanCallback and a timeout task share
 * one SmartlockInitListener, so the scan and its timeout report through the same presenter. Every
 * failure path builds a BraletiaError with an empty message and passes it to onInitError.
 */
package app.listeners;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.invite.SmartlockInitListener;
import app.lock.callbacks.LockScanCallback;
import app.lock.callbacks.ScanTimeoutTask;
import app.lock.callbacks.SmartlockManager;
import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep3Activity;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import br.com.taldator.braletia_android_sdk.HelperFunctions;
import br.com.taldator.braletia_android_sdk.BraletiaError;
import br.com.taldator.braletia_android_sdk.BraletiaSdk;

import com.ttlock.bl.sdk.api.TTLockClient;

/**
 * Classe responsável por escutar o click do botão para confirmar a inicialização do smartlock.
 */
public final class CreateSmartlockStep3SaveClickListener implements View.OnClickListener {
    public final CreateSmartlockStep3Activity activity;

    public CreateSmartlockStep3SaveClickListener(final CreateSmartlockStep3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //Verificação para ver se ele colocou o nome
        if (activity.nameText.getText().toString().isEmpty()) {
            activity.showMessage("\u00c9 necess\u00e1rio um nome para smartlock.");
        } else {
            // The name is stored before scanning because this same smartlock object is handed to
            // LockScanCallback below.
            activity.smartlock.address = activity.nameText.getText().toString();

            //Iniciando o smartlock
            final CreateSmartlockStep3Activity view = activity.presenter.activity;
            final long placeId = activity.selectedPlace.getPlaceId();
            final View loadingView = view.progressBar;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            final UserJson user = activity.presenter.smartlockRepository.loadUser();
            final BraletiaSdk sdk = BraletiaSdk.getInstance();
            // Initialization uses the application context. The result is read from
            // BraletiaSdk.initialized below.
            sdk.init(view.getApplicationContext(), String.valueOf(user.getId()), user.getMobileToken(), Boolean.FALSE);
            final int placeIdValue = (int) placeId;
            final SmartlockInitListener listener = new SmartlockInitListener(activity.presenter);

            if (BraletiaSdk.initialized) {
                final SmartlockManager manager = sdk.smartlockService;
                final Context context = manager.context;
                // Bluetooth is checked before location, so when both permissions are missing only
                // the Bluetooth error is reported.
                if (!HelperFunctions.isBluetoothPermissionGranted(context)) {
                    final BraletiaError error = new BraletiaError();
                    error.errorCode = BraletiaError.ErrorCode.BLUETOOTH_PERMISSION_NOT_GRANTED;
                    error.message = "";
                    listener.onInitError(error);
                } else if (!HelperFunctions.isLocationPermissionGranted(context)) {
                    final BraletiaError error = new BraletiaError();
                    error.errorCode = BraletiaError.ErrorCode.LOCATION_PERMISSION_NOT_GRANTED;
                    error.message = "";
                    listener.onInitError(error);
                } else {
                    // Procura o smartlock e encerra a busca ao fim do tempo limite
                    final ScanTimeoutTask timeoutTask = new ScanTimeoutTask(listener);
                    // Bluetooth services are prepared only on this path, after both permission
                    // checks pass.
                    HelperFunctions.prepareBluetoothServices(context);
                    // A Handler built with no arguments binds to the calling thread's looper, the
                    // UI thread for a click, so the timeout task runs there. The same handler and
                    // task are also passed into the scan callback.
                    final Handler handler = new Handler();
                    TTLockClient.getDefault().startScanLock(new LockScanCallback(manager, activity.smartlock, handler, timeoutTask, placeIdValue, listener));
                    // The timeout task is posted after the scan has started and runs
                    // scanTimeoutMillis later.
                    handler.postDelayed(timeoutTask, HelperFunctions.scanTimeoutMillis);
                }
            } else {
                // This branch is reached when init above left BraletiaSdk.initialized false, and
                // no scan is started.
                final BraletiaError error = new BraletiaError();
                error.errorCode = BraletiaError.ErrorCode.SDK_NOT_INIT;
                error.message = "";
                listener.onInitError(error);
            }
        }
    }
}
