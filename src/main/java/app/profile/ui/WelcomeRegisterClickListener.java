/*
 * Register handler on the welcome screen. It starts the registration name step with a plain
 * explicit intent and a slide-from-right transition, and it does not finish the welcome screen, so
 * back returns to it.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterNameActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

public final class WelcomeRegisterClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeRegisterClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        Intent it = new Intent(activity, RegisterNameActivity.class);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
    }
}
