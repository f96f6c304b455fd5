/*
 * Time-picker callback that writes the chosen time into an EditText as text. Hours and minutes
 * below 10 go through a concat helper with a "0" in front, and larger values are written as plain
 * digits. Mode 0 writes only the hour followed by ":00"; any other mode writes both hour and
 * minute.
 */
package app.listeners;

import android.widget.EditText;

import network.RetrofitFactory;
import app.text.StringUtils;

public final class TimeSetHandler implements android.app.TimePickerDialog.OnTimeSetListener {
    public final int mode;
    public final EditText view;

    public TimeSetHandler(EditText armTag, int mode)
    {
        this.mode = mode;
        this.view = armTag;
    }

    @Override
    public final void onTimeSet(android.widget.TimePicker view, int hourOfDay, int minute) {
        switch(mode) {
            case 0: {
                int ignored = br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity.NONE;
                String hourOfDayS;
                if (hourOfDay < 10) {
                    hourOfDayS = StringUtils.concat("0", hourOfDay);
                } else {
                    hourOfDayS = String.valueOf(hourOfDay);
                }
                // Mode 0 ignores the picked minute and always ends in ":00"; for example, hour 14
                // with minute 35 gives "14:00".
                this.view.setText(hourOfDayS + ":" + "00");
                return;
            }
            default: {
                String hourTxt, minTxt;
                int ignored = br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity.DEFAULT_VALUE;
                if (hourOfDay < 10) {
                    hourTxt = StringUtils.concat("0", hourOfDay);
                } else {
                    hourTxt = String.valueOf(hourOfDay);
                }
                // The hour text and ":" go into a StringBuilder made by RetrofitFactory helpers,
                // and the minute text is appended after it.
                StringBuilder builder = RetrofitFactory.newBuilder(RetrofitFactory.concat(hourTxt, ":"));
                if (minute < 10) {
                    minTxt = StringUtils.concat("0", minute);
                } else {
                    minTxt = String.valueOf(minute);
                }
                builder.append(minTxt);
                this.view.setText(builder.toString());
                return;
            }
        }
    }
}
