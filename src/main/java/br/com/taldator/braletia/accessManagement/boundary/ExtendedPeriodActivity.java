/*
 * Lets the user choose an extended period as start and end dates plus either start and end times
 * or a whole-day flag. onCreate reads an optional ExtendedDateJson from the intent and creates the
 * four date and time picker dialogs up front in public fields. It also attaches listener objects
 * that each receive this activity. When a period is passed in, its whole-day flag and dates are
 * shown and setWholeDayMode chooses which time controls appear; otherwise the time buttons show
 * hours 8 and 18. setWholeDayMode also creates a default period when the time buttons need one and
 * none exists.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;

import app.core.CommonUtils;

import app.listeners.EndDatePickerClickListener;
import app.listeners.EndTimePickerClickListener;
import app.listeners.EndTimeSetListener;
import app.listeners.ExtendedPeriodBackClickListener;
import app.listeners.ExtendedPeriodCheckedListener;
import app.listeners.StartDatePickerClickListener;
import app.listeners.ExtendedPeriodEndDateListener;
import app.listeners.ExtendedPeriodSaveClickListener;
import app.listeners.ExtendedPeriodStartDateListener;
import app.listeners.StartTimeClickListener;
import app.listeners.StartTimeSetListener;

import java.util.Calendar;
import java.util.Date;

public class ExtendedPeriodActivity extends AppCompatActivity {

    /**
     * Always 0. InviteDateButtonListener and the date listeners read it before opening this screen.
     */
    public static final int DEFAULT_VALUE = 0;

    public ImageView backIcon;

    public RelativeLayout initDateRow;
    public RelativeLayout endDateRow;

    public TextView initPeriodText;
    public TextView endPeriodText;
    public TextView initDateText;
    public TextView endDateText;

    public Button initTimeButton;
    public Button endTimeButton;
    public Button saveButton;

    public CheckBox wholeDayCheck;

    /**
     * Created once in onCreate and kept for the activity's lifetime; the row and button listeners
     * are given this activity, not the dialogs themselves.
     */
    public DatePickerDialog initDateDialog;
    public DatePickerDialog endDateDialog;
    public TimePickerDialog initTimeDialog;
    public TimePickerDialog endTimeDialog;

    /**
     * Period being edited. It stays null when no extra was passed, until setWholeDayMode(false)
     * creates the default.
     */
    public ExtendedDateJson extendedDate;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extended_period);

        // Read only when the extra exists, so extendedDate otherwise stays null here.
        if (getIntent().hasExtra("EXTENDED_PERIOD_INVITE_DATE")) {
            extendedDate = (ExtendedDateJson) getIntent().getSerializableExtra("EXTENDED_PERIOD_INVITE_DATE");
        }

        backIcon = findViewById(R.id.iv_back);
        initDateRow = findViewById(R.id.rl_init_date);
        initDateText = findViewById(R.id.tv_init_date);
        initPeriodText = findViewById(R.id.tv_init_period);
        initTimeButton = findViewById(R.id.btn_init_time);
        endDateRow = findViewById(R.id.rl_end_date);
        endDateText = findViewById(R.id.tv_end_date);
        endPeriodText = findViewById(R.id.tv_end_period);
        endTimeButton = findViewById(R.id.btn_end_time);
        wholeDayCheck = findViewById(R.id.chk_entire_day);
        saveButton = findViewById(R.id.btn_save);

        backIcon.setOnClickListener(new ExtendedPeriodBackClickListener(this));

        Calendar calendar = Calendar.getInstance();

        // Both date pickers open on today's date, and setMinDate with the current time disables
        // every earlier day.
        initDateDialog = new DatePickerDialog(this, new ExtendedPeriodStartDateListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        initDateDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        initDateRow.setOnClickListener(new StartDatePickerClickListener(this));

        endDateDialog = new DatePickerDialog(this, new ExtendedPeriodEndDateListener(this), calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        endDateDialog.getDatePicker().setMinDate(System.currentTimeMillis());
        endDateRow.setOnClickListener(new EndDatePickerClickListener(this));

        // Both time pickers start at 00:00 in 24-hour mode, whatever text the time buttons show.
        initTimeDialog = new TimePickerDialog(this, new StartTimeSetListener(this), 0, 0, true);
        initTimeButton.setOnClickListener(new StartTimeClickListener(this));

        endTimeDialog = new TimePickerDialog(this, new EndTimeSetListener(this), 0, 0, true);
        endTimeButton.setOnClickListener(new EndTimePickerClickListener(this));

        wholeDayCheck.setOnCheckedChangeListener(new ExtendedPeriodCheckedListener(this));

        saveButton.setOnClickListener(new ExtendedPeriodSaveClickListener(this));

        // The checked-change listener is already attached, so setChecked fires it only when the
        // state actually changes. setWholeDayMode is then called directly so the mode is applied
        // even when the box stays in its old state.
        if (extendedDate != null) {
            wholeDayCheck.setChecked(extendedDate.isWholeDay());
            // Dates are formatted from the stored millisecond timestamps using the current
            // configuration's locale.
            initDateText.setText(CommonUtils.formatDate(new Date(extendedDate.getStartDatetime()), getResources().getConfiguration().locale));
            endDateText.setText(CommonUtils.formatDate(new Date(extendedDate.getEndDatetime()), getResources().getConfiguration().locale));
            setWholeDayMode(extendedDate.isWholeDay());
        } else {
            // With no period passed, the buttons show hours formatted by CommonUtils, and
            // extendedDate is not created here.
            initTimeButton.setText(CommonUtils.formatHourMinutes(8));
            endTimeButton.setText(CommonUtils.formatHourMinutes(18));
        }
    }

    /**
     * In whole-day mode the time buttons turn INVISIBLE, which keeps their layout space, and the
     * period labels show the entire-day text. Otherwise the buttons reappear with times formatted
     * from extendedDate's start and end millis.
     */
    public final void setWholeDayMode(boolean on) {
        if (on) {
            initTimeButton.setVisibility(View.INVISIBLE);
            initPeriodText.setVisibility(View.VISIBLE);
            initPeriodText.setText(getResources().getString(R.string.entire_day_label));

            endTimeButton.setVisibility(View.INVISIBLE);
            endPeriodText.setVisibility(View.VISIBLE);
            endPeriodText.setText(getResources().getString(R.string.entire_day_label));
        } else {
            // default period 08:00 to 18:00, in milliseconds
            if (extendedDate == null) {
                extendedDate = new ExtendedDateJson();
                extendedDate.setStartDatetime(28800000L);
                extendedDate.setEndDatetime(64800000L);
            }

            initTimeButton.setVisibility(View.VISIBLE);
            initPeriodText.setVisibility(View.INVISIBLE);
            // Button text comes straight from the stored millisecond values, formatted with the
            // configuration's locale.
            initTimeButton.setText(CommonUtils.formatMillis(extendedDate.getStartDatetime(), getResources().getConfiguration().locale));

            endTimeButton.setVisibility(View.VISIBLE);
            endPeriodText.setVisibility(View.INVISIBLE);
            endTimeButton.setText(CommonUtils.formatMillis(extendedDate.getEndDatetime(), getResources().getConfiguration().locale));
        }
    }
}
