/*
 * Receives the outcome of smartlock initialisation for the third creation-step screen, which it
 * reaches through SmartlockState. On success it hides the progress bar, shows a success message
 * and starts BottomNavigationActivity. On error it logs the error, then works on the UI thread: a
 * not-found error gets a long Toast, and any other error a generic failure message.
 */
package app.invite;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateSmartlockStep3Activity;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia_android_sdk.BraletiaError;

import listener.SmartlockCallback;

public final class SmartlockInitListener implements SmartlockCallback {

    public final SmartlockState presenter;

    public SmartlockInitListener(SmartlockState presenter) {
        this.presenter = presenter;
    }

    /**
     * Unlike onInitError, this changes views without posting to the UI thread, so it has to be
     * called on the main thread.
     */
    public void onInitSuccess() {

        if (presenter.activity.progressBar != null) {
            presenter.activity.progressBar.setVisibility(View.GONE);
        }

        presenter.activity.showMessage(R.string.smartlock_created_successfully);

        Intent intent = new Intent(presenter.activity, BottomNavigationActivity.class);
        presenter.activity.startActivity(intent);
    }

    public void onInitError(final BraletiaError error) {
        Log.e("=============","Braletia Init Smartlock Error -> " + error.toString());

        // runOnUiThread lets the SDK call this from any thread while the views are still changed
        // on the main thread.
        presenter.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (presenter.activity.progressBar != null) {
                    presenter.activity.progressBar.setVisibility(View.GONE);
                }

                if (error.errorCode == BraletiaError.ErrorCode.SMARTLOCK_NOT_FOUND_ERROR) {
                    CreateSmartlockStep3Activity activity = presenter.activity;
                    // The not-found case uses a long Toast instead of showMessage, so that message
                    // stays on screen longer.
                    Toast.makeText(activity, R.string.smartlock_not_found, Toast.LENGTH_LONG).show();
                }
                else {
                    presenter.activity.showMessage(R.string.smartlock_create_failed);
                }

            }
        });
    }
}
