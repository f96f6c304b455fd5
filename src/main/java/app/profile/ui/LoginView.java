package app.profile.ui;

/**
 * The screen a LoginRequest reports to. Declares no members: the callbacks cast it to the
 * activity they expect (LoginNewActivity, or WelcomeActivity through WelcomeView).
 */
public interface LoginView {
}
