package app.profile.ui;

/**
 * The screen a RegisterRequest reports to. Declares no members: the callbacks cast it to
 * RegisterConfirmationActivity.
 */
public interface RegistrationView {
}
