/*
 * One adapter class serving several unrelated listener roles; the target object and kind decide
 * what each callback does. onActivityResult switches on kind: 1 handles a result for the Wi-Fi
 * configuration screen, 2 starts the gateway scan on success, and any other value handles a
 * Boolean result. onRefresh reloads invite guests, onMenuItemClick serves the reservations
 * toolbar, and commitContentFromIme passes keyboard content to a View. Each method casts target to
 * the type it needs, so an adapter must be built with the target its callback expects, or the cast
 * throws ClassCastException.
 */
package app.ui.listeners;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.braletia.open.NavigationHost;
import app.reservation.listeners.ReservationsFragment;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep2Activity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;

public final class CallbackAdapter implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    /**
     * Screen, fragment or View that the callbacks act on; it is cast again in each method.
     */
    public final Object target;
    /**
     * Consulted only by onActivityResult.
     */
    public final int kind;

    public CallbackAdapter(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object o) {
        switch (this.kind) {
            case 1:
                ConfigureWifiActivity configureWifiActivity = (ConfigureWifiActivity) this.target;
                ActivityResult activityResult = (ActivityResult) o;
                configureWifiActivity.getClass();
                // -1 is Activity.RESULT_OK; any other result code shows the enable_bluetooth
                // toast, and success does nothing here.
                if (activityResult.getResultCode() != -1) {
                    Toast.makeText(configureWifiActivity, R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 2:
                CreateGatewayStep2Activity createGatewayStep2Activity = (CreateGatewayStep2Activity) this.target;
                ActivityResult activityResult2 = (ActivityResult) o;
                createGatewayStep2Activity.getClass();
                // Only RESULT_OK starts the scan through the activity's scanner; any other result
                // shows a toast using the base context.
                if (activityResult2.getResultCode() == -1) {
                    createGatewayStep2Activity.scanner.startGatewayScan();
                    return;
                } else {
                    Toast.makeText(createGatewayStep2Activity.getBaseContext(), R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                // Every kind other than 1 and 2 lands here, and the result must be a Boolean;
                // false shows a warning through the activity's activity field, true does nothing.
                CreateTtlockSmartlockPasswordActivity createTtlockSmartlockPasswordActivity = (CreateTtlockSmartlockPasswordActivity) this.target;
                Boolean bool = (Boolean) o;
                int i3 = CreateTtlockSmartlockPasswordActivity.NONE;
                createTtlockSmartlockPasswordActivity.getClass();
                if (!bool.booleanValue()) {
                    Toast.makeText(createTtlockSmartlockPasswordActivity.activity, R.string.warning_necessary_permission, Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onRefresh() {
        CreateInviteSelectGuestActivity activity = (CreateInviteSelectGuestActivity) this.target;
        // Reloads using the activity's stored parameters.
        activity.presenter.loadGuests(activity.parameters, null);
    }

    /**
     * Passes keyboard content to the target View. On API 25 and above, when the grant-read flag is
     * set, URI permission is requested first and the InputContentInfo is added to the extras. A
     * failed request returns false so the caller can fall back. The content is then sent as
     * SOURCE_INPUT_METHOD.
     */
    public boolean commitContentFromIme(InputContentInfoCompat inputContentHolder, int i, Bundle bundle) {
        Bundle bundle2;
        View view = (View) target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            if ((i & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    inputContentHolder.requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                InputContentInfo inputContentInfo = (InputContentInfo) inputContentHolder.unwrap();
                // A copy is written so the caller's bundle is left unchanged.
                if (bundle == null) {
                    bundle2 = new Bundle();
                } else {
                    bundle2 = new Bundle(bundle);
                }
                bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
                bundle = bundle2;
            }
        }
        InputContentInfoCompat contentInfoSource = inputContentHolder;
        ClipData clipData = new ClipData(contentInfoSource.getDescription(), new ClipData.Item(contentInfoSource.getContentUri()));
        ContentInfoCompat.Builder builder = new ContentInfoCompat.Builder(clipData, ContentInfoCompat.SOURCE_INPUT_METHOD);
        builder.setLinkUri(contentInfoSource.getLinkUri());
        builder.setExtras(bundle);
        // A null result means the view consumed the whole payload
        if (ViewCompat.performReceiveContent(view, builder.build()) == null) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ReservationsFragment reservationsFragment = (ReservationsFragment) this.target;
        int i = ReservationsFragment.DEFAULT_STATE;
        // The host is resolved lazily from the attached activity; the isAdded and getActivity
        // checks avoid the cast while detached, and the activity must implement NavigationHost.
        if (reservationsFragment.host == null && reservationsFragment.isAdded() && reservationsFragment.getActivity() != null) {
            reservationsFragment.host = (NavigationHost) reservationsFragment.getActivity();
        }
        int itemId = menuItem.getItemId();
        // Only action_settings acts, by calling onSosRequested; every item is reported as handled
        // because the method returns true for all.
        if (itemId == R.id.action_settings) {
            NavigationHost navigationHost = reservationsFragment.host;
            if (!(navigationHost == null)) {
                navigationHost.onSosRequested();
            }
        }
        return true;
    }

    }
