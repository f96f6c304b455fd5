/*
 * Checks a weekly invite when save is pressed and, if it passes, stores the chosen weekdays on it
 * and returns it to the caller as an activity result. Each failure shows one snackbar and returns
 * nothing.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.core.CommonUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.WeeklyInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeklyJson;

import com.google.android.material.snackbar.Snackbar;

public final class WeeklyInviteSaveListener implements View.OnClickListener {
    public final WeeklyInviteDateActivity activity;

    public WeeklyInviteSaveListener(WeeklyInviteDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean canSave = true;
        CommonUtils.todayStartMillis();
        if (activity.weeklyJson == null) {
            canSave = false;
            Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.complete_fields), Snackbar.LENGTH_SHORT).show();
        } else if ((activity.adapter == null) || (activity.adapter.weekDays == null || activity.adapter.weekDays.size() == 0)) {
            canSave = false;
            Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.choose_at_least_one_weekday), Snackbar.LENGTH_SHORT).show();
        } else {
            // Each day's end must come strictly after its start. For example, end 800 with start
            // 900 fails with one message, and an end equal to the start fails with another. The
            // loop stops at the first failing day.
            for (WeeDayInfoJson weekDay : activity.weeklyJson.getWeeDayInfoJsons()) {
                if (weekDay.getEndTime() < weekDay.getStartTime()) {
                    canSave = false;
                    Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.weekday_starttime_greater_endtime), Snackbar.LENGTH_SHORT).show();
                    break;
                } else if (weekDay.getEndTime() == weekDay.getStartTime()) {
                    canSave = false;
                    Snackbar.make(activity.saveButton, activity.getResources().getString(R.string.weekday_starttime_equal_endtime), Snackbar.LENGTH_SHORT).show();
                    break;
                }
            }
        }
        if (canSave) {
            if (activity.weeklyJson == null) {
                activity.weeklyJson = new WeeklyJson();
            }
            // The adapter's weekDays list replaces the invite's day list before the invite is put
            // into the result under WEEKLY_INVITE_DATE.
            activity.weeklyJson.setWeeDayInfoJsons(activity.adapter.weekDays);
            final Intent intent = new Intent();
            intent.putExtra("WEEKLY_INVITE_DATE", activity.weeklyJson);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
