package listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;

/**
 * Answer to the "turn Bluetooth on" request of the passcode screen. Anything but RESULT_OK asks
 * the user to enable Bluetooth.
 */
public final class EnableBluetoothResultListener implements ActivityResultCallback<ActivityResult> {
    public final CreateTtlockSmartlockPasswordActivity activity;

    public EnableBluetoothResultListener(CreateTtlockSmartlockPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            Toast.makeText(activity.activity, R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
        }
    }
}
