/*
 * Shows the form for registering a new guest during invite creation: first and last name, phone,
 * email and, only when the caller asks for it, a CPF field. onCreate reads the place alias and the
 * CPF flag from the launching intent, builds a CreateInviteNewGuestController over a Retrofit
 * BraletiaServer and the application's shared Realm, binds the views and attaches input masks to
 * the CPF and phone fields. The next button gets a StartTimeClickListener built on this activity,
 * and showSessionExpired closes the form with a result code for the caller.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import com.redmadrobot.inputmask.helper.Mask;

import app.access.adapter.StartTimeClickListener;

import listeners.CpfMaskListener;
import listeners.PhoneMaskListener;

import app.invite.CreateInviteNewGuestController;

import io.realm.Realm;

import base.BaseActivity;

import com.redmadrobot.inputmask.MaskedTextChangedListener;

import network.RetrofitFactory;

import app.util.UrlUtils;

import retrofit2.Retrofit;

public class CreateInviteNewGuestActivity extends BaseActivity {

    /**
     * Built in onCreate from this activity, the server API and the application's Realm.
     */
    public CreateInviteNewGuestController presenter;
    public String placeAlias;
    /**
     * Taken from the "cpfRequired" extra; it stays false when the intent carries no extras, which
     * hides the CPF field and shows the hint instead.
     */
    public boolean cpfRequired;

    public TextView titleText;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText phoneInput;
    public EditText emailInput;
    public EditText cpfInput;
    public RelativeLayout nextButton;
    public RelativeLayout cpfLayout;
    public TextView hintText;

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_invite_new_guest);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            placeAlias  = extras.getString("placeAlias");
            cpfRequired  = extras.getBoolean("cpfRequired");
        }

        Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));
        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        presenter = new CreateInviteNewGuestController(this, server, realm);

        titleText = findViewById(R.id.tv_title);

        firstNameInput = findViewById(R.id.et_first_name);
        lastNameInput = findViewById(R.id.et_last_name);
        phoneInput = findViewById(R.id.et_phone);
        emailInput = findViewById(R.id.et_email);
        cpfInput = findViewById(R.id.et_cpf);

        nextButton = findViewById(R.id.rl_next);

        cpfLayout = findViewById(R.id.rl_cpf);
        hintText = findViewById(R.id.tv_hint);

        titleText.setText(R.string.new_invited);

        // Exactly one of the CPF block and the hint text is visible, so the hint takes the CPF
        // field's place when CPF is not required.
        if(cpfRequired) {
            cpfLayout.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.GONE);
        } else {
            cpfLayout.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
        }

        nextButton.setOnClickListener(new StartTimeClickListener(this, 3));

        // The mask's placeholder is shown as the input hint
        MaskedTextChangedListener cpfListener = MaskedTextChangedListener.Companion.installOn(cpfInput, "[000].[000].[000]-[00]", new CpfMaskListener(0));
        cpfInput.setHint(cpfListener.placeholder());

        // As with the CPF mask above (eleven digits shown as 000.000.000-00), each [0] is one
        // required digit: typing 11987654321 displays as (11) 98765-4321, and the mask's
        // placeholder again becomes the hint.
        MaskedTextChangedListener phoneListener = MaskedTextChangedListener.Companion.installOn(phoneInput, "([00]) [00000]-[0000]", new PhoneMaskListener(0));
        phoneInput.setHint(phoneListener.placeholder());

    }

    @Override
    public final void showSessionExpired() {
        // Hands result code 11 back to the activity that started this one for a result, then
        // closes the form; any typed input is discarded.
        setResult(11);
        finish();
    }
}
