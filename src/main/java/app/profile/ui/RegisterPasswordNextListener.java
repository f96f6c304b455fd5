/*
 * Continue handler on the registration password step. It requires a non-blank password of at least
 * eight characters that contains a digit, an uppercase letter and a lowercase letter. A valid
 * password is stored under "pasword_key_shared_pref", and the document step is opened while this
 * one is finished.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCPFAndRGActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPasswordActivity;

import app.core.CommonUtils;
import preferences.PreferenceStore;

import com.google.android.material.snackbar.Snackbar;

import java.util.regex.Pattern;

public final class RegisterPasswordNextListener implements View.OnClickListener {

    public final RegisterPasswordActivity activity;

    public RegisterPasswordNextListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterPasswordActivity activity = this.activity;
        boolean result = true;
        String password = activity.passwordField.getText().toString();
        // Blank is reported first. After that, a length under eight or a missing digit, uppercase
        // or lowercase letter all share the min-length message. Each pattern matches any text with
        // at least one character of its class, so "Abcdefg1" passes and "abcdefg1" fails the
        // uppercase test.
        if (CommonUtils.isBlank(password)) {
            Snackbar.make(activity.continueButton, activity.getResources().getString(R.string.error_password_required), Snackbar.LENGTH_SHORT).show();
            result = false;
        } else if (password.length() < 8 || !Pattern.compile("(.*[0-9].*){1,}").matcher(password).matches()
                || !Pattern.compile("(.*[A-Z].*){1,}").matcher(password).matches()
                || !Pattern.compile("(.*[a-z].*){1,}").matcher(password).matches()) {
            Snackbar.make(activity.continueButton, activity.getResources().getString(R.string.error_password_min_length), Snackbar.LENGTH_SHORT).show();
            result = false;
        }
        if (result) {
            // A failure while storing is caught and ignored, so the user still moves on to the
            // next step.
            try {
                PreferenceStore.init(activity);
                PreferenceStore.Editor editor = PreferenceStore.edit("pasword_key_shared_pref");
                // The raw, untrimmed text is stored, unlike the name and email steps, so spaces
                // count as part of the password.
                editor.value = activity.passwordField.getText().toString();
                editor.apply();
            } catch (Exception e) {
                // Ignored; registration goes on
            }
        }
        // Navigation depends on the same result flag, so a failed check keeps the user on this
        // step.
        if (result) {
            Intent it = new Intent(activity, RegisterCPFAndRGActivity.class);
            activity.startActivity(it);
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        }
    }
}
