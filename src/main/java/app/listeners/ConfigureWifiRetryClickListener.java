package app.listeners;

import android.view.View;

import br.com.taldator.braletia.accessManagement.boundary.ConfigureWifiActivity;

/**
 * Classe responsável por refazer a configuração a pedido do usuário
 */
public final class ConfigureWifiRetryClickListener implements View.OnClickListener {
    public final ConfigureWifiActivity activity;

    public ConfigureWifiRetryClickListener(final ConfigureWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The activity performs the retry; this button only starts it.
        activity.scanWifi();
    }
}
