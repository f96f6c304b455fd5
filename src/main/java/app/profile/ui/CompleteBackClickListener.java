/*
 * Back handler for the complete-registration screen. It deletes the stored photo, e-mail, CPF, RG,
 * passport, first-name and surname preference keys, then leaves the screen with a left slide. Each
 * key gets its own init, remove and apply sequence, and all removals are issued before navigation
 * starts.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;

import preferences.PreferenceStore;

public final class CompleteBackClickListener implements View.OnClickListener {
    /**
     * Screen whose saved entries are cleared and which is closed on click.
     */
    public final RegisterCompleteRegistrationCPFAndRGAndEmailActivity activity;

    public CompleteBackClickListener(RegisterCompleteRegistrationCPFAndRGAndEmailActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // Remove user data from SharedPreferences
        PreferenceStore.init(activity);
        PreferenceStore.remove("photo_key_shared_pref").apply();

        PreferenceStore.init(activity);
        PreferenceStore.remove("email_key_shared_pref").apply();

        PreferenceStore.init(activity);
        PreferenceStore.remove("cpf_key_shared_pref").apply();

        PreferenceStore.init(activity);
        PreferenceStore.remove("rg_key_shared_pref").apply();

        PreferenceStore.init(activity);
        PreferenceStore.remove("passport_key_shared_pref").apply();

        PreferenceStore.init(activity);
        PreferenceStore.remove("user_first_name_key_shared_pref").apply();

        PreferenceStore.init(activity);
        PreferenceStore.remove("user_surname_name_key_shared_pref").apply();

        // onBackPressed runs first; then the left-slide transition is set and the activity is
        // finished explicitly.
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        activity.finish();
    }
}
