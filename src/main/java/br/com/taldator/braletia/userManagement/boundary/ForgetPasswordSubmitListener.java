/*
 * Validates the email typed into the forgot-password dialog and, when it passes, sends it to the
 * server through the dialog owner's presenter. Blank input and badly formed input each show their
 * own string resource in messageView. A valid address hides that message and wraps the email in a
 * ForgetPasswordJson. The call is then enqueued with a LoginStatusCallback bound to the presenter,
 * and the dialog closes without waiting for the reply.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.entity.ForgetPasswordJson;

import app.core.CommonUtils;
import app.network.LoginRequest;
import app.network.LoginStatusCallback;

public final class ForgetPasswordSubmitListener implements View.OnClickListener {
    public final LoginNewActivity.ForgotPasswordDialog dialog;
    public final EditText emailField;
    public final TextView messageView;

    public ForgetPasswordSubmitListener(LoginNewActivity.ForgotPasswordDialog dialog, EditText emailField, TextView messageView) {
        this.dialog = dialog;
        this.emailField = emailField;
        this.messageView = messageView;
    }

    @Override
    public void onClick(View view) {
        AppCompatActivity activity = this.dialog.owner;
        String email = this.emailField.getText().toString();
        String errorMessage;

        // Blank is checked before format, so an empty field shows the blank warning rather than
        // the invalid-email text; errorMessage stays null only when both checks pass.
        if (CommonUtils.isBlank(email)) {
            errorMessage = activity.getResources().getString(R.string.send_password_warning);
        } else if (!CommonUtils.isValidEmail(email)) {
            errorMessage = activity.getResources().getString(R.string.error_email);
        } else {
            errorMessage = null;
        }

        if (errorMessage == null) {
            this.messageView.setVisibility(View.INVISIBLE);
            LoginRequest presenter = this.dialog.owner.presenter;
            String submittedEmail = this.emailField.getText().toString();
            System.currentTimeMillis();
            ForgetPasswordJson json = new ForgetPasswordJson();
            json.setEmail(submittedEmail);
            // enqueue runs the request asynchronously and reports through LoginStatusCallback, so
            // the dismiss below happens before any response arrives.
            presenter.server.get12(json).enqueue(new LoginStatusCallback(presenter));
            dialog.dismiss();

        } else {
            this.messageView.setText(errorMessage);
            this.messageView.setVisibility(View.VISIBLE);
        }
    }
}
