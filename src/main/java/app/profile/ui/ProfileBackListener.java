/*
 * Back handler on the profile screen. It runs the activity's back handling and then overrides the
 * transition, so the screen leaves with the slide-from-left animations instead of the default
 * ones.
 */
package app.profile.ui;

import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.ProfileActivity;

public final class ProfileBackListener implements View.OnClickListener {
    public final ProfileActivity activity;

    public ProfileBackListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
    }
}
