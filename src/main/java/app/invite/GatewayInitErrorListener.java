/*
 * Reacts to the outcome of a gateway set-up started from the third creation screen, which it
 * reaches through the presenter's activity. A failure is logged, then handled on the UI thread:
 * the progress bar is hidden and either a not-found toast or a generic create-failed message is
 * shown. Success hides the progress bar, shows a success message and opens the bottom-navigation
 * screen.
 */
package app.invite;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateGatewayStep3Activity;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import app.callbacks.GatewayErrorCallback;

public final class GatewayInitErrorListener implements GatewayErrorCallback {

    public final CreateGatewayStep3Presenter owner;

    public GatewayInitErrorListener(CreateGatewayStep3Presenter cs3p) {
        this.owner = cs3p;
    }

    @Override
    public final void onInitError(final BraletiaError error) {
        Log.e("=============", "Braletia Init Gateway Error -> " + error.toString());

        // Update View in UI thread
        owner.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                if (owner.activity.progressBar != null) {
                    owner.activity.progressBar.setVisibility(View.GONE);
                }
                // Only the gateway-not-found code gets its own text, as a long toast; every other
                // error code falls to the generic failure message.
                if (error.errorCode == BraletiaError.ErrorCode.GATEWAY_NOT_FOUND_ERROR) {
                    CreateGatewayStep3Activity activity = owner.activity;
                    Toast.makeText(activity, R.string.gateway_not_found, Toast.LENGTH_LONG).show();
                } else {
                    owner.activity.showMessage(R.string.gateway_create_failed);
                }
            }
        });
    }
    @Override
    public final void onGatewayCreated() {
        if (owner.activity.progressBar != null) {
            owner.activity.progressBar.setVisibility(View.GONE);
        }

        CreateGatewayStep3Activity activity = owner.activity;
        activity.showMessage(R.string.gateway_created_successfully);
        // Success leads straight to the bottom-navigation screen; the current activity is not
        // finished here, and this path runs on the caller's thread.
        Intent initialActivity = new Intent(activity, BottomNavigationActivity.class);
        activity.startActivity(initialActivity);
    }
}
