/*
 * Next handler for the complete-registration screen: it validates the identity and e-mail fields,
 * saves them to preferences and moves on to the photo step. Validation and saving both branch on
 * the foreigner switch. CPF and RG are kept for residents and the passport for foreigners, and the
 * other kind is removed. Nothing is saved and no screen opens when any check fails.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;

import app.core.CommonUtils;
import preferences.PreferenceStore;

import com.google.android.material.snackbar.Snackbar;

public final class CompleteNextClickListener implements View.OnClickListener {
    public final RegisterCompleteRegistrationCPFAndRGAndEmailActivity activity;

    public CompleteNextClickListener(RegisterCompleteRegistrationCPFAndRGAndEmailActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks run in order and stop at the first failure, so only one snackbar appears per click.
     * For a resident, a blank CPF or RG is reported before the CPF format is checked, and the
     * e-mail is checked only after the identity fields pass.
     */
    @Override public void onClick(View v) { boolean fieldsAreFilledCorrectly = true;
        // Validate Brazilian CPF or Passport field
        if (!activity.foreignerSwitch.isChecked() &&
                (CommonUtils.isBlank(activity.cpfField.getText().toString()) ||
                        CommonUtils.isBlank(activity.rgField.getText().toString()))) {
            Snackbar.make(activity.continueLayout,
                    activity.getResources().getString(R.string.error_cpf_rg_required),
                    Snackbar.LENGTH_SHORT).show();
            fieldsAreFilledCorrectly = false;
        } else if (!activity.foreignerSwitch.isChecked() &&
                !CommonUtils.isValidCpf(activity.cpfField.getText().toString())) {
            Snackbar.make(activity.continueLayout,
                    activity.getResources().getString(R.string.error_cpf_invalid),
                    Snackbar.LENGTH_SHORT).show();
            fieldsAreFilledCorrectly = false;
        } else if (activity.foreignerSwitch.isChecked() &&
                CommonUtils.isBlank(activity.passportField.getText().toString())) {
            Snackbar.make(activity.continueLayout,
                    activity.getResources().getString(R.string.error_passport_required),
                    Snackbar.LENGTH_SHORT).show();
            fieldsAreFilledCorrectly = false;
        } else if (CommonUtils.isBlank(activity.emailField.getText().toString())) {
            /* Validate e-mail */
            Snackbar.make(activity.continueLayout,
                    activity.getResources().getString(R.string.error_email_required),
                    Snackbar.LENGTH_SHORT).show();
            fieldsAreFilledCorrectly = false;
        } else if (!CommonUtils.isValidEmail(activity.emailField.getText().toString())) {
            Snackbar.make(activity.continueLayout,
                    activity.getResources().getString(R.string.error_email),
                    Snackbar.LENGTH_SHORT).show();
            fieldsAreFilledCorrectly = false;
        }

        // Reached only when no check in the chain above failed.
        if (fieldsAreFilledCorrectly) {
            /* Save data into SharedPreferences */
            if (!activity.foreignerSwitch.isChecked()) {
                // CPF is saved as typed, while RG is trimmed; the passport key is removed so the
                // store holds only the resident documents.
                PreferenceStore.init(activity);
                PreferenceStore.Editor cpfEditor = PreferenceStore.edit("cpf_key_shared_pref");
                cpfEditor.value = activity.cpfField.getText().toString();
                cpfEditor.apply();
                PreferenceStore.init(activity);
                PreferenceStore.Editor rgEditor = PreferenceStore.edit("rg_key_shared_pref");
                rgEditor.value = activity.rgField.getText().toString().trim();
                rgEditor.apply();
                PreferenceStore.init(activity);
                PreferenceStore.remove("passport_key_shared_pref").apply();
            } else {
                // Foreigner branch: saves the trimmed passport and removes both the CPF and RG
                // keys.
                PreferenceStore.init(activity);
                PreferenceStore.Editor passportEditor = PreferenceStore.edit("passport_key_shared_pref");
                passportEditor.value = activity.passportField.getText().toString().trim();
                passportEditor.apply();
                PreferenceStore.init(activity);
                PreferenceStore.remove("cpf_key_shared_pref").apply();
                PreferenceStore.init(activity);
                PreferenceStore.remove("rg_key_shared_pref").apply();
            }

            PreferenceStore.init(activity);
            PreferenceStore.Editor emailEditor = PreferenceStore.edit("email_key_shared_pref");
            emailEditor.value = activity.emailField.getText().toString().trim();
            emailEditor.apply();

            PreferenceStore.init(activity);
            // Records whether the entered e-mail equals activity.userEmail, as the string "true"
            // or "false"; equals compares the untrimmed field text exactly, case included.
            PreferenceStore.Editor sameEmailEditor = PreferenceStore.edit("user_has_same_from_fb_email");
            sameEmailEditor.value = String.valueOf(
                    activity.emailField.getText().toString().equals(activity.userEmail));
            sameEmailEditor.apply();

            /* Launch next activity */
            Intent intent = new Intent(activity, RegisterPhotoActivity.class);
            // Marks the photo step as part of complete registration; ConfirmationBackClickListener
            // forwards the same key when it returns to that step.
            intent.putExtra("intent_extra_is_complete_registration",
                    true);
            activity.startActivity(intent);
            // finish is called before overridePendingTransition, and the right-slide animation is
            // set for the activity just started.
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        }
    }
}
