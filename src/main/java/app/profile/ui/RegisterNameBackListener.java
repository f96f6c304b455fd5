package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterNameActivity;

import app.prefs.PreferenceStore;

public final class RegisterNameBackListener implements View.OnClickListener {

    public final RegisterNameActivity activity;

    public RegisterNameBackListener(RegisterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterNameActivity activity;

        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("name_key_shared_pref").save();
        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("surname_key_shared_pref").save();
        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("email_key_shared_pref").save();
        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("pasword_key_shared_pref").save();
        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("cpf_key_shared_pref").save();
        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("rg_key_shared_pref").save();
        activity = this.activity;
        PreferenceStore.open(activity);
        PreferenceStore.clear("passport_key_shared_pref").save();
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        activity.finish();
    }
}
