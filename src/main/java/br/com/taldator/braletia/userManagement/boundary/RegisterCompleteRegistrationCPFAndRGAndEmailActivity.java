/*
 * Completes a registration by collecting an email together with CPF and RG, or a passport when the
 * foreigner switch is on. It binds and styles the fields and wires the back, continue and switch
 * listeners, which receive this activity. When it is reopened from a later step, it restores
 * values stored in PreferenceStore. An email passed in the intent takes priority over the stored
 * one. Pressing Back logs out of Facebook before the screen closes.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.components.CpfEditText;

import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;

import app.profile.ui.CompleteBackClickListener;
import app.profile.ui.CompleteNextClickListener;
import app.profile.ui.CompleteCheckedListener;

import app.core.CommonUtils;

import preferences.PreferenceStore;

public class RegisterCompleteRegistrationCPFAndRGAndEmailActivity
        extends Activity {

    public static final int DEFAULT_FLAG = 0;

    public ImageView backButton;
    public CpfEditText cpfField;
    public EditText passportField, rgField, emailField;
    public Switch foreignerSwitch;
    public TextView cpfOrPassportLabel, completeRegistrationLabel;
    public RelativeLayout rgLayout, continueLayout;

    public boolean isFromBack;
    /**
     * Null when the intent has no email extra; a non-blank value overrides any stored email.
     */
    public String userEmail;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_complete_registration_cpfand_rgand_email);
        Intent intent = getIntent();
        if(intent.hasExtra("intent_extra_user_email")){
            this.userEmail = getIntent().getStringExtra("intent_extra_user_email");
        }
        if(intent.hasExtra("is_from_back_intent_extra")){
            this.isFromBack = getIntent().getBooleanExtra("is_from_back_intent_extra", false);
        }

        this.backButton = ((ImageView)findViewById(R.id.iv_back));
        this.cpfField = ((CpfEditText)findViewById(R.id.et_cpf));
        this.passportField = ((EditText)findViewById(R.id.et_passport));
        this.rgField = ((EditText)findViewById(R.id.et_rg));
        this.foreignerSwitch = ((Switch)findViewById(R.id.swt_brazilian_foreigner));
        this.cpfOrPassportLabel = ((TextView)findViewById(R.id.tv_field_cpf_or_passport));
        this.completeRegistrationLabel = ((TextView) findViewById(R.id.tv_complete_registration));

        this.continueLayout = ((RelativeLayout)findViewById(R.id.rl_continue));
        this.rgLayout = ((RelativeLayout)findViewById(R.id.rl_rg));
        this.emailField = ((EditText)findViewById(R.id.et_email));
        this.cpfField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.passportField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.rgField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.completeRegistrationLabel.setTypeface(((ApplicationApp) getApplication()).boldFont);
        this.cpfOrPassportLabel.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.emailField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_field_rg)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_warning_complete_registration)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_warning_security)).setTypeface(((ApplicationApp)getApplication()).lightFont);
        ((TextView)findViewById(R.id.tv_continue)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_field_email)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        this.backButton.setOnClickListener(new CompleteBackClickListener(this));
        this.continueLayout.setOnClickListener(new CompleteNextClickListener(this));
        // The switch listener is attached before the restore, so setChecked below also runs
        // CompleteCheckedListener when the state changes.
        this.foreignerSwitch.setOnCheckedChangeListener(new CompleteCheckedListener(this));

        // SHOW STORED DATA TO USER
        if(this.isFromBack){
            if(!CommonUtils.isBlank(this.userEmail)){
                this.emailField.setText(this.userEmail);
            }
            // The stored email, when non-blank, replaces the intent email just set; the check
            // after this block can put the intent email back.
            PreferenceStore.init(this);
            String email = PreferenceStore.get("email_key_shared_pref").read().asString();
            if(!CommonUtils.isBlank(email)){
                this.emailField.setText(email);
            }

            PreferenceStore.init(this);
            String cpf = PreferenceStore.get("cpf_key_shared_pref").read().asString();
            PreferenceStore.init(this);
            String rg = PreferenceStore.get("rg_key_shared_pref").read().asString();
            PreferenceStore.init(this);
            String passport = PreferenceStore.get("passport_key_shared_pref").read().asString();

            // This uses a nested condition instead of an early return, so the final email step
            // below still runs. Non-blank CPF and RG restore the Brazilian form; otherwise the
            // switch is turned on and the passport is restored.
            if(!CommonUtils.isBlank(cpf) || !CommonUtils.isBlank(rg) ||
                    !CommonUtils.isBlank(passport)){
                if(!CommonUtils.isBlank(cpf) && !CommonUtils.isBlank(rg)){
                    this.cpfField.setText(cpf);
                    this.rgField.setText(rg);
                    this.foreignerSwitch.setChecked(false);
                }else{
                    this.foreignerSwitch.setChecked(true);
                    this.passportField.setText(passport);
                }
            }
        }
        // Runs whether or not the form came from Back, so a non-blank intent email wins; for
        // example, intent "a@x" and stored "b@y" leave the field showing "a@x".
        if(!CommonUtils.isBlank(this.userEmail)){
            this.emailField.setText(this.userEmail);
        }
    }

    /**
     * Any exception from the logout or tracker calls is ignored, so super.onBackPressed still runs
     * and the screen closes.
     */
    @Override
    public final void onBackPressed() {
        // FACEBOOK LOGOUT ON BACK
        try{
            LoginManager.getInstance().logOut();
            // The tracker begins tracking when constructed, as the SDK's no-argument constructor
            // does, and is stopped right away.
            ProfileTracker profileTracker = new ProfileChangeTracker();
            profileTracker.stopTracking();
        } catch (Exception erro){
        }

        super.onBackPressed();
    }
}
