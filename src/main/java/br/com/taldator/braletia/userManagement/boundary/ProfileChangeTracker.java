/*
 * Receives Facebook profile changes and ignores them; the complete-registration screen creates one
 * only to stop it.
 */
package br.com.taldator.braletia.userManagement.boundary;

import com.facebook.Profile;
import com.facebook.ProfileTracker;

public final class ProfileChangeTracker
        extends ProfileTracker {

    @Override
    public final void onCurrentProfileChanged(Profile paramProfile1, Profile paramProfile2) {}
}
