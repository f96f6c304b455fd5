/*
 * Sign-up step that collects the email address. On a return visit, flagged by the back-intent
 * extra, it prefills the field from the value stored in PreferenceStore. RegisterEmailNextListener
 * handles the continue button and RegisterEmailBackListener handles the back button, and both
 * receive this activity once its views are bound.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;

import app.profile.ui.RegisterEmailBackListener;
import app.profile.ui.RegisterEmailNextListener;

import app.core.CommonUtils;
import preferences.PreferenceStore;

public class RegisterEmailActivity extends Activity {

    public EditText emailField;

    public ImageView backButton;

    public RelativeLayout continueButton;

    /**
     * False unless the launching intent carries the back-intent extra set to true.
     */
    public boolean fromBackIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_email);

        Intent intent = getIntent();

        if(intent.hasExtra("is_from_back_intent_extra")) {
            fromBackIntent = intent.getBooleanExtra("is_from_back_intent_extra", false);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        emailField = (EditText) findViewById(R.id.et_email);
        continueButton = (RelativeLayout) findViewById(R.id.rl_continue);

        //Preenche o campo email//
        if(fromBackIntent) {
            // A blank stored email leaves the field as the layout defines it, so an empty
            // preference never overwrites the field's text.
            PreferenceStore.init(this);
            String email = PreferenceStore.get("email_key_shared_pref").read().asString();
            if (!CommonUtils.isBlank(email)) {
                emailField.setText(email);
            }
        }

        // Fonts are applied after the views are bound. An id missing from activity_register_email
        // would make setTypeface throw on null.
        emailField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_whats_email)).setTypeface(((ApplicationApp)getApplication()).boldFont);
        ((TextView) findViewById(R.id.tv_field_email)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_warning_email)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_continue)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        // Listeners are attached last, after emailField and the flag are set, because they receive
        // the whole activity.
        backButton.setOnClickListener(new RegisterEmailBackListener(this));
        continueButton.setOnClickListener(new RegisterEmailNextListener(this));
    }

}
