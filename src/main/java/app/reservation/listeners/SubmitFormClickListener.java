/*
 * Validates and submits the dynamic reservation form when its button is clicked, and shows a
 * blocking progress dialog while the form is sent.
 */
package app.reservation.listeners;

import android.app.ProgressDialog;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationDynamicFormActivity;
import br.com.taldator.braletia.reservationManagment.exception.FormFieldRequiredException;

public final class SubmitFormClickListener implements View.OnClickListener {
    public final CreateReservationDynamicFormActivity activity;

    public SubmitFormClickListener(CreateReservationDynamicFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Validation runs first, so a missing required field throws before the dialog appears
            // or submitForm runs, and the error text is built from the exception's message
            // instead.
            activity.presenter.validateRequiredQuestions(activity.formLayout, activity.formJson);
            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setMessage(activity.getResources().getString(R.string.sending_form));
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();
            activity.presenter.submitForm(activity.place, activity.formLayout, activity.formJson);
        } catch (FormFieldRequiredException e) {
            activity.showError(activity.getResources().getString(R.string.field_required_error, e.getMessage()));
        }
    }
}
