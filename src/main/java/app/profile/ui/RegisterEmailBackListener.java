/*
 * Back handler on the registration email step. It reopens the name step flagged as a back
 * navigation, plays the slide-from-left animation, and finishes the email step so it does not stay
 * beneath the name screen.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterNameActivity;

public final class RegisterEmailBackListener implements View.OnClickListener {

    public final RegisterEmailActivity activity;

    public RegisterEmailBackListener(RegisterEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterEmailActivity activity = this.activity;
        Intent it = new Intent(activity, RegisterNameActivity.class);
        // Setting this extra to true marks the start as coming from the back button.
        it.putExtra("is_from_back_intent_extra", true);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        activity.finish();
    }
}
