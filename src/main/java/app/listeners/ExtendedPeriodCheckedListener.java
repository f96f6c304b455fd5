package app.listeners;

import android.widget.CompoundButton;

import br.com.taldator.braletia.accessManagement.boundary.ExtendedPeriodActivity;

/**
 * Classe responsável por ouvir a mudança de opções do check de dia inteiro
 */
public final class ExtendedPeriodCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final ExtendedPeriodActivity activity;

    public ExtendedPeriodCheckedListener(ExtendedPeriodActivity activity) {
        this.activity = activity;
    }

    /**
     * Every toggle of the whole-day check goes straight to the activity, so its mode always
     * follows the check state.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        activity.setWholeDayMode(isChecked);
    }

}
