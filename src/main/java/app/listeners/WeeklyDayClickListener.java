/*
 * Toggles Friday in the weekly invite's selected days each time the Friday label is clicked. The
 * label's selected flag is flipped first and then read back, so its new state drives both look and
 * data: selected shows white text on blue and adds FRI, unselected shows blue text on a
 * transparent background and removes FRI.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import app.util.UrlUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

public final class WeeklyDayClickListener implements View.OnClickListener {

    public final WeeklyInviteDateActivity activity;

    public WeeklyDayClickListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WeeklyInviteDateActivity activity = this.activity;
        activity.fridayText.setSelected(!activity.fridayText.isSelected());
        if (activity.fridayText.isSelected()) {
            UrlUtils.setTextColor(activity, R.color.bpWhite, activity.fridayText);
            activity.fridayText.setBackgroundColor(activity.getResources().getColor(R.color.dodger_blue));
            WeeklyInviteDateActivity.addWeekDay(activity, WeekDaysEnum.FRI);
        } else {
            UrlUtils.setTextColor(activity, R.color.dodger_blue, activity.fridayText);
            activity.fridayText.setBackgroundColor(Color.TRANSPARENT);
            WeeklyInviteDateActivity.removeWeekDay(activity, WeekDaysEnum.FRI);
        }
    }
}
