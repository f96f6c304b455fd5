/*
 * Switches the CPF/RG registration form between Brazilian and foreign documents when the foreigner
 * switch changes, updating the help link, the field label and field visibility.
 */
package app.profile.ui;

import android.view.View;
import android.widget.CompoundButton;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.userManagement.boundary.RegisterCPFAndRGActivity;

public final class CpfRgCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterCPFAndRGActivity activity;

    public CpfRgCheckedListener(RegisterCPFAndRGActivity activity) {
        this.activity = activity;
    }

    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        /* Update screen */
        if (isChecked) {
            // The help link shows the passport string too. CPF and RG both go INVISIBLE and keep
            // their space, unlike the complete-registration form, where RG collapses.
            activity.whatsCpfRgLink.setText(activity.getResources().getString(R.string.passport));
            activity.cpfOrPassportLabel.setText(activity.getResources().getString(R.string.passport));
            activity.passportField.setVisibility(View.VISIBLE);
            activity.cpfField.setVisibility(View.INVISIBLE);
            activity.rgLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.whatsCpfRgLink.setText(activity.getResources().getString(R.string.whats_your_cpf_rg));
            activity.cpfOrPassportLabel.setText(activity.getResources().getString(R.string.field_cpf));
            // The passport field is hidden with INVISIBLE, so its space stays reserved.
            activity.passportField.setVisibility(View.INVISIBLE);
            activity.cpfField.setVisibility(View.VISIBLE);
            activity.rgLayout.setVisibility(View.VISIBLE);
        }
    }
}
