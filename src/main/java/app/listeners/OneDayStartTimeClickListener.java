/*
 * Opens the start-time picker of the one-day invite screen unless the whole-day box is checked.
 * The picker is preset from the stored start time, or from 08:00 when none is set.
 */
package app.listeners;

import android.view.View;

import app.core.CommonUtils;

import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import java.util.Calendar;

public final class OneDayStartTimeClickListener implements View.OnClickListener {
    private final OneDayInviteDatectivity activity;

    public OneDayStartTimeClickListener(OneDayInviteDatectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.wholeDayCheck.isChecked()) {
            final OneDayJson oneDay = this.activity.oneDay;

            // A start time of 0 counts as unset, so a stored midnight start opens the picker at
            // 08:00.
            if (oneDay != null && oneDay.getStartTime() > 0) {
                Calendar calendar = CommonUtils.calendarAtOffset(this.activity.oneDay.getStartTime());
                this.activity.startTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } else {
                this.activity.startTimePicker.updateTime(8, 0);
            }

            this.activity.startTimePicker.show();
        }
    }
}
