/*
 * Edit handler on the profile screen. It starts the older edit-profile activity with a plain
 * explicit intent that carries no extras, and it does not finish the profile screen.
 */
package app.profile.ui;

import android.content.Intent;
import android.view.View;

import br.com.taldator.braletia.userManagement.boundary.EditProfileActivityOld;
import br.com.taldator.braletia.userManagement.boundary.ProfileActivity;

public final class ProfileEditClickListener implements View.OnClickListener {

    public final ProfileActivity activity;

    public ProfileEditClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity activity = this.activity;
        activity.startActivity(new Intent(activity, EditProfileActivityOld.class));
    }
}
