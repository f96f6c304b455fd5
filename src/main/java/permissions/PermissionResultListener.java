package permissions;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep2Activity;

/**
 * Answer to the location permission asked by the smartlock scan (step 2). A grant starts the scan
 * again; a refusal shows the permission warning.
 */
public final class PermissionResultListener implements ActivityResultCallback<Boolean> {
    public final Object target;
    public final int kind;

    public PermissionResultListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        CreateSmartlockStep2Activity activity = (CreateSmartlockStep2Activity) this.target;
        if (!granted) {
            Toast.makeText(activity.getBaseContext(), R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
        } else {
            activity.presenter.startLockScan();
        }
    }
}
