package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * Classe para ouvirmos a mudança de estado do check e mostrar ou esconder o layout de senha do wifi
 */
public final class ConfigureWifiProgressListener implements CompoundButton.OnCheckedChangeListener {
    public final ConfigureWifiActivity activity;

    public ConfigureWifiProgressListener(final ConfigureWifiActivity activity) {
        this.activity = activity;
    }


    /**
     * INVISIBLE rather than GONE keeps the password layout's space, so the screen does not shift
     * when the check toggles.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if(isChecked) {
            activity.advancedLayout.setVisibility(View.VISIBLE);
        } else {
            activity.advancedLayout.setVisibility(View.INVISIBLE);
        }
    }
}
