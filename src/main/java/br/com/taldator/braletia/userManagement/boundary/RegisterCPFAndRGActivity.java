/*
 * Registration step that collects CPF and RG, or a passport when the foreigner switch is on.
 * onCreate binds the fields, sets fonts and wires the back, continue and switch listeners, which
 * receive this activity and use its public fields. When started with the is_from_back_intent_extra
 * extra set to true, it refills the form from CPF, RG and passport values kept in PreferenceStore:
 * a non-blank CPF and RG restore the Brazilian form, and anything else turns on the foreigner
 * switch and restores the passport.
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

import app.profile.ui.CpfRgBackClickListener;
import app.profile.ui.CpfRgNextClickListener;
import app.profile.ui.CpfRgCheckedListener;

import app.core.CommonUtils;

import preferences.PreferenceStore;

public class RegisterCPFAndRGActivity extends Activity {

    public ImageView backButton;
    public CpfEditText cpfField;
    public EditText rgField, passportField;
    public Switch foreignerSwitch;
    public TextView cpfOrPassportLabel, whatsCpfRgLink;
    public RelativeLayout rgLayout, continueLayout;

    /**
     * Stays false unless the launching intent carries the extra set to true; only then is stored
     * data restored.
     */
    public boolean isFromBack;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register_cpfand_rg);
        Intent intent = getIntent();
        if(intent.hasExtra("is_from_back_intent_extra")){
            this.isFromBack = getIntent().getBooleanExtra("is_from_back_intent_extra", false);
        }

        this.backButton = ((ImageView)findViewById(R.id.iv_back));
        this.cpfField = ((CpfEditText)findViewById(R.id.et_cpf));
        // The CPF field takes focus when the screen opens.
        this.cpfField.requestFocus();
        this.passportField = ((EditText)findViewById(R.id.et_passport));
        this.rgField = ((EditText)findViewById(R.id.et_rg));
        this.foreignerSwitch = ((Switch)findViewById(R.id.swt_brazilian_foreigner));
        this.cpfOrPassportLabel = ((TextView)findViewById(R.id.tv_field_cpf_or_passport));
        this.whatsCpfRgLink = ((TextView) findViewById(R.id.tv_whats_cpf_rg));

        this.continueLayout = ((RelativeLayout)findViewById(R.id.rl_continue));
        this.rgLayout = ((RelativeLayout)findViewById(R.id.rl_rg));
        this.cpfField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.passportField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.rgField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        this.whatsCpfRgLink.setTypeface(((ApplicationApp)getApplication()).boldFont);
        this.cpfOrPassportLabel.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_field_rg)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView)findViewById(R.id.tv_warning_cpf_rg)).setTypeface(((ApplicationApp)getApplication()).lightFont);
        ((TextView)findViewById(R.id.tv_warning_security)).setTypeface(((ApplicationApp)getApplication()).lightFont);
        ((TextView)findViewById(R.id.tv_continue)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        this.backButton.setOnClickListener(new CpfRgBackClickListener(this));
        this.continueLayout.setOnClickListener(new CpfRgNextClickListener(this));
        // The switch listener is attached before the restore below, so setChecked there also runs
        // CpfRgCheckedListener whenever it actually changes the switch state.
        this.foreignerSwitch.setOnCheckedChangeListener(new CpfRgCheckedListener(this));
        // SHOW STORED DATA TO USER
        if(this.isFromBack){
            PreferenceStore.init(this);
            String cpf = PreferenceStore.get("cpf_key_shared_pref").read().asString();
            PreferenceStore.init(this);
            String rg = PreferenceStore.get("rg_key_shared_pref").read().asString();
            PreferenceStore.init(this);
            String passport = PreferenceStore.get("passport_key_shared_pref").read().asString();
            // With all three stored values blank, the form keeps its layout defaults.
            if(CommonUtils.isBlank(cpf) && CommonUtils.isBlank(rg) &&
                    CommonUtils.isBlank(passport)){
                return;
            }
            // Both CPF and RG must be non-blank to restore the Brazilian form; for example a
            // stored CPF with a blank RG turns the switch on and fills the passport field, which
            // may itself be blank.
            if(!CommonUtils.isBlank(cpf) && !CommonUtils.isBlank(rg)){
                this.cpfField.setText(cpf);
                this.rgField.setText(rg);
                this.foreignerSwitch.setChecked(false);
            }
            else{
                this.foreignerSwitch.setChecked(true);
                this.passportField.setText(passport);
            }
        }
    }
}
