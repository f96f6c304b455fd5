/*
 * Shows a titled message dialog for RegisterConfirmationActivity, after first dismissing its
 * progress dialog. The OK button is wired to ErrorDialogOkListener, so every dialog shown this way
 * ends in a reset of the stored sign-up data. showAlert posts it through runOnUiThread.
 */
package br.com.taldator.braletia.userManagement.boundary;

import androidx.appcompat.app.AlertDialog;

import br.com.taldator.braletia.R;

public final class ErrorDialogRunnable implements Runnable {
    final String message;
    private final String title;
    final RegisterConfirmationActivity activity;

    public ErrorDialogRunnable(RegisterConfirmationActivity registerConfirmationActivity, String title, String message) {
        this.activity = registerConfirmationActivity;
        this.title = title;
        this.message = message;
    }

    @Override
    public final void run() {
        // dismissProgress ignores a null dialog, so this also works when no spinner was ever
        // shown.
        this.activity.dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        String alertTitle = this.title;
        AlertDialog.Builder params = builder;
        params.setTitle(alertTitle);
        params.setMessage(this.message);
        builder.setPositiveButton(activity.getResources().getString(R.string.ok_button), new ErrorDialogOkListener(this));
        builder.show();
    }
}
