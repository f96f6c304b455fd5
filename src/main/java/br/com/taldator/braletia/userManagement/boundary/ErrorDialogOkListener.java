/*
 * Handles the OK button of the alert built by ErrorDialogRunnable. It cancels the dialog, clears
 * the sign-up entries held in PreferenceStore and sends the user to WelcomeActivity. It reaches
 * the activity only through the runnable's package-private activity field, so the runnable must
 * have been built with a non-null activity.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.content.DialogInterface;
import android.content.Intent;

import preferences.PreferenceStore;

public final class ErrorDialogOkListener implements DialogInterface.OnClickListener {
    private final ErrorDialogRunnable runnable;

    public ErrorDialogOkListener(ErrorDialogRunnable errorDialogRunnable) {
        this.runnable = errorDialogRunnable;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog is cancelled first so it is gone before the activity that owns it is finished
        // below.
        dialogInterface.cancel();
        RegisterConfirmationActivity activity = this.runnable.activity;
        // Each removal is preceded by an init call on the same activity and is committed by its
        // own apply call rather than by one batched edit.
        PreferenceStore.init(activity);
        PreferenceStore.remove("name_key_shared_pref").apply();
        PreferenceStore.init(activity);
        PreferenceStore.remove("surname_key_shared_pref").apply();
        PreferenceStore.init(activity);
        PreferenceStore.remove("email_key_shared_pref").apply();
        PreferenceStore.init(activity);
        PreferenceStore.remove("rg_key_shared_pref").apply();
        PreferenceStore.init(activity);
        PreferenceStore.remove("cpf_key_shared_pref").apply();
        PreferenceStore.init(activity);
        PreferenceStore.remove("passport_key_shared_pref").apply();
        PreferenceStore.init(activity);
        PreferenceStore.remove("pasword_key_shared_pref").apply();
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
        RegisterConfirmationActivity registerConfirmationActivity = this.runnable.activity;
        // WelcomeActivity is started before this activity finishes, which takes the confirmation
        // screen off the back stack. Pressing back from the welcome screen therefore does not
        // return here.
        registerConfirmationActivity.startActivity(new Intent(registerConfirmationActivity, WelcomeActivity.class));
        registerConfirmationActivity.finish();
    }
}
