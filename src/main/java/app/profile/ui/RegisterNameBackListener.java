/*
 * Back handler on the first registration step. It removes every registration value this flow keeps
 * in PreferenceStore (name, surname, email, password and the three document keys) and then goes
 * back and finishes the activity. An abandoned sign-up therefore leaves none of those values
 * stored.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterNameActivity;

import preferences.PreferenceStore;

public final class RegisterNameBackListener implements View.OnClickListener {

    public final RegisterNameActivity activity;

    public RegisterNameBackListener(RegisterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterNameActivity activity;

        activity = this.activity;
        // PreferenceStore.init is repeated before each remove, as elsewhere in the flow, and each
        // removal is applied on its own.
        PreferenceStore.init(activity);
        PreferenceStore.remove("name_key_shared_pref").apply();
        activity = this.activity;
        PreferenceStore.init(activity);
        PreferenceStore.remove("surname_key_shared_pref").apply();
        activity = this.activity;
        PreferenceStore.init(activity);
        PreferenceStore.remove("email_key_shared_pref").apply();
        activity = this.activity;
        PreferenceStore.init(activity);
        // The key is spelled "pasword_key_shared_pref" here and in RegisterPasswordNextListener;
        // both spellings must stay identical for this removal to reach the stored password.
        PreferenceStore.remove("pasword_key_shared_pref").apply();
        activity = this.activity;
        PreferenceStore.init(activity);
        PreferenceStore.remove("cpf_key_shared_pref").apply();
        activity = this.activity;
        PreferenceStore.init(activity);
        PreferenceStore.remove("rg_key_shared_pref").apply();
        activity = this.activity;
        PreferenceStore.init(activity);
        PreferenceStore.remove("passport_key_shared_pref").apply();
        // Back handling runs before the transition override and the explicit finish.
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        activity.finish();
    }
}
