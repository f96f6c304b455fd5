package callbacks;

import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;

/**
 * Answer to the location permission asked by the TTLock lock screen. A refusal shows the
 * permission warning; a grant needs nothing more, the user repeats the action.
 */
public final class LocationPermissionCallback implements ActivityResultCallback<Boolean> {
    public final Object target;
    public final int kind;

    public LocationPermissionCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Boolean granted) {
        TtlockSmartlockActivity activity = (TtlockSmartlockActivity) this.target;
        if (!granted) {
            Toast.makeText(activity.activity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
        }
    }
}
