/*
 * Runs the login screen: it checks that email and password are filled in, builds a LoginUser
 * request and sends it through a Retrofit BraletiaServer proxy held by a LoginRequest presenter.
 * The send uses a device key that is kept in shared prefs and created from the secure ANDROID_ID
 * setting the first time. While the request is in flight a lazily created ProgressDialog is shown,
 * and the outcome comes back through the LoginView callbacks below. Each callback dismisses that
 * dialog first. onSuccess records that login succeeded and moves on. Failures clear the stored SDK
 * level, app version and device key so the next attempt rebuilds them, then show a message. The
 * inner ForgotPasswordDialog collects an email for a password reset, and showPasswordResetResult
 * reports its outcome.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.LoginUser;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import com.google.android.material.snackbar.Snackbar;

import app.profile.ui.LoginView;
import app.profile.ui.LoginNewSubmitListener;
import app.profile.ui.LoginNewDialogListener;
import app.profile.ui.LoginNewBackListener;

import app.network.LoginRequest;
import app.network.LoginCallback;

import app.core.AppVersionProvider;
import app.core.DeviceName;

import braletia.ProvisionListener;

import org.json.JSONException;

import network.RetrofitFactory;

import retrofit2.Retrofit;
import app.listeners.DialogDismissListener;

/**
 * Login screen. It is the view that LoginRequest reports back to, and the listener for onSuccess
 * and onFailure. Every pref below lives in the private "braletia_shared_pref" file.
 */
public class LoginNewActivity extends AppCompatActivity implements LoginView, ProvisionListener {

    /**
     * Stays null until the first submitLogin, which creates it; later submits reuse and re-show
     * the same dialog, so dismissProgress must tolerate null.
     */
    public ProgressDialog progressDialog;
    public EditText emailField, passwordField;
    public TextView forgotPasswordLink;
    public RelativeLayout loginLayout;
    public ImageView backButton;
    /**
     * Set in onCreate with this activity as its view; onDestroy clears its server, callback and
     * store fields, and submitLogin reads callback and server back from it.
     */
    public LoginRequest presenter;

    public static final int DEFAULT_FLAG = 0;

    static {
        "0123456789ABCDEF".toCharArray();
    }

    /**
     * The view lookups must come before the listeners are attached, because the three click
     * listeners each get this activity and act on the fields bound here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_new);

        // Each onCreate builds its own Retrofit client and BraletiaServer proxy. The presenter gets
        // these together with the application's realm.
        Retrofit retrofit1 = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.doorapp.example/"));
        BraletiaServer server = retrofit1.create(BraletiaServer.class);

        // Passing this as the view makes presenter.callback point back at this activity, which is
        // how submitLogin later finds the activity that owns the progress dialog.
        this.presenter = new LoginRequest(this, server, ((ApplicationApp)getApplication()).realm);

        this.emailField = ((EditText)findViewById(R.id.et_email));
        this.passwordField = ((EditText)findViewById(R.id.et_password));
        this.loginLayout = ((RelativeLayout)findViewById(R.id.rl_login));
        this.forgotPasswordLink = ((TextView)findViewById(R.id.tv_forgot_password));
        this.backButton = ((ImageView)findViewById(R.id.iv_back));
        ((TextView)findViewById(R.id.tv_field_email)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_field_password)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.forgotPasswordLink.setTypeface(((ApplicationApp)getApplication()).regularFont);
        ((TextView)findViewById(R.id.tv_welcome)).setTypeface(((ApplicationApp)getApplication()).boldFont);
        ((TextView)findViewById(R.id.tv_login)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        // A tap anywhere on the login layout is the submit action; the forgot-password link and
        // the back arrow get their own listeners.
        this.loginLayout.setOnClickListener(new LoginNewSubmitListener(this));
        this.forgotPasswordLink.setOnClickListener(new LoginNewDialogListener(this));
        this.backButton.setOnClickListener(new LoginNewBackListener(this));
    }

    /**
     * Clearing the presenter's references lets a reply that arrives later find no view, server or
     * store to reach this destroyed activity; the progress dialog is dismissed before super so it
     * does not outlive its window.
     */
    @Override
    public final void onDestroy() {
        if(presenter != null) {
            this.presenter.server = null;
            this.presenter.callback = null;
            this.presenter.store = null;
        }

        this.dismissProgress();
        super.onDestroy();
    }


