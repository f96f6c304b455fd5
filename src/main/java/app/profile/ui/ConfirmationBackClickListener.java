/*
 * Back handler for the confirmation screen: it reopens the photo step marked as a return with
 * is_from_back_intent_extra, slides in from the left and finishes the confirmation screen.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;

public final class ConfirmationBackClickListener implements View.OnClickListener {
    public final RegisterConfirmationActivity activity;

    public ConfirmationBackClickListener(RegisterConfirmationActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        // The two branches differ only in forwarding intent_extra_is_complete_registration, which
        // is added only here, where its value is always true.
        if (activity.isCompleteRegistration) {
            Intent registerPhotoIntent = new Intent(activity, RegisterPhotoActivity.class);
            registerPhotoIntent.putExtra("is_from_back_intent_extra", true);
            registerPhotoIntent.putExtra("intent_extra_is_complete_registration",
                    activity.isCompleteRegistration);
            activity.startActivity(registerPhotoIntent);
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
            activity.finish();
        } else {
            // Regular registration: no complete-registration extra is sent, so the photo step
            // receives only the back marker.
            Intent registerPhotoIntent = new Intent(activity, RegisterPhotoActivity.class);
            registerPhotoIntent.putExtra("is_from_back_intent_extra", true);
            activity.startActivity(registerPhotoIntent);
            activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
            activity.finish();
        }
    }
}
