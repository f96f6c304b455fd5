/*
 * Shared callback whose behavior is chosen by the kind number given at construction. As an
 * activity-result callback it reacts to permission or Bluetooth-enable results for several
 * screens, and as a pull-to-refresh listener it refreshes reservations. The target is cast to the
 * class that the kind expects, so a target that doesn't match its kind throws ClassCastException
 * when the result arrives.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.reservation.listeners.ReservationsFragment;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep2Activity;
import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep2Activity;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;


public final class ResultCallbackListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Kinds 0 and 1 expect a Boolean permission result and kinds 2 to 4 an ActivityResult; any
     * other value does nothing.
     */
    public final int kind;
    public final Object target;

    public ResultCallbackListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                ConfigureWifiActivity activity =  (ConfigureWifiActivity) target;
                boolean isGranted = (Boolean) result;
                if (!isGranted) {
                    Toast.makeText(activity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
                }
                break;
            // Kind 1 starts the gateway scan only when permission was granted; otherwise it only
            // warns, like kind 0.
            case 1:
                CreateGatewayStep2Activity cgActivity =  (CreateGatewayStep2Activity) target;
                boolean isUserGranted = (Boolean) result;
                if (!isUserGranted) {
                    Toast.makeText(cgActivity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
                } else {
                    cgActivity.scanner.startGatewayScan();
                }
                break;
            // Kind 2 starts the lock scan on RESULT_OK and otherwise asks the user to enable
            // Bluetooth. Kinds 3 and 4 only show that message, for any result code other than
            // RESULT_OK.
            case 2:
                CreateSmartlockStep2Activity smartActivity = (CreateSmartlockStep2Activity) target;
                ActivityResult activityResult = (ActivityResult) result;

                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    smartActivity.presenter.startLockScan();
                } else {
                    Toast.makeText(smartActivity.getBaseContext(), R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                DoorListFragment doorListFragment = (DoorListFragment) target;
                ActivityResult actResult = (ActivityResult) result;
                if (actResult.getResultCode() != Activity.RESULT_OK) {
                    Toast.makeText(doorListFragment.context, R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                TtlockSmartlockActivity ttlockSmartlockActivity = (TtlockSmartlockActivity) target;
                ActivityResult ttActivityResult = (ActivityResult) result;
                if (ttActivityResult.getResultCode() != Activity.RESULT_OK) {
                    Toast.makeText(ttlockSmartlockActivity.activity, R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
                }
                break;
        }

        return;

    }

    @Override
    public void onRefresh() {
        // onRefresh ignores kind and always casts target to ReservationsFragment, so only a
        // listener built with that fragment works for refreshing.
        final ReservationsFragment fragment = (ReservationsFragment) target;
        fragment.presenter.refresh();
    }

}
