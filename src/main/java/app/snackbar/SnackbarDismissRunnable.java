/*
 * Runnable that calls snackbar.a.d() when run, so that call can be posted or delayed.
 */
package app.snackbar;

public final class SnackbarDismissRunnable implements Runnable {

    public final com.google.android.material.snackbar.c_2 snackbar;

    public SnackbarDismissRunnable(com.google.android.material.snackbar.c_2 snackbar) {
        this.snackbar = snackbar;
    }

    @Override
    public final void run() {
        snackbar.a.d();
    }
}
