/*
 * Next handler for the CPF/RG registration step: it validates CPF and RG for residents or the
 * passport for foreigners, saves them to preferences and opens the photo step. It mirrors the
 * identity part of CompleteNextClickListener, without any e-mail check or extra intent data.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCPFAndRGActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;

import app.core.CommonUtils;
import preferences.PreferenceStore;

import com.google.android.material.snackbar.Snackbar;

public final class CpfRgNextClickListener implements View.OnClickListener {
    public final RegisterCPFAndRGActivity activity;

    public CpfRgNextClickListener(RegisterCPFAndRGActivity activity) {
        this.activity = activity;
    }

    /**
     * Checks stop at the first failure with one snackbar. For a resident, a missing CPF or RG is
     * reported before the CPF format, and the passport is checked only in foreigner mode.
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
        }

        // Runs only when none of the three checks failed.
        if (fieldsAreFilledCorrectly) {
            /* Save data into SharedPreferences */
            if (!activity.foreignerSwitch.isChecked()) {
                // CPF is stored as typed and RG trimmed, and the passport key is removed, so the
                // preferences end up holding one document kind.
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
                // Foreigner branch keeps only the trimmed passport and deletes both the CPF and RG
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

            /* Launch next activity */
            Intent intent = new Intent(activity, RegisterPhotoActivity.class);
            // Unlike the complete-registration flow, the photo step is started with no intent
            // extras.
            activity.startActivity(intent);
            activity.finish();
            // Set after finish; it gives the forward move a slide from the right.
            activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
        }
    }
}
