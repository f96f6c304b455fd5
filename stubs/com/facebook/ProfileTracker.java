// Stand-in for the Facebook login SDK (a sign-in service that can't be had here): only the members the app calls.
// The profile never changes here, so onCurrentProfileChanged is never called.
package com.facebook;

public abstract class ProfileTracker {
    private boolean tracking = true;

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }

    public boolean isTracking() {
        return tracking;
    }
}
