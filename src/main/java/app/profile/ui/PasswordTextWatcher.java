/*
 * Live password checker for the registration password screen. On each text change it recomputes
 * the activity's uppercase, lowercase and digit flags from the activity's patterns. It shows a
 * check icon when all three hold and the text has at least 8 characters, and a clear icon
 * otherwise. Only onTextChanged does any work.
 */
package app.profile.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterPasswordActivity;

public final class PasswordTextWatcher implements TextWatcher {
    public final RegisterPasswordActivity activity;

    public PasswordTextWatcher(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {}

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String lastString = s.toString();
        RegisterPasswordActivity activity = this.activity;
        // Empty text resets all three flags and hides the icon, so an emptied field shows no
        // verdict.
        if (lastString == null || lastString.isEmpty()) {
            activity.hasDigit = false;
            activity.hasLowercase = false;
            activity.hasUppercase = false;
            activity.checkIcon.setVisibility(View.GONE);
            return;
        }

        // matches() must match the whole string, so each pattern is applied to the full text.
        if (activity.uppercasePattern.matcher(lastString).matches()) {
            activity.hasUppercase = true;
        } else {
            activity.hasUppercase = false;
        }

        if (activity.lowercasePattern.matcher(lastString).matches()) {
            activity.hasLowercase = true;
        } else {
            activity.hasLowercase = false;
        }

        if (activity.digitPattern.matcher(lastString).matches()) {
            activity.hasDigit = true;
        } else {
            activity.hasDigit = false;
        }

        // Length is checked here, not by the patterns: with all three flags true, 7 characters
        // still shows the clear icon and 8 shows the check.
        if (activity.hasLowercase && activity.hasDigit && activity.hasUppercase && lastString.length() >= 8) {
            activity.checkIcon.setVisibility(View.VISIBLE);
            activity.checkIcon.setImageResource(R.mipmap.ic_check_black_24dp);
        } else {
            activity.checkIcon.setVisibility(View.VISIBLE);
            activity.checkIcon.setImageResource(R.mipmap.ic_clear_black_24dp);
        }
    }
}
