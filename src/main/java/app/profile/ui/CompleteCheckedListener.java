/*
 * Switches the complete-registration form between Brazilian and foreign documents when the
 * foreigner switch changes, swapping the CPF label and which identity fields are shown.
 */
package app.profile.ui;

import android.view.View;
import android.widget.CompoundButton;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;

public final class CompleteCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterCompleteRegistrationCPFAndRGAndEmailActivity activity;

    public CompleteCheckedListener(RegisterCompleteRegistrationCPFAndRGAndEmailActivity activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /* Update screen */
        if (isChecked) {
            // Foreigner mode: the CPF field goes INVISIBLE and keeps its space, while the RG block
            // is GONE and collapses.
            activity.cpfOrPassportLabel.setText(activity.getResources().getString(R.string.passport));
            activity.passportField.setVisibility(View.VISIBLE);
            activity.cpfField.setVisibility(View.INVISIBLE);
            activity.rgLayout.setVisibility(View.GONE);
        } else {
            // Resident mode hides the passport field with GONE, so it takes no room beside the CPF
            // field.
            activity.cpfOrPassportLabel.setText(activity.getResources().getString(R.string.field_cpf));
            activity.passportField.setVisibility(View.GONE);
            activity.cpfField.setVisibility(View.VISIBLE);
            activity.rgLayout.setVisibility(View.VISIBLE);
        }
    }
}
