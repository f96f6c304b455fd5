/*
 * Continue handler on the first registration step. It requires a non-blank name and then a
 * non-blank surname, and shows a snackbar for the first one that is missing. When both are present
 * it stores each trimmed value in PreferenceStore and opens the email step. It then finishes this
 * step with the slide-from-right animation and posts the registration-started event text through
 * the application object.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterNameActivity;

import app.core.CommonUtils;
import preferences.PreferenceStore;

import com.google.android.material.snackbar.Snackbar;

public final class RegisterNameNextListener implements View.OnClickListener {

    public final RegisterNameActivity activity;

    public RegisterNameNextListener(RegisterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterNameActivity activity = this.activity;
        boolean result = true;
        // The name is checked first, so when both fields are blank only the name error appears.
        if (CommonUtils.isBlank(activity.nameField.getText().toString())) {
            Snackbar.make(activity.continueButton, activity.getResources().getString(R.string.error_name), Snackbar.LENGTH_SHORT).show();
            result = false;
        }  else if (CommonUtils.isBlank(activity.surnameField.getText().toString())) {
            Snackbar.make(activity.continueButton, activity.getResources().getString(R.string.error_surname), Snackbar.LENGTH_SHORT).show();
            result = false;
        }
        if (result) {
            PreferenceStore.init(activity);
            PreferenceStore.Editor editor = PreferenceStore.edit("name_key_shared_pref");
            // Values are trimmed before they are stored, so "  x  " is saved as "x".
            editor.value = activity.nameField.getText().toString().trim();
            editor.apply();

            PreferenceStore.init(activity);
            editor = PreferenceStore.edit("surname_key_shared_pref");
            editor.value = activity.surnameField.getText().toString().trim();
            editor.apply();

            Intent it = new Intent(activity, RegisterEmailActivity.class);
            activity.startActivity(it);
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);

            // The application context is cast to ApplicationApp, so postMessage is reached only
            // when the application is that class; the message is the event string resource.
            ApplicationApp app = (ApplicationApp) activity.getApplicationContext();
            app.postMessage(activity.getResources().getString(R.string.event_user_started_registration_action));
        }
    }
}
