/*
 * Toggles Sunday in a weekly invite. Each click flips the Sunday label's selected state, restyles
 * it, and adds SUN to or removes it from the activity's chosen days. It acts on
 * activity.sundayText whichever view was clicked.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;
import app.util.UrlUtils;

public final class WeekDayToggleListener implements View.OnClickListener {
    public final WeeklyInviteDateActivity activity;

    public WeekDayToggleListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TextView sundayText = activity.sundayText;
        sundayText.setSelected(!sundayText.isSelected());
        // Selected means white text on a dodger-blue background with SUN added. Unselected means
        // blue text on a transparent background with SUN removed, so two clicks return to the
        // starting state.
        if (activity.sundayText.isSelected()) {
            UrlUtils.setTextColor(activity, R.color.bpWhite, activity.sundayText);
            activity.sundayText.setBackgroundColor(activity.getResources().getColor(R.color.dodger_blue));
            WeeklyInviteDateActivity.addWeekDay(activity, WeekDaysEnum.SUN);
        } else {
            UrlUtils.setTextColor(activity, R.color.dodger_blue, activity.sundayText);
            activity.sundayText.setBackgroundColor(Color.TRANSPARENT);
            WeeklyInviteDateActivity.removeWeekDay(activity, WeekDaysEnum.SUN);
        }
    }
}