    /**
     * Returns early with a warning dialog when either field is empty, and sends nothing when no
     * device key can be stored.
     */
    public final void submitLogin() throws JSONException {
        // Only an exactly empty string counts as missing, so a field holding just spaces passes
        // this check.
        boolean formOk = (!this.emailField.getText().toString().equals(""));
        formOk =  (formOk && (!this.passwordField.getText().toString().equals("")));
        if (!formOk){
            this.showMessageDialog(getResources().getString(R.string.warning_edit_title), getResources().getString(R.string.type_password_and_email_to_login));
            return ;
        }

        SharedPreferences prefs =
                getApplicationContext().getSharedPreferences("braletia_shared_pref",Context.MODE_PRIVATE);

        // The device key is created once and reused on later logins, until onFailure or
        // showLoginError removes it.
        String imeiKey = prefs.getString("imei_key_shared_pref", null);
        if( imeiKey == null ){
            // Per the SharedPreferences editor contract, putString with a null value removes the
            // key. If this setting returns null, the re-read below also yields null, and the
            // method then ends without sending a request or showing a message.
            String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), "android_id");
            SharedPreferences.Editor editor =  prefs.edit();
            editor.putString("imei_key_shared_pref",android_id);
            editor.apply();
            // apply() updates the in-memory prefs at once, so this re-read already sees the value
            // just put, even though the disk write is still pending.
            imeiKey = prefs.getString("imei_key_shared_pref", null);
        }

        if(imeiKey != null ){
            String email = this.emailField.getText().toString();
            String password = this.passwordField.getText().toString();

            LoginUser loginUser = new LoginUser();
            String version = AppVersionProvider.getAppVersion(getApplicationContext());
            loginUser.setAppVersion(version);
            loginUser.setEmail(email);
            loginUser.setPassword(password);
            loginUser.setIMEI(imeiKey);
            loginUser.setMobile(true);
            loginUser.setModel(DeviceName.deviceName);

            int OSVersion = Build.VERSION.SDK_INT;
            // The OS field is built from the API level, so API 33 is sent as "Android 33".
            loginUser.setOS("Android " + OSVersion);
            String AppVersion = version;
            SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putInt("SDK_INT", OSVersion);
            editor.putString("APP_VERSION", AppVersion);
            // commit() writes synchronously, so SDK_INT and APP_VERSION are on disk before the
            // request is queued and before a failure callback can remove them.
            editor.commit();

            // show the progress dialog and send the login request
            LoginRequest presenter = this.presenter;
            // The send time goes to LoginCallback along with the presenter.
            long currentTimeMillis = System.currentTimeMillis();
            // callback is null once onDestroy has run; the cast assumes the presenter's view is
            // always this activity type, as onCreate sets it.
            LoginView loginView = presenter.callback;
            if (loginView != null) {
                LoginNewActivity activity = (LoginNewActivity) loginView;
                Dialog progress = activity.progressDialog;
                // The dialog is created on the first submit and reused afterwards; it is
                // indeterminate and has an empty title.
                if (progress == null) {
                    activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.loging_in), true);
                } else {
                    progress.show();
                }
            }
            // enqueue runs the call asynchronously, and LoginCallback receives the reply on
            // completion.
            presenter.server.get11(loginUser).enqueue(new LoginCallback(presenter, currentTimeMillis));
        }
    }

    /**
     * The progress dialog is dismissed before navigating so it is not leaked with this activity.
     */
    @Override
    public final void onSuccess(){
        this.dismissProgress();

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // This flag is only ever set here, on a successful login.
        editor.putBoolean("IS_MKEY_KEY_SHARED_PREF", true);
        editor.commit();


        startActivity(new Intent(this, BottomNavigationActivity.class));
        // finish() removes the login screen from the back stack, so Back from the next screen does
        // not return here.
        this.finish();
    }

    @Override
    public final void onFailure(){
        this.dismissProgress();

        // Removing the device key means the next submitLogin reads the secure ANDROID_ID setting
        // again and stores it afresh.
        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("SDK_INT");
        editor.remove("APP_VERSION");
        editor.remove("imei_key_shared_pref");
        // commit the edits!
        editor.apply();

        // The message shown here is the mobile-update problem, not a credentials error, which
        // showLoginError covers.
        this.showMessageDialog(getResources().getString(R.string.error_title),
                getResources().getString(R.string.mobile_update_problem));
    }

    /**
     * Clears the same three prefs as onFailure, then maps errorType to a message; for example 2
     * shows the banned-mobile text, and 7 falls to default and shows the generic error.
     */
    public final void showLoginError(int errorType){
        this.dismissProgress();

        SharedPreferences sharedPref = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("SDK_INT");
        editor.remove("APP_VERSION");
        editor.remove("imei_key_shared_pref");
        // commit the edits!
        editor.apply();

        switch (errorType){
            case 1:
                this.showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.invalid_email_or_password));
                break;
            case 2:
                this.showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_mobile_banned));
                break;
            // EMAIL NOT CONFIRMED ERROR HANDLING
            case 3:
                this.showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.email_not_confirmed));
                break;
            // Case 0 and any unlisted code share the generic message.
            case 0:
            default:
                this.showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_generic_message));
                break;
        }
    }


    /**
     * 0 and 1 give a short Snackbar on the login layout, reporting success and failure; any other
     * value, such as -1, opens the generic error dialog.
     */
    public final void showPasswordResetResult(int result){
        this.dismissProgress();

        switch(result){
            case 1:
                Snackbar.make(this.loginLayout, getResources().getString(R.string.send_password_error), Snackbar.LENGTH_SHORT).show();
                break;
            case 0:
                Snackbar.make(this.loginLayout, getResources().getString(R.string.send_password_success), Snackbar.LENGTH_SHORT).show();
                break;
            default:
                this.showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_generic_message));
                break;
        }
    }

    /**
     * The progress dialog is left as it is here. Touching outside does not close this dialog; only
     * its OK button does, through DialogDismissListener.
     */
    public final void showInternetConnectionError(){
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(dialog));
        dialog.setTitle(getResources().getString(R.string.internet_connection));
        dialog.setMessage(getResources().getString(R.string.internet_connection_message));
        // With outside touches ignored, the user has to acknowledge the connection problem with
        // the OK button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public final void dismissProgress() {
        if(this.progressDialog != null)
            this.progressDialog.dismiss();
    }

    /**
     * Unlike the connection dialog, this one has no buttons and is closed by touching outside it.
     * Any exception while building or showing it is swallowed, so a failure just means no dialog
     * appears.
     */
    public final void showMessageDialog(String title, String message){
        try{
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(title);
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        } catch(Exception ignored) {}
    }

    /**
     * An inner class, so it can reach the enclosing activity's resources; owner holds that
     * enclosing instance.
     */
    public final class ForgotPasswordDialog extends androidx.appcompat.app.AlertDialog {
        public final LoginNewActivity owner = LoginNewActivity.this;

        public ForgotPasswordDialog(LoginNewActivity activity) {
            // A theme id of 0 makes the dialog use the theme resolved from the context's default
            // alert dialog theme.
            super(activity, 0);

            View view = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null);
            setView(view);

            // The send listener gets this dialog, the entered email field and the warning label,
            // so it can read input and show validation text in place; the cancel listener gets
            // only the dialog.
            EditText emailField = (EditText)view.findViewById(R.id.et_email);
            TextView warningLabel = (TextView)view.findViewById(R.id.tv_warning);
            this.setTitle(LoginNewActivity.this.getResources().getString(R.string.send_password_title));
            ((TextView)view.findViewById(R.id.tv_send)).setOnClickListener(new ForgetPasswordSubmitListener(this, emailField, warningLabel));
            ((TextView)view.findViewById(R.id.tv_cancel)).setOnClickListener(new ForgotPasswordCancelListener(this));
        }
    }

}
