/*
 * Back handler on the registration password step. It reopens the email step with
 * "is_from_back_intent_extra" set to true, plays the slide-from-left animation and finishes the
 * password step. Going back therefore moves one step down the chain instead of leaving the flow.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPasswordActivity;

public final class RegisterPasswordBackListener implements View.OnClickListener {

    public final RegisterPasswordActivity activity;

    public RegisterPasswordBackListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        RegisterPasswordActivity activity = this.activity;
        Intent it = new Intent(activity, RegisterEmailActivity.class);
        it.putExtra("is_from_back_intent_extra", true);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        activity.finish();
    }
}
