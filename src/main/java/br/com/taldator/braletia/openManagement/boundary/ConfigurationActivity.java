/*
 * Settings screen that inflates its layout and attaches a click listener to the back button and to
 * each of six rows: tutorial, support, about, logout, terms of use and privacy policy.
 * BottomNavigationActivity opens it for a result, and a RESULT_OK answer sends the user to
 * WelcomeActivity. What each row does is left to its listener.
 */
package br.com.taldator.braletia.openManagement.boundary;

import app.access.adapter.ViewClickHandler;

import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.R;

import app.core.ClickHandler;

import app.braletia.open.AboutClickListener;
import app.braletia.open.ConfigBackClickListener;
import app.braletia.open.ContactSupportClickListener;
import app.braletia.open.LogoutClickListener;
import app.braletia.open.TutorialClickListener;

public class ConfigurationActivity extends AppCompatActivity {


    public ImageView backButton;
    public RelativeLayout aboutLayout;
    public RelativeLayout logoutLayout;
    public RelativeLayout supportLayout;
    public RelativeLayout tutorialLayout;
    public RelativeLayout useTermsLayout;
    public RelativeLayout privacyPolicyLayout;
    public Handler handler;

    public final static int INITIAL_STATE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuration);

        backButton = (ImageView) findViewById(R.id.iv_back);
        tutorialLayout = (RelativeLayout) findViewById(R.id.rl_tutorial);
        supportLayout = (RelativeLayout) findViewById(R.id.rl_support);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about);
        logoutLayout = (RelativeLayout) findViewById(R.id.rl_logout);
        useTermsLayout = (RelativeLayout) findViewById(R.id.rl_use_terms);
        privacyPolicyLayout = (RelativeLayout) findViewById(R.id.rl_privacy_policy);


        // Created in onCreate, so it is bound to the main thread's looper.
        handler = new Handler();
        backButton.setOnClickListener(new ConfigBackClickListener(this));
        supportLayout.setOnClickListener(new ContactSupportClickListener(this));
        // The logout listener receives this activity, as the other listeners do.
        logoutLayout.setOnClickListener(new LogoutClickListener(ConfigurationActivity.this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        tutorialLayout.setOnClickListener(new TutorialClickListener(this));
        // The terms-of-use and privacy-policy rows use the generic ClickHandler and
        // ViewClickHandler, each given its own integer code, 11 and 8.
        useTermsLayout.setOnClickListener(new ClickHandler(this, 11));
        privacyPolicyLayout.setOnClickListener(new ViewClickHandler(this, 8));

    }


}
