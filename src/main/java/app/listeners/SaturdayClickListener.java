/*
 * Toggles Saturday in the weekly invite picker. Each click flips the Saturday label's selected
 * state, then restyles it and updates the activity's weekday set to match.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.UrlUtils;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

public final class SaturdayClickListener implements View.OnClickListener {
    private final WeeklyInviteDateActivity activity;

    public SaturdayClickListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeeklyInviteDateActivity activity = this.activity;
        // The state is flipped first and read back afterwards, so the branch below follows the new
        // state. Selected gives white text on blue and adds SAT; unselected gives blue text on a
        // transparent background and removes SAT.
        activity.saturdayText.setSelected(!this.activity.saturdayText.isSelected());

        if (this.activity.saturdayText.isSelected()) {
            UrlUtils.setTextColor(this.activity, R.color.bpWhite, this.activity.saturdayText);
            this.activity.saturdayText.setBackgroundColor(this.activity.getResources().getColor(R.color.dodger_blue));
            WeeklyInviteDateActivity.addWeekDay(activity, WeekDaysEnum.SAT);
        } else {
            UrlUtils.setTextColor(this.activity, R.color.dodger_blue, this.activity.saturdayText);
            this.activity.saturdayText.setBackgroundColor(Color.TRANSPARENT);
            WeeklyInviteDateActivity.removeWeekDay(activity, WeekDaysEnum.SAT);
        }
    }
}
