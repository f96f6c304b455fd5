package app.listeners;

import android.graphics.Color;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

/**
 * Toggles Tuesday in the weekly invite and updates its colors.
 */
public final class TuesdayToggleListener implements View.OnClickListener {
    public final WeeklyInviteDateActivity activity;

    public TuesdayToggleListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selection is flipped first; the colors and the weekday set follow the new state.
        this.activity.tuesdayText.setSelected(!this.activity.tuesdayText.isSelected());

        if (this.activity.tuesdayText.isSelected()) {
            // Selected: white text on blue, and TUE is added to the invite's weekdays.
            this.activity.tuesdayText.setTextColor(this.activity.getResources().getColor(R.color.bpWhite));
            this.activity.tuesdayText.setBackgroundColor(this.activity.getResources().getColor(R.color.dodger_blue));
            WeeklyInviteDateActivity.addWeekDay(this.activity, WeekDaysEnum.TUE);
        } else {
            this.activity.tuesdayText.setTextColor(this.activity.getResources().getColor(R.color.dodger_blue));
            // 0 is a fully transparent color, which clears the selected background.
            this.activity.tuesdayText.setBackgroundColor(Color.TRANSPARENT);
            WeeklyInviteDateActivity.removeWeekDay(this.activity, WeekDaysEnum.TUE);
        }
    }
}
