/*
 * Sign-up step that collects first name and surname into two fields. When opened with the
 * back-intent extra, it prefills each field from PreferenceStore, so returning to this screen
 * shows what was typed before. The continue and back buttons go to RegisterNameNextListener and
 * RegisterNameBackListener, both of which receive this activity with its public fields already
 * bound.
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

import app.profile.ui.RegisterNameBackListener;
import app.profile.ui.RegisterNameNextListener;

import app.core.CommonUtils;
import preferences.PreferenceStore;

public class RegisterNameActivity extends Activity {

    public static final int NONE = 0;

    public EditText surnameField;

    public EditText nameField;

    public ImageView backButton;

    public RelativeLayout continueButton;

    /**
     * Set only from the back-intent extra; when it is false, both fields start as the layout
     * defines them.
     */
    public boolean fromBackIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_name);

        Intent intent = getIntent();

        if(intent.hasExtra("is_from_back_intent_extra")) {
            fromBackIntent = intent.getBooleanExtra("is_from_back_intent_extra", false);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        surnameField = (EditText) findViewById(R.id.et_surname);
        nameField = (EditText) findViewById(R.id.et_name);
        continueButton = (RelativeLayout) findViewById(R.id.rl_continue);

        //Preenche o nome e sobrenome caso estejamos voltando//
        if(fromBackIntent) {
            // Name and surname are prefilled independently: each is set only when its stored value
            // is not blank. For example, a stored name with a blank surname fills only nameField.
            PreferenceStore.init(this);
            String name = PreferenceStore.get("name_key_shared_pref").read().asString();
            if (!CommonUtils.isBlank(name)) {
                nameField.setText(name);
            }
            PreferenceStore.init(this);
            String surname = PreferenceStore.get("surname_key_shared_pref").read().asString();
            if (!CommonUtils.isBlank(surname)) {
                surnameField.setText(surname);
            }
        }

        // Fonts are applied after findViewById, so a view id missing from activity_register_name
        // would make these calls throw on null.
        surnameField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        nameField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_whats_name)).setTypeface(((ApplicationApp)getApplication()).boldFont);
        ((TextView) findViewById(R.id.tv_field_name)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_field_surname)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_continue)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        // The listeners are attached last, when every field they might reach through the activity
        // is already assigned.
        backButton.setOnClickListener(new RegisterNameBackListener(this));
        continueButton.setOnClickListener(new RegisterNameNextListener(this));
    }

}
