/*
 * Entry screen for users without a stored account. onCreate builds the Retrofit service and a
 * LoginRequest presenter, and routes Facebook login through a CallbackManager that
 * onActivityResult feeds. Each onStart sends a user who already has a stored id straight to the
 * bottom-navigation screen and closes this one. Otherwise it shows the tutorial, but only on first
 * launch. The WelcomeView and ProvisionListener methods onSuccess and onFailure open the main
 * screen or clear stored device entries and show an error dialog.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.TutorialActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.openManagement.boundary.BottomNavigationActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import app.access.adapter.ViewClickHandler;
import network.RetrofitFactory;
import app.core.ClickHandler;
import app.network.LoginRequest;
import app.persistence.UserStore;
import app.profile.ui.WelcomeDialogClickListener;
import app.profile.ui.WelcomeFacebookCallback;
import app.profile.ui.WelcomeFacebookClickListener;
import app.profile.ui.WelcomeLoginClickListener;
import app.profile.ui.WelcomeRegisterClickListener;
import ui.WelcomeView;

import braletia.ProvisionListener;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;

import retrofit2.Retrofit;

public class WelcomeActivity extends Activity implements WelcomeView, ProvisionListener {

    public static final int DEFAULT_RESULT_CODE = 0;
    public LoginRequest presenter;
    public TextView loginButton;
    public RelativeLayout createAccountLayout;
    public TextView privacyPolicyText;
    public TextView useTermsText;
    public CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        // RetrofitFactory.build receives the builder with the base URL already set and returns the
        // finished Retrofit; the service and the application's realm go to the presenter.
        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://server.example/"));

        presenter = new LoginRequest(
                this,
                retrofit.create(BraletiaServer.class),
                ((ApplicationApp) getApplication()).realm);

        loginButton = (TextView) findViewById(R.id.tv_login);
        createAccountLayout = (RelativeLayout) findViewById(R.id.rl_create_account);
        privacyPolicyText = (TextView) findViewById(R.id.tv_privacy_policy);
        useTermsText = (TextView) findViewById(R.id.tv_use_terms);

        TextView greetingsLabel = (TextView) findViewById(R.id.tv_greeting);
        greetingsLabel.setTypeface(((ApplicationApp) getApplication()).lightFont);

        TextView loginLabel = (TextView) findViewById(R.id.tv_login_facebook);
        loginLabel.setTypeface(((ApplicationApp) getApplication()).mediumFont);

        // The callback manager is created before registerCallback uses it and before
        // onActivityResult can forward to it; WelcomeFacebookCallback receives the login outcome.
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(getApplicationContext());
        LoginManager.getInstance().registerCallback(callbackManager, new WelcomeFacebookCallback(this));
        loginLabel.setOnClickListener(new WelcomeFacebookClickListener(this));

        TextView createAccountLabel = (TextView) findViewById(R.id.tv_create_account);
        createAccountLabel.setTypeface(((ApplicationApp) getApplication()).mediumFont);

        TextView alreadyMemberLabel = (TextView) findViewById(R.id.tv_already_member);
        alreadyMemberLabel.setTypeface(((ApplicationApp) getApplication()).regularFont);

        loginButton.setTypeface(((ApplicationApp) getApplication()).boldFont);

        loginButton.setOnClickListener(new WelcomeLoginClickListener(this));

        createAccountLayout.setOnClickListener(new WelcomeRegisterClickListener(this));

        privacyPolicyText.setOnClickListener(new ClickHandler(this, 17));

        useTermsText.setOnClickListener(new ViewClickHandler(this, 13));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed on whatever its request code; the callback manager picks out the
        // Facebook login ones.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("=======================", "onActivityResult  resultCode " + resultCode);
        // Facebook login results go to the callback manager.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // The presenter was built with this activity; clearing its callback before teardown leaves
        // it none pointing here.
        LoginRequest presenter = this.presenter;
        if (presenter != null) {
            presenter.callback = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The route is decided on every start, not only the first. A loaded user with a non-null
        // id counts as signed in; a missing user or a null id falls through to the tutorial check.
        UserStore userStore = new UserStore(((ApplicationApp) getApplication()).realm, 2);
        UserJson user = userStore.loadUser();
        Long id = user != null ? user.getId() : null;
        if ((id != null)) {
            startActivity(new Intent(WelcomeActivity.this, BottomNavigationActivity.class));
            finish();
        } else {
            SharedPreferences preferences = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);
            // On first launch the key is absent and reads false, so it is set to true and the
            // tutorial starts; later starts read true and skip it. apply writes to disk
            // asynchronously, but the in-memory value updates at once.
            boolean showTutorial = preferences.getBoolean("SHOW_TUTORIAL", false);
            if (!showTutorial) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("SHOW_TUTORIAL", true);
                editor.apply();
                startActivity(new Intent(WelcomeActivity.this, TutorialActivity.class));
            }
        }
    }

    @Override
    public void onSuccess() {
        // finish is delayed 300 ms on a Handler bound to the current thread's looper, so this
        // screen stays until that long after the main screen is requested.
        startActivity(new Intent(WelcomeActivity.this, BottomNavigationActivity.class));
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 300);
    }

    @Override
    public void onFailure() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("braletia_shared_pref", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor;
        editor = preferences.edit();
        // The entries are removed from the same preference file that holds the tutorial flag, so
        // later reads find them absent.
        editor.remove("SDK_INT");
        editor.remove("APP_VERSION");
        editor.remove("imei_key_shared_pref");
        editor.apply();

        String titleMessage = getResources().getString(R.string.error_title);
        String errorMessage = getResources().getString(R.string.mobile_update_problem);

        AlertDialog.Builder builderAlertDialog = new AlertDialog.Builder(WelcomeActivity.this);
        // The title is set only when the resource is non-empty; WelcomeDialogClickListener handles
        // the OK button.
        if (titleMessage != null && !titleMessage.isEmpty())
            builderAlertDialog.setTitle(titleMessage);
        builderAlertDialog.setPositiveButton(getResources().getString(R.string.ok_button), new WelcomeDialogClickListener(this));
        builderAlertDialog.setMessage(errorMessage);
        builderAlertDialog.show();
    }
}
