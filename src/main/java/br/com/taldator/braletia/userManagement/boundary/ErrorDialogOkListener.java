package br.com.taldator.braletia.userManagement.boundary;

import android.content.DialogInterface;
import android.content.Intent;

import preferences.PreferenceStore;

/**
 * This is the OK handler for every alert from showAlert, including the success confirmation. It
 * wipes the stored registration fields, including password and photo path, then returns to
 * WelcomeActivity and finishes the confirmation screen.
 */
public final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    private final ErrorDialogRunnable runnable;

    public ErrorDialogOkListener(ErrorDialogRunnable errorDialogRunnable) {
        this.runnable = errorDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        RegisterConfirmationActivity activity = this.runnable.activity;
        // init runs before each removal. Some keys are removed twice, and the second removal finds
        // nothing.
        PreferenceStore.init(activity);
        PreferenceStore.edit("name_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("surname_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("email_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("rg_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("cpf_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("passport_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("pasword_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("photo_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("email_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("cpf_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("rg_key_shared_pref").remove();
        PreferenceStore.init(activity);
        PreferenceStore.edit("passport_key_shared_pref").remove();
        RegisterConfirmationActivity registerConfirmationActivity = this.runnable.activity;
        registerConfirmationActivity.startActivity(new Intent(registerConfirmationActivity, WelcomeActivity.class));
        registerConfirmationActivity.finish();
    }
}
