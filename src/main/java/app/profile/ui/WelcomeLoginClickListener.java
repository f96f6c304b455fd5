/*
 * Login handler on the welcome screen. It starts the login activity with a plain explicit intent
 * and a slide-from-right transition, and it does not finish the welcome screen, so back returns to
 * it.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.LoginNewActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;

public final class WelcomeLoginClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public WelcomeLoginClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        Intent it = new Intent(activity, LoginNewActivity.class);
        activity.startActivity(it);
        activity.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
    }
}
