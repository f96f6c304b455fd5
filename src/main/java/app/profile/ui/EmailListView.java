package app.profile.ui;

import java.util.ArrayList;

public interface EmailListView {

    /**
     * Shows progress loading
     */
    void showProgress();

    /**
     * Hides progress loading
     */
    void hideProgress();

    /**
     * Show the result to user
     */
    void showEmails(ArrayList<String> emails);

    void clearEmails();

    void removeEmailAt(int position);
}
