/*
 * Lets the user choose the days of a monthly invite, either by day number of the month or by a
 * weekday in a given week of the month, on a multi-select calendar backed by a list of chosen
 * days. onCreate binds views and hands each control to its own listener. When an existing
 * MonthlyJson is passed in, onCreate restores the whole-day flag, the repeat mode and every saved
 * day: for each day it derives a date in the current month, selects that date on the calendar,
 * labels it through updateDateLabel, and finally loads the list into SelectedDateAdapter.
 * updateDateLabel builds each day's text from resource strings, and onDestroy detaches the
 * adapter's listener.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.adapter.SelectedDateAdapter;
import app.listeners.MonthlyDateListener;
import app.listeners.MonthlyDateSaveListener;
import app.listeners.MonthlyInviteBackClickListener;
import app.listeners.MonthlyInviteDateListener;
import app.listeners.MonthlyInviteModeListener;
import app.listeners.MonthlyInviteTimeListener;
import app.listeners.MonthlyTimeSetListener;
import app.listeners.WholeDayCheckedListener;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.MonthlyJson;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MonthlyInviteDateActivity extends AppCompatActivity implements MonthlyDateListener {

    /**
     * Always 0. InviteDateButtonListener and the date listeners read it before opening this screen.
     */
    public static final int defaultValue = 0;

    /**
     * Null when the screen opens without the MONTHLY_INVITE_DATE extra; the screen then starts
     * empty.
     */
    public MonthlyJson monthlyInvite;
    public CheckBox wholeDayCheck;
    public RadioGroup repeatGroup;
    public TimePickerDialog firstTimePicker;
    public TimePickerDialog secondTimePicker;
    public RecyclerView datesList;
    public ImageView backButton;
    public MaterialCalendarView calendarView;
    public Button saveButton;
    public SelectedDateAdapter adapter;

    /**
     * True means days repeat by day number of the month, false means by weekday in a week of the
     * month; onCreate sets it from the first saved day.
     */
    public boolean isSameMonthDay = true;

    public int pendingCount = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_invite_date);

        if (getIntent().hasExtra("MONTHLY_INVITE_DATE")) {
            monthlyInvite = (MonthlyJson) getIntent().getSerializableExtra("MONTHLY_INVITE_DATE");
        }

        this.backButton = findViewById(R.id.iv_back);
        this.wholeDayCheck = (CheckBox) this.findViewById(R.id.chk_entire_day);
        this.repeatGroup = (RadioGroup) this.findViewById(R.id.radio_group);
        this.datesList = findViewById(R.id.recycler_view);
        this.datesList.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        this.datesList.setLayoutManager(mLayoutManager);
        // The adapter receives this activity as its MonthlyDateListener; onDestroy removes that
        // reference.
        this.adapter = new SelectedDateAdapter(getApplicationContext(), this);
        this.datesList.setAdapter(adapter);
        TimePickerDialog.OnTimeSetListener tp = new MonthlyTimeSetListener(this);
        // Both time pickers start at 00:00 in 24-hour mode and differ only in the listener that
        // receives the chosen time.
        this.firstTimePicker = new TimePickerDialog(this, tp, 0, 0, true);
        tp = new MonthlyInviteTimeListener(this);
        this.secondTimePicker = new TimePickerDialog(this, tp, 0, 0, true);
        this.calendarView = (MaterialCalendarView) this.findViewById(R.id.calendarView);

        this.calendarView.setDynamicHeightEnabled(true);
        // Multiple selection lets several days of the month be marked at once.
        calendarView.setSelectionMode(MaterialCalendarView.SELECTION_MODE_MULTIPLE);
        this.saveButton = findViewById(R.id.btn_save);

        this.backButton.setOnClickListener(new MonthlyInviteBackClickListener(this));
        this.repeatGroup.setOnCheckedChangeListener(new MonthlyInviteModeListener(this));
        this.wholeDayCheck.setOnCheckedChangeListener(new WholeDayCheckedListener(this));
        this.saveButton.setOnClickListener(new MonthlyDateSaveListener(this));
        this.calendarView.setOnDateChangedListener(new MonthlyInviteDateListener(this));

        if (monthlyInvite != null) {

            // The first saved day decides the whole-day flag, the repeat mode and the adapter's
            // readOnly flag for the whole invite, so the list must hold at least one entry.
            this.wholeDayCheck.setChecked(monthlyInvite.getDayOfMonthInfos().get(0).isWholeDay());
            // A non-null day number means the invite repeats by day of month; a null one means it
            // was saved with a weekday and a week instead.
            isSameMonthDay = monthlyInvite.getDayOfMonthInfos().get(0).getDayOfMonth() != null;

            if (isSameMonthDay) {
                this.repeatGroup.check(R.id.rb_same_month_day);
            } else {
                this.repeatGroup.check(R.id.rb_same_week_day_in_month);
            }

            for (DayOfMonthInfoJson dayOfMontInfo : monthlyInvite.getDayOfMonthInfos()) {
                Date date;
                if (isSameMonthDay) {
                    // Starts from now and changes only the day, so the date lands in the current
                    // month; example: day 15 selects the 15th of this month.
                    Calendar c = Calendar.getInstance();
                    c.set(Calendar.DAY_OF_MONTH, dayOfMontInfo.getDayOfMonth());
                    date = c.getTime();
                } else {
                    Calendar c = Calendar.getInstance();
                    // The stored weekday is shifted by one to match Calendar's numbering, so a
                    // stored 0 becomes Calendar.SUNDAY (1); example: week 2 and weekday 3 give the
                    // Wednesday of the second week of the current month.
                    c.set(Calendar.WEEK_OF_MONTH, dayOfMontInfo.getWhichWeekday());
                    c.set(Calendar.DAY_OF_WEEK, dayOfMontInfo.getWeekday() + 1);
                    date = c.getTime();
                }
                // The derived date is stored on the entry, then selected on the calendar and
                // turned into the entry's label.
                dayOfMontInfo.setDate(date);

                this.calendarView.setDateSelected(date, true);
                updateDateLabel(isSameMonthDay, dayOfMontInfo, date);

            }
            ArrayList<DayOfMonthInfoJson> dayOfMonthInfos = monthlyInvite.getDayOfMonthInfos();
            // The adapter's readOnly flag follows the first day's whole-day flag.
            this.adapter.readOnly = monthlyInvite.getDayOfMonthInfos().get(0).isWholeDay();
            this.adapter.days = dayOfMonthInfos;
            this.adapter.notifyDataSetChanged();

            this.datesList.setVisibility(View.VISIBLE);

        }

    }

    /* By this : Value 1 = Sunday, 2 = Monday, ... 7 = Saturday. */
    public final void updateDateLabel(boolean isSameMonthDay, DayOfMonthInfoJson dayOfMonth, Date date) {
        // Day-of-month mode passes "<day> " plus the from_month string as the format argument of
        // R.string.day_of_month; example: day 5 gives "5 " followed by from_month inside that
        // template.
        if (isSameMonthDay) {
            dayOfMonth.setDateInString(getResources().getString(R.string.day_of_month, dayOfMonth.getDayOfMonth() + " " + getResources().getString(R.string.from_month)));
        } else {
            Context c = this.getApplicationContext();
            Locale locale = getResources().getConfiguration().locale;
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // "EEEE" gives the full weekday name in the screen's configured locale.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE", locale);
            String dayOfTheWeek = sdf.format(calendar.getTime());
            // Sunday (1) and Saturday (7) take the whole_male prefix and every other weekday takes
            // whole_female; example: a Monday, DAY_OF_WEEK 2, takes whole_female.
            boolean isFamale = !(calendar.get(Calendar.DAY_OF_WEEK) == 1 || calendar.get(Calendar.DAY_OF_WEEK) == 7);
            // The ordinal word comes from the day number in bands of seven: 1–7 first, 8–14
            // second, 15–21 third, 22–28 fourth and 29 onward fifth. Example: Tuesday the 16th
            // falls in the 15–21 band and gets whole_female, third_female, the weekday name and
            // from_month, joined by spaces.
            if (calendar.get(Calendar.DAY_OF_MONTH) <= 7) {
                String whichWeek;
                if (isFamale) {
                    whichWeek = c.getResources().getString(R.string.whole_female) + " " + c.getResources().getString(R.string.first_female) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                } else {
                    whichWeek = c.getResources().getString(R.string.whole_male) + " " + c.getResources().getString(R.string.first_female) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                }
                dayOfMonth.setDateInString(whichWeek);
            } else if (calendar.get(Calendar.DAY_OF_MONTH) <= 14) {
                String whichWeek;

                if (isFamale) {
                    whichWeek = c.getResources().getString(R.string.whole_female) + " " + c.getResources().getString(R.string.second_female) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                } else {
                    whichWeek = c.getResources().getString(R.string.whole_male) + " " + c.getResources().getString(R.string.second_male) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                }

                dayOfMonth.setDateInString(whichWeek);

            } else if (calendar.get(Calendar.DAY_OF_MONTH) <= 21) {
                String whichWeek;

                if (isFamale) {
                    whichWeek = c.getResources().getString(R.string.whole_female) + " " + c.getResources().getString(R.string.third_female) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                } else {
                    whichWeek = c.getResources().getString(R.string.whole_male) + " " + c.getResources().getString(R.string.third_male) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                }

                dayOfMonth.setDateInString(whichWeek);
            } else if (calendar.get(Calendar.DAY_OF_MONTH) <= 28) {
                String whichWeek;

                if (isFamale) {
                    whichWeek = c.getResources().getString(R.string.whole_female) + " " + c.getResources().getString(R.string.forth_female) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                } else {
                    whichWeek = c.getResources().getString(R.string.whole_male) + " " + c.getResources().getString(R.string.forth_male) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                }

                dayOfMonth.setDateInString(whichWeek);
            } else {
                String whichWeek;

                if (isFamale) {
                    whichWeek = c.getResources().getString(R.string.whole_female) + " " + c.getResources().getString(R.string.fifth_female) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                } else {
                    whichWeek = c.getResources().getString(R.string.whole_male) + " " + c.getResources().getString(R.string.fifth_male) + " " + dayOfTheWeek + " " + c.getResources().getString(R.string.from_month);
                }

                dayOfMonth.setDateInString(whichWeek);
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (adapter != null) {
            // Clearing the adapter's listener drops its reference to this activity once the screen
            // is destroyed.
            adapter.listener = null;
        }
        super.onDestroy();
    }

}
