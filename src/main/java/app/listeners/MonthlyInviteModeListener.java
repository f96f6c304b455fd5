/*
 * Switches every selected day between two monthly repeat modes, a fixed day of the month or a
 * fixed weekday occurrence, and rewrites each day's fields and display text to match. The mode
 * flag lives on the activity and the day list lives in its adapter, which is refreshed after the
 * rewrite.
 */
package app.listeners;

import android.content.Context;
import android.widget.RadioGroup;

import app.access.adapter.SelectedDateAdapter;
import app.core.CommonUtils;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.MonthlyInviteDateActivity;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;

import java.util.Calendar;

public final class MonthlyInviteModeListener implements RadioGroup.OnCheckedChangeListener {
    public final MonthlyInviteDateActivity inviteDateActivity;

    public MonthlyInviteModeListener(MonthlyInviteDateActivity activity) {
        inviteDateActivity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // An id other than the two radio buttons leaves the flag as it was, and the days are still
        // rewritten for the current mode.
        switch (checkedId) {
            case R.id.rb_same_month_day:
                this.inviteDateActivity.isSameMonthDay = true;
                break;
            case R.id.rb_same_week_day_in_month:
                this.inviteDateActivity.isSameMonthDay = false;
                break;
        }
        SelectedDateAdapter selectedDateAdapter = inviteDateActivity.adapter;
        boolean isSameMonthDay = inviteDateActivity.isSameMonthDay;
        Calendar cDefault;
        // With no day list nothing is rewritten and the adapter is not refreshed.
        if (selectedDateAdapter.days != null) {
            for (DayOfMonthInfoJson day : selectedDateAdapter.days) {
                Context c = selectedDateAdapter.context;
                if (isSameMonthDay) {
                    String weekDescript = "";
                    // A missing or non-positive day of month is taken from the day's date, which
                    // must then be set.
                    if (day.getDayOfMonth() == null || day.getDayOfMonth() <= 0) {
                        cDefault = Calendar.getInstance();
                        cDefault.setTime(day.getDate());
                        day.setDayOfMonth(cDefault.get(Calendar.DAY_OF_MONTH));
                        weekDescript = c.getResources().getString(R.string.day_of_month, day.getDayOfMonth() + " " + c.getResources().getString(R.string.from_month));
                    } else {
                        weekDescript = c.getResources().getString(R.string.day_of_month, day.getDayOfMonth() + " " + c.getResources().getString(R.string.from_month));
                    }
                    // Day-of-month mode clears both weekday fields, so only one repeat rule stays
                    // on each day.
                    day.setWhichWeekday(null);
                    day.setWeekday(null);
                    day.setDateInString(weekDescript);
                } else {
                    // Weekday mode clears the day of month before filling the weekday fields.
                    day.setDayOfMonth(null);
                    String weekDescript = "";
                    // Only the occurrence number is tested; a missing or non-positive value
                    // refills both weekday fields from the day's date.
                    if (day.getWhichWeekday() == null || day.getWhichWeekday() <= 0) {
                        cDefault = Calendar.getInstance();
                        cDefault.setTime(day.getDate());
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the stored
                        // weekday is 0 to 6. DAY_OF_WEEK_IN_MONTH counts occurrences: the 15th
                        // falls in days 15 to 21, the third such weekday.
                        day.setWeekday(cDefault.get(Calendar.DAY_OF_WEEK) - 1);
                        day.setWhichWeekday(cDefault.get(Calendar.DAY_OF_WEEK_IN_MONTH));
                        weekDescript = CommonUtils.weekDescription(day.getWeekday(), day.getWhichWeekday(), c, c.getResources().getConfiguration().locale);
                    } else {
                        weekDescript = CommonUtils.weekDescription(day.getWeekday(), day.getWhichWeekday(), c, c.getResources().getConfiguration().locale);
                    }
                    day.setDayOfMonth(null);
                    day.setDateInString(weekDescript);
                }
            }
            selectedDateAdapter.refresh();
        }
    }
}
