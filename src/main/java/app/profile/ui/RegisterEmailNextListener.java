/*
 * Continue handler on the registration email step. It rejects a blank or malformed address with a
 * snackbar on the continue button. Otherwise it stores the trimmed address under
 * "email_key_shared_pref" and moves to the password step, finishing this one.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPasswordActivity;

import app.core.CommonUtils;
import preferences.PreferenceStore;

import com.google.android.material.snackbar.Snackbar;

public final class RegisterEmailNextListener implements View.OnClickListener {

    public final RegisterEmailActivity activity;

    public RegisterEmailNextListener(RegisterEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterEmailActivity activity = this.activity;
        boolean result = true;
        // Blank is tested before format so each case gets its own message, and only the first
        // failure is shown.
        if (CommonUtils.isBlank(activity.emailField.getText().toString())) {
            Snackbar.make(activity.continueButton, activity.getResources().getString(R.string.error_email_required), Snackbar.LENGTH_SHORT).show();
            result = false;
        } else if (!CommonUtils.isValidEmail(activity.emailField.getText().toString())) {
            Snackbar.make(activity.continueButton, activity.getResources().getString(R.string.error_email), Snackbar.LENGTH_SHORT).show();
            result = false;
        }
        if (result) {
            // init is called with the activity before each edit, the same pattern the other
            // registration steps use.
            PreferenceStore.init(activity);
            PreferenceStore.Editor editor = PreferenceStore.edit("email_key_shared_pref");
            editor.value = activity.emailField.getText().toString().trim();
            editor.apply();
        }
        if (result) {
            Intent it = new Intent(activity, RegisterPasswordActivity.class);
            activity.startActivity(it);
            // finish runs before the transition override, so the email step leaves the back stack
            // while the slide-from-right animation plays.
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        }
    }
}
