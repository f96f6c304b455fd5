/*
 * Final confirmation step of sign-up. It reads the name, email, document numbers and photo that
 * earlier steps stored in PreferenceStore, shows them, and passes the confirm and back buttons to
 * listener classes. RegisterRequest, built with this activity as its callback, talks to the
 * BraletiaServer API. Results come back through onRegisterSuccess, onSuccess, onFailure,
 * onLoginFailed and clearSessionAndShowError. These end by opening BottomNavigationActivity, by
 * starting a Facebook login request, or by an alert through showAlert, whose OK wipes the stored
 * sign-up data and returns to WelcomeActivity. progressDialog is the state they share:
 * showProgress creates it and the result paths dismiss it.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.LoginFacebook;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;

import network.RetrofitFactory;
import app.core.AppVersionProvider;
import app.core.CommonUtils;
import app.core.DeviceName;
import crypto.PreferenceCipher;
import app.image.CircleImageTransformation;
import braletia.ProvisionListener;
import app.network.RegisterCallback;
import app.network.RegisterRequest;
import preferences.PreferenceStore;
import security.SecurityConfig;
import app.profile.ui.ConfirmationBackClickListener;
import app.profile.ui.FacebookLoginCallback;
import app.profile.ui.RegisterPhotoClickListener;
import app.profile.ui.RegistrationView;
import app.util.UrlUtils;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Arrays;

import retrofit2.Retrofit;
import app.listeners.DialogDismissListener;

public class RegisterConfirmationActivity extends Activity implements RegistrationView, ProvisionListener {

    /**
     * These view references are public and are bound in onCreate, so they stay null until then.
     */
    public TextView nameView;
    public TextView emailView;
    public TextView cpfView;
    public TextView rgView;
    public ImageView backButton;
    public ImageView photoView;
    public RelativeLayout confirmButton;

    /**
     * Built in onCreate from the path stored under the photo key and passed to Picasso for
     * display.
     */
    public File photoFile;

    public String cpf;

    /**
     * The single progress dialog shared by showProgress and dismissProgress; it is null until the
     * first showProgress call.
     */
    public ProgressDialog progressDialog;
    /**
     * True only when the launching intent carried the complete-registration extra set to true. It
     * enables the Facebook branches in onBackPressed and onRegisterSuccess.
     */
    public boolean isCompleteRegistration;

    /**
     * onRegisterSuccess also reaches into its server field directly, and onDestroy clears both its
     * callback and server fields.
     */
    public RegisterRequest presenter;


    /**
     * Created in onCreate before the Facebook login callback is registered. onActivityResult
     * forwards every result to it, so it must exist before any result arrives.
     */
    public CallbackManager callbackManager;

    /** Facebook user id of the signed-in account; FacebookLoginCallback fills it once. */
    public String unusedValue;


    /**
     * The null check allows calls before showProgress has ever run. Several paths call this twice,
     * and a second dismiss of the same dialog does nothing.
     */
    public void dismissProgress() {
        if(progressDialog != null)
            progressDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Progress is dismissed only when the Facebook callback manager recognised the result and
        // it was not RESULT_OK, such as a cancelled login. Successful or unrelated results keep
        // the spinner.
        if(callbackManager.onActivityResult(requestCode, resultCode, data) && resultCode != Activity.RESULT_OK) {
            dismissProgress();
        }
    }

    @Override
    public void onSuccess() {
        dismissProgress();

        // The next screen starts before this one finishes. finish is delayed 300 ms through a
        // Handler on the calling thread's looper, and the progress dialog is dismissed once more
        // right before it.
        Intent intent = new Intent(this, BottomNavigationActivity.class);

        startActivity(intent);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                dismissProgress();

                RegisterConfirmationActivity.this.finish();
            }
        }, 300);
    }

    @Override
    public void onFailure() {
        // Drops the stored SDK level, app version, IMEI and Facebook token from
        // braletia_shared_pref and then alerts. The alert's OK clears the sign-up entries as well.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.remove("SDK_INT");
        prefsEditor.remove("APP_VERSION");
        prefsEditor.remove("imei_key_shared_pref");
        prefsEditor.remove("facebook_token_key_shared_pref");
        prefsEditor.apply();

        showAlert(getResources().getString(R.string.error_title), getResources().getString(R.string.mobile_update_problem));
    }

    public void onLoginFailed(int code) {
        // Code 5 selects the error_mobile_banned message. Every other value, including 0 or a
        // negative, gets the generic message, and both branches dismiss progress before alerting.
        if (code == 5) {
            dismissProgress();
            showAlert(getResources().getString(R.string.error_title), getResources().getString(R.string.error_mobile_banned));
        } else {
            dismissProgress();
            showAlert(getResources().getString(R.string.error_title), getResources().getString(R.string.error_generic_message));
        }
    }

    @Override
    public void onBackPressed() {
        // Facebook logout happens only in the complete-registration flow. Any exception it throws
        // is swallowed so the back navigation still runs.
        if (isCompleteRegistration) {
            try {
                LoginManager.getInstance().logOut();
            } catch (Exception e) {
                // falha no logout do Facebook é ignorada
            }
        }

        super.onBackPressed();
    }

    public void clearSessionAndShowError(int code) {
        // Clears the same four keys as onFailure before an alert is chosen.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.remove("SDK_INT");
        prefsEditor.remove("APP_VERSION");
        prefsEditor.remove("imei_key_shared_pref");
        prefsEditor.remove("facebook_token_key_shared_pref");
        prefsEditor.apply();

        // Codes map to alerts as follows: 2 to email confirmation, 3 to CPF confirmation and 4 to
        // passport confirmation. Any other value, such as 1 or 7, falls through to the generic
        // message.
        switch (code) {
            case 2:
                showAlert(getResources().getString(R.string.error_title),getResources().getString(R.string.error_confirm_email));
                break;
            case 3:
                showAlert(getResources().getString(R.string.error_title),getResources().getString(R.string.error_confirm_cpf));
                break;
            case 4:
                showAlert(getResources().getString(R.string.error_title),getResources().getString(R.string.error_confirm_passaporte));
                break;
            default:
                showAlert(getResources().getString(R.string.error_title), getResources().getString(R.string.error_generic_message));
        }

        // The error event is posted after the alert has been queued, whatever the code.
        ApplicationApp applicationApp = ((ApplicationApp)getApplicationContext());
        applicationApp.postMessage(getResources().getString(R.string.event_user_finished_registration_with_error));
    }

    public void onRegisterSuccess(String email) {
        // Only a complete registration can continue into a Facebook login; every other case gets
        // the confirmation alert that names the email.
        if(isCompleteRegistration) {
            PreferenceStore.init(this);
            // The flag is stored encrypted, and the default given to getString is the encrypted
            // text of false, so a missing key decrypts to false. Any exception from encrypt or
            // decrypt also leaves it false.
            PreferenceStore.Entry preference0 = PreferenceStore.get("user_has_same_from_fb_email");
            String key = preference0.key;
            boolean userHasSameFromFbEmail = false;
            try {
                PreferenceCipher cipher = SecurityConfig.cipher;
                userHasSameFromFbEmail = Boolean.parseBoolean(cipher.decrypt(
                        PreferenceStore.preferences.getString(key, cipher.encrypt(String.valueOf(Boolean.FALSE)))));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (userHasSameFromFbEmail) {
                // Starts the Facebook login UI and, without waiting for it, builds the login
                // request from values already in braletia_shared_pref. imei and token are null
                // when those keys are absent.
                LoginManager.getInstance().logInWithReadPermissions(
                        this, Arrays.asList("public_profile", "user_friends", "email"));

                SharedPreferences prefs = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
                String imei = prefs.getString("imei_key_shared_pref", null);
                String token = prefs.getString("facebook_token_key_shared_pref", null);


                LoginFacebook loginFacebook = new LoginFacebook();
                loginFacebook.setAppVersion(AppVersionProvider.getAppVersion(getApplicationContext()));
                loginFacebook.setFacebookToken(token);
                loginFacebook.setIMEI(imei);
                loginFacebook.setMobile(true);
                // The OS string is built from the SDK level; for example, SDK 30 gives "Android
                // 30".
                loginFacebook.setModel(DeviceName.deviceName);
                loginFacebook.setOS("Android " + Build.VERSION.SDK_INT);

                RegisterRequest request = this.presenter;
                // The call goes straight to the presenter's server, and a RegisterCallback built
                // on that presenter handles the reply. The spinner is shown after the request has
                // been queued.
                request.server.get10(loginFacebook).enqueue(new RegisterCallback(request));

                showProgress();
            } else {
                dismissProgress();
                showAlert(getResources().getString(R.string.confirmation),
                        getResources().getString(R.string.confirm_register_success, email));
            }
        } else {
            dismissProgress();
            showAlert(getResources().getString(R.string.confirmation),
                    getResources().getString(R.string.confirm_register_success, email));
        }

        // The success event is posted on all three branches, including the one still waiting on
        // the Facebook login.
        ApplicationApp applicationApp = ((ApplicationApp)getApplicationContext());
        applicationApp.postMessage(getResources().getString(R.string.event_user_finished_registration_sucessfully));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_confirmation);

        Intent intent = getIntent();
        // Without the extra, isCompleteRegistration keeps its default of false.
        if(intent.hasExtra("intent_extra_is_complete_registration")) {
            isCompleteRegistration = intent.getBooleanExtra("intent_extra_is_complete_registration", false);
        }

        boolean fromBackIntent = false;
        if(intent.hasExtra("is_from_back_intent_extra")) {
            fromBackIntent = intent.getBooleanExtra("is_from_back_intent_extra", false);
        }

        // The presenter gets this activity, a Retrofit proxy of BraletiaServer and the realm held
        // by ApplicationApp.
        Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));

        presenter = new RegisterRequest(
                this,
                retrofit.create(BraletiaServer.class),
                ((ApplicationApp) getApplication()).realm
        );

        callbackManager = CallbackManager.Factory.create();

        FacebookSdk.sdkInitialize(getApplicationContext());
        // Login results reach FacebookLoginCallback only through callbackManager, which
        // onActivityResult feeds.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));

        backButton = (ImageView) findViewById(R.id.iv_back);
        photoView = (ImageView) findViewById(R.id.iv_photo);

        PreferenceStore.init(this);
        // The photo path comes from the preference written in an earlier step. Picasso loads it,
        // resizes it to 240x240, applies centerCrop, skips the fade and clips it to a circle.
        String name = PreferenceStore.get("photo_key_shared_pref").read().asString();
        photoFile = new File(name);

        RequestCreator picasso = Picasso
                .get()
                .load(photoFile);

        // options and picasso are the same RequestCreator, so every setting lands on the one
        // request that into starts.
        RequestCreator options = picasso;
        options.resize(240, 240);
        options.centerCrop(17);

        picasso.noFade();
        picasso.transform(new CircleImageTransformation());
        picasso.into(photoView);

        nameView = (TextView) findViewById(R.id.tv_name);
        emailView = (TextView) findViewById(R.id.tv_email);
        cpfView = (TextView) findViewById(R.id.tv_cpf);
        rgView = (TextView) findViewById(R.id.tv_rg);
        confirmButton = (RelativeLayout) findViewById(R.id.rl_confirm);


        PreferenceStore.init(this);
        String nome = PreferenceStore.get("name_key_shared_pref").read().asString();
        PreferenceStore.init(this);
        // Name and surname are joined with one space; for example, "Maria" and "Silva" give "Maria
        // Silva".
        nome += " "+ PreferenceStore.get("surname_key_shared_pref").read().asString();
        nameView.setText(nome);

        PreferenceStore.init(this);
        String email = PreferenceStore.get("email_key_shared_pref").read().asString();
        emailView.setText(email);

        PreferenceStore.init(this);
        String passport = PreferenceStore.get("passport_key_shared_pref").read().asString();
        // A passport takes precedence: it is shown in cpfView with its label and the RG row is
        // hidden, so CPF and RG are not displayed at all.
        if (!CommonUtils.isBlank(passport)) {
            rgView.setVisibility(View.GONE);

            passport = getResources().getString(R.string.passport_1) + " " + passport;
            cpfView.setText(passport);

        } else {
            PreferenceStore.init(this);
            String rg = PreferenceStore.get("rg_key_shared_pref").read().asString();
            // The RG and CPF rows are shown or hidden independently, each only when its stored
            // value is not blank.
            if (!CommonUtils.isBlank(rg)) {
                rg = getResources().getString(R.string.rg) + " " + rg;
                rgView.setText(rg);
                rgView.setVisibility(View.VISIBLE);
            } else {
                rgView.setVisibility(View.GONE);
            }
            PreferenceStore.init(this);
            String cpf = PreferenceStore.get("cpf_key_shared_pref").read().asString();
            if (!CommonUtils.isBlank(cpf)) {
                // Only an unformatted CPF of at least 11 chars is masked; for example,
                // "12345678901" becomes "123.456.789-01". Anything past the ninth char goes after
                // the dash, and a value that already has dots or a dash is shown as stored.
                if(cpf.length() >= 11 && !cpf.contains(".") && !cpf.contains("-")) {
                    StringBuilder builder = new StringBuilder();
                    builder
                            .append(cpf.substring(0, 3))
                            .append(".")
                            .append(cpf.substring(3, 6))
                            .append(".")
                            .append(cpf.substring(6, 9))
                            .append("-")
                            .append(cpf.substring(9));

                    cpf = builder.toString();
                }
                cpf = getResources().getString(R.string.cpf) + " " + cpf;
                cpfView.setText(cpf);
                cpfView.setVisibility(View.VISIBLE);
            } else {
                cpfView.setVisibility(View.GONE);
            }
        }

        nameView.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        emailView.setTypeface(((ApplicationApp)getApplication()).lightFont);
        cpfView.setTypeface(((ApplicationApp)getApplication()).lightFont);
        rgView.setTypeface(((ApplicationApp)getApplication()).lightFont);
        ((TextView) findViewById(R.id.tv_confirmation)).setTypeface(((ApplicationApp)getApplication()).boldFont);
        ((TextView) findViewById(R.id.tv_warning_confirmation)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_confirm)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        // Both click handlers receive this whole activity rather than single views.
        backButton.setOnClickListener(new ConfirmationBackClickListener(this));
        confirmButton.setOnClickListener(new RegisterPhotoClickListener(this));
    }

    public void showProgress() {
        // A dialog is created only while the field is null or the previous dialog is no longer
        // showing.
        if(progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = ProgressDialog.show(this, "", getString(R.string.register_user_progress), true);
        }
    }

    /**
     * The dialog is posted through runOnUiThread, so callbacks running on other threads can call
     * this. The OK button of every such alert resets the stored sign-up data.
     */
    public void showAlert(String title, String message) {
        runOnUiThread(new ErrorDialogRunnable(this, title, message));
    }

    public void showNoInternetDialog() {
        // Unlike showAlert, this builds and shows the dialog directly, so it has to be called on
        // the UI thread. Its OK only dismisses the dialog and clears no stored data, and touching
        // outside does not close it.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(alertDialog));

        alertDialog.setTitle(getResources().getString(R.string.internet_connection));
        alertDialog.setMessage(getResources().getString(R.string.internet_connection_message));

        alertDialog.setCanceledOnTouchOutside(false);

        alertDialog.show();
    }

    @Override
    public void onDestroy() {
        // The presenter's callback and server references are cleared before teardown. presenter is
        // null only if onCreate never reached the point where it is created.
        if(presenter != null) {
            presenter.callback = null;
            presenter.server = null;
        }

        super.onDestroy();
    }
}
