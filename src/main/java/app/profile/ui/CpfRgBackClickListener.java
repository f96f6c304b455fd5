/*
 * Back handler for the CPF/RG step: it opens the password step with is_from_back_intent_extra set,
 * slides in from the left and finishes the current screen instead of relying on the back stack.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCPFAndRGActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPasswordActivity;

public final class CpfRgBackClickListener implements View.OnClickListener {
    public final RegisterCPFAndRGActivity activity;

    public CpfRgBackClickListener(RegisterCPFAndRGActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Intent registerPasswordIntent = new Intent(activity, RegisterPasswordActivity.class);
        // The same back-marker key the confirmation screen sends to the photo step.
        registerPasswordIntent.putExtra("is_from_back_intent_extra", true);
        activity.startActivity(registerPasswordIntent);
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
        activity.finish();
    }
}
