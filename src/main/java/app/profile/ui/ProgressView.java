package app.profile.ui;

public interface ProgressView {

    /**
     * Shows progress loading
     */
    void showLoading();

    /**
     * Hides progress loading
     */
    void hideLoading();

    void setRefreshing(boolean loading);
}
