package app.listeners;

import android.view.View;
import android.widget.CompoundButton;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * Classe para ouvir a mudança de estado do switch e mostrar ou esconder o layout de detalhes do wifi
 */
public final class ConfigureWifiSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final ConfigureWifiActivity activity;

    public ConfigureWifiSwitchListener(final ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    /**
     * INVISIBLE keeps the details layout's space reserved, so the rest of the screen does not move
     * when the switch flips.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked) {
            activity.staticIpFields.setVisibility(View.VISIBLE);
        } else {
            activity.staticIpFields.setVisibility(View.INVISIBLE);
        }
    }

}
