/*
 * Opens the end-time picker of the one-day invite screen, but does nothing while the whole-day box
 * is checked. The picker starts at the hour and minute of the stored end time. When there is no
 * schedule or the end time is zero or below, it starts at 18:00.
 */
package app.listeners;

import android.view.View;

import app.core.CommonUtils;

import br.com.taldator.braletia.accessManagement.boundary.OneDayInviteDatectivity;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import java.util.Calendar;

public final class EndTimeClickListener implements View.OnClickListener {
    private final OneDayInviteDatectivity activity;

    public EndTimeClickListener(OneDayInviteDatectivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!this.activity.wholeDayCheck.isChecked()) {
            final OneDayJson oneDay = this.activity.oneDay;

            if (oneDay != null && oneDay.getEndTime() > 0) {
                Calendar calendar = CommonUtils.calendarAtOffset(this.activity.oneDay.getEndTime());
                this.activity.endTimePicker.updateTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
            } else {
                this.activity.endTimePicker.updateTime(18, 0);
            }

            this.activity.endTimePicker.show();
        }
    }
}
