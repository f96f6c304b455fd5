/*
 * Edits the date and time window of a one-day invite. onCreate binds views, builds a date picker
 * limited to today onward plus start and end time pickers, and gives each control its own
 * listener. When a OneDayJson comes in through the ONE_DAY_INVITE_DATE extra, onCreate fills in
 * the date and then either the whole-day label or the stored start and end times; otherwise it
 * shows hours 8 and 18. updateStartTimeLabel and updateEndTimeLabel turn the stored times into
 * text; they are public and need oneDay to be set.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.core.CommonUtils;

import app.listeners.EndTimeClickListener;
import app.listeners.EntireDayCheckListener;
import app.listeners.OneDayDateClickListener;
import app.listeners.OneDayInviteDateSetListener;
import app.listeners.OneDayInviteBackClickListener;
import app.listeners.OneDayInviteSaveListener;
import app.listeners.OneDayTimeSetListener;
import app.listeners.OneDayStartTimeSetListener;
import app.listeners.OneDayStartTimeClickListener;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;

import java.util.Calendar;
import java.util.Date;

public class OneDayInviteDatectivity extends AppCompatActivity {

    /**
     * Always 0. InviteDateButtonListener and the date listeners read it before opening this screen.
     */
    public static final int defaultValue = 0;

    public TextView startTimeView;
    public TextView endTimeView;
    public CheckBox wholeDayCheck;
    public RelativeLayout startTimeLayout;
    public RelativeLayout endTimeLayout;
    public TimePickerDialog endTimePicker;
    public TimePickerDialog startTimePicker;
    public Button saveButton;
    public DatePickerDialog datePicker;
    public RelativeLayout dateLayout;
    public TextView dateView;
    public ImageView backButton;

    /**
     * Null when the screen opens without the ONE_DAY_INVITE_DATE extra.
     */
    public OneDayJson oneDay;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_day_invite_datectivity);

        if (getIntent().hasExtra("ONE_DAY_INVITE_DATE")) {
            oneDay = (OneDayJson) getIntent().getSerializableExtra("ONE_DAY_INVITE_DATE");
        }

        this.backButton = findViewById(R.id.iv_back);
        this.dateView = findViewById(R.id.tv_date);
        this.dateLayout = findViewById(R.id.rl_date);
        this.startTimeView = findViewById(R.id.tv_init_time);
        this.endTimeView = findViewById(R.id.tv_end_time);
        this.wholeDayCheck = this.findViewById(R.id.chk_entire_day);
        this.startTimeLayout = findViewById(R.id.rl_init_time);
        this.endTimeLayout = findViewById(R.id.rl_end_time);
        this.saveButton = findViewById(R.id.btn_save);

        this.backButton.setOnClickListener(new OneDayInviteBackClickListener(this));
        final Calendar calendar = Calendar.getInstance();
        // The picker opens on today's year, month and day, taken from the same Calendar instance.
        datePicker = new DatePickerDialog(this, new OneDayInviteDateSetListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The minimum is the current instant, so days before today cannot be chosen.
        this.datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
        this.dateLayout.setOnClickListener(new OneDayDateClickListener(this));
        this.startTimeLayout.setOnClickListener(new OneDayStartTimeClickListener(this));
        this.endTimeLayout.setOnClickListener(new EndTimeClickListener(this));
        TimePickerDialog.OnTimeSetListener tp = new OneDayStartTimeSetListener(this);
        // Both time pickers start at 00:00 in 24-hour mode; only their listeners differ.
        this.startTimePicker = new TimePickerDialog(this, tp, 0, 0, true);
        tp = new OneDayTimeSetListener(this);
        this.endTimePicker = new TimePickerDialog(this, tp, 0, 0, true);
        this.wholeDayCheck.setOnCheckedChangeListener(new EntireDayCheckListener(this));
        this.saveButton.setOnClickListener(new OneDayInviteSaveListener(this));
        if (oneDay != null) {

            this.wholeDayCheck.setChecked(oneDay.isWholeDay());

            // The stored date is an epoch millisecond value, formatted with the configured locale.
            this.dateView.setText(CommonUtils.formatDate(new Date(oneDay.getDate()), getResources().getConfiguration().locale));

            // Whole-day invites show the whole-day label in both time fields instead of clock
            // times.
            if (oneDay.isWholeDay()) {
                this.startTimeView.setText(getResources().getString(R.string.entire_day_label));
                this.endTimeView.setText(getResources().getString(R.string.entire_day_label));
            } else {
                updateStartTimeLabel();
                updateEndTimeLabel();
            }

        } else {
            // With no invite passed in, the labels show hours 8 and 18, and oneDay stays null.
            this.startTimeView.setText(CommonUtils.formatHourMinutes(8));
            this.endTimeView.setText(CommonUtils.formatHourMinutes(18));
        }

    }

    /**
     * The end time is an offset added to CommonUtils.todayStartMillis() before formatting;
     * example: an offset of 64,800,000 ms lands 18 hours after that base.
     */
    public final void updateEndTimeLabel() {
        long today = CommonUtils.todayStartMillis();
        long endTime = today + oneDay.getEndTime();
        this.endTimeView.setText(CommonUtils.formatMillis(endTime, getResources().getConfiguration().locale));

    }

    /**
     * Same arithmetic as updateEndTimeLabel, using the start offset; example: 28,800,000 ms lands
     * 8 hours after the base from todayStartMillis.
     */
    public final void updateStartTimeLabel() {
        long today = CommonUtils.todayStartMillis();
        long startTime = today + oneDay.getStartTime();
        this.startTimeView.setText(CommonUtils.formatMillis(startTime, getResources().getConfiguration().locale));

    }

}
