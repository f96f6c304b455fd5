package ui;

import app.profile.ui.LoginView;

/**
 * The welcome screen, which holds a LoginRequest with itself as the view. Declares no members of
 * its own.
 */
public interface WelcomeView extends LoginView {
}
