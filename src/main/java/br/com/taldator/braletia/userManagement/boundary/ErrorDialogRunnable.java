package br.com.taldator.braletia.userManagement.boundary;

import androidx.appcompat.app.AlertController;

import br.com.taldator.braletia.R;

/**
 * Built by showAlert and run on the UI thread. It shows a dialog with the given title and message,
 * and its OK button is ErrorDialogOkListener.
 */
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
        // Progress is dismissed first so it never sits over the alert.
        this.activity.dismissProgress();
        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
        String alertTitle = this.title;
        AlertController.b_2 params = builder.a;
        params.d = alertTitle;
        params.f = this.message;
        builder.b(activity.getResources().getString(R.string.ok_button), new ErrorDialogOkListener(this));
        builder.c();
    }
}
