package app.listeners;

import android.graphics.Color;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

/**
 * Toggles Wednesday in the weekly invite and updates its colors.
 */
public final class WednesdayToggleListener implements View.OnClickListener {
    public final WeeklyInviteDateActivity activity;

    public WednesdayToggleListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Selection is flipped first; the colors and the weekday set follow the new state.
        this.activity.wednesdayText.setSelected(!this.activity.wednesdayText.isSelected());

        if (this.activity.wednesdayText.isSelected()) {
            // Selected: white text on blue, and WED is added to the invite's weekdays.
            this.activity.wednesdayText.setTextColor(this.activity.getResources().getColor(R.color.bpWhite));
            this.activity.wednesdayText.setBackgroundColor(this.activity.getResources().getColor(R.color.dodger_blue));
            WeeklyInviteDateActivity.addWeekDay(this.activity, WeekDaysEnum.WED);
        } else {
            this.activity.wednesdayText.setTextColor(this.activity.getResources().getColor(R.color.dodger_blue));
            // 0 is a fully transparent color, which clears the selected background.
            this.activity.wednesdayText.setBackgroundColor(Color.TRANSPARENT);
            WeeklyInviteDateActivity.removeWeekDay(this.activity, WeekDaysEnum.WED);
        }
    }
}
