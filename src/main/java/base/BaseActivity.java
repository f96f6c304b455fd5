package base;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.R;

import app.listeners.DismissClickListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of the app's secondary screens (wizards, details, settings). It shows the loading
 * dialog, messages, errors and the connection-error alert, and closes the screen when the session
 * is lost: result code 11 travels back to BottomNavigationActivity, which logs the user out.
 */
public abstract class BaseActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    /** Screens with @Subscribe methods get the clicks their list rows post while they are started. */
    @Override
    protected void onStart() {
        super.onStart();
        if (subscribes() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    private boolean subscribes() {
        for (Method method : getClass().getMethods()) {
            if (method.isAnnotationPresent(Subscribe.class)) {
                return true;
            }
        }
        return false;
    }

    private ProgressDialog loadingDialog;

    /**
     * Screen hook: whether the screen lets the user navigate back from it (list steps do).
     */
    public boolean hasNavigation() {
        return false;
    }

    /**
     * The server answered 203/401 (or with a "password" body): the session is lost. The screen
     * closes with result 11 so that the screens below close too and the home screen logs out.
     */
    public void showSessionExpired() {
        setResult(11);
        finish();
    }

    public void showConnectionError() {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.internet_connection))
                .setMessage(getString(R.string.internet_connection_message))
                .setPositiveButton(getString(R.string.ok_button), null)
                .show();
    }

    public void showLoading(String message) {
        hideLoading();
        if (!isFinishing()) {
            loadingDialog = ProgressDialog.show(this, "", message, true);
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(int messageId) {
        showMessage(getString(messageId));
    }

    public void showError(String message) {
        showAlertDialog(getString(R.string.error_title), message);
    }

    public void showError(int messageId) {
        showError(getString(messageId));
    }

    public void showAlertDialog(String title, String message) {
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok_button), new DismissClickListener())
                .show();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }
}
