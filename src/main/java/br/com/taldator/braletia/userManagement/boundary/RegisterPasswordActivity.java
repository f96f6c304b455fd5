/*
 * Sign-up step where the user creates a password. It binds the password field, a check icon and
 * the back and continue buttons, then hands the activity to PasswordTextWatcher and the two
 * listeners. Unlike the name and email steps, it reads no intent extras and prefills nothing from
 * PreferenceStore. Its three flags and three regex patterns are public state held for those
 * collaborators.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;

import app.profile.ui.RegisterPasswordBackListener;
import app.profile.ui.RegisterPasswordNextListener;
import app.profile.ui.PasswordTextWatcher;

import java.util.regex.Pattern;

public class RegisterPasswordActivity extends Activity {

    public ImageView checkIcon;

    public ImageView backButton;

    public EditText passwordField;

    public RelativeLayout continueButton;

    /**
     * The flags start false and nothing in this class changes them; the watcher and the listeners
     * receive the activity that holds them.
     */
    public boolean hasUppercase = false;
    public boolean hasLowercase = false;
    public boolean hasDigit = false;
    /**
     * Each pattern is wrapped in .* so Matcher.matches succeeds when one such character appears
     * anywhere. For example, "abc1" matches the lowercase and digit patterns but not the uppercase
     * one, and only ASCII letters count, so "É" matches none.
     */
    public final Pattern uppercasePattern = Pattern.compile(".*[A-Z].*");
    public final Pattern lowercasePattern = Pattern.compile(".*[a-z].*");
    public final Pattern digitPattern = Pattern.compile(".*\\d.*");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_password);

        backButton = (ImageView) findViewById(R.id.iv_back);
        passwordField = (EditText) findViewById(R.id.et_password);
        continueButton = (RelativeLayout) findViewById(R.id.rl_continue);
        checkIcon = (ImageView) findViewById(R.id.iv_check);

        passwordField.setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_create_password)).setTypeface(((ApplicationApp)getApplication()).boldFont);
        ((TextView) findViewById(R.id.tv_warning_password)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_field_password)).setTypeface(((ApplicationApp)getApplication()).mediumFont);
        ((TextView) findViewById(R.id.tv_continue)).setTypeface(((ApplicationApp)getApplication()).mediumFont);

        backButton.setOnClickListener(new RegisterPasswordBackListener(this));
        continueButton.setOnClickListener(new RegisterPasswordNextListener(this));

        // The watcher is added after all views are bound, so they are non-null by the first text
        // change.
        passwordField.addTextChangedListener(new PasswordTextWatcher(this));
    }
}
