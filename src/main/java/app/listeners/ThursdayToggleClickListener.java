/*
 * Toggles Thursday in the weekly invite schedule. Each click flips the label's selected state,
 * restyles the label and adds THU to or removes it from the activity's weekdays through the
 * activity's static helpers.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;

import app.util.UrlUtils;

public final class ThursdayToggleClickListener implements View.OnClickListener {
    public final WeeklyInviteDateActivity activity;

    public ThursdayToggleClickListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView thursdayText = this.activity.thursdayText;
        boolean selected;
        if (!this.activity.thursdayText.isSelected()) {
            selected = true;
        } else {
            selected = false;
        }

        // The selected flag is the only state kept on the view, and the colours and the weekday
        // list follow from it. The two branches below must therefore stay mirror images.
        thursdayText.setSelected(selected);
        if (this.activity.thursdayText.isSelected()) {
            UrlUtils.setTextColor(this.activity, R.color.bpWhite, this.activity.thursdayText);
            this.activity.thursdayText.setBackgroundColor(this.activity.getResources().getColor(R.color.dodger_blue));
            // When selected, the label shows white text on dodger blue and THU is added.
            WeeklyInviteDateActivity.addWeekDay(this.activity, WeekDaysEnum.THU);
        } else {
            // When deselected, the label shows dodger blue text on a transparent background and
            // THU is removed.
            UrlUtils.setTextColor(this.activity, R.color.dodger_blue, this.activity.thursdayText);
            this.activity.thursdayText.setBackgroundColor(Color.TRANSPARENT);

            WeeklyInviteDateActivity.removeWeekDay(this.activity, WeekDaysEnum.THU);
        }

    }
}
