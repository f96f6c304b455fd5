/*
 * Serves as either an activity-result callback or a swipe-to-refresh listener, casting the shared
 * owner to whatever type the invoked role needs.
 */
package app.listeners;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;


import java.io.File;
import java.util.List;

/**
 * The owner decides which role works: it must be a CreateTtlockSmartlockPasswordActivity for
 * onActivityResult and an InviteCreatedByUserFragment for onRefresh, or the cast throws
 * ClassCastException.
 */
public final class CreatePasswordCallbacks implements androidx.activity.result.ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;

    public CreatePasswordCallbacks(Object owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        CreateTtlockSmartlockPasswordActivity passwordActivity = (CreateTtlockSmartlockPasswordActivity) this.owner;
        ActivityResult result = (ActivityResult) obj;
        // Any result code other than RESULT_OK, cancellation included, shows the enable-Bluetooth
        // toast; an OK result does nothing here.
        if (result.getResultCode() != Activity.RESULT_OK) {
            Toast.makeText(passwordActivity.activity, R.string.enable_bluetooth, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onRefresh() {
        ((InviteCreatedByUserFragment) this.owner).presenter.refresh();
    }
}
