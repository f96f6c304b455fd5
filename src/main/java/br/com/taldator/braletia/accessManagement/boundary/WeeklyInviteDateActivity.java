/*
 * Activity that builds a weekly invite schedule. Seven weekday labels toggle days through their
 * listeners. Each selected day is a WeeDayInfoJson row held in weeklyJson and in the adapter's
 * weekDays list, which the RecyclerView shows. The whole-day checkbox sets the adapter's readOnly
 * flag, and two 24-hour time pickers handle start and end times. If the intent carries
 * "WEEKLY_INVITE_DATE", onCreate fills the list and highlights the matching day labels. The static
 * addWeekDay and removeWeekDay take the activity as a parameter and need the views and adapter
 * that onCreate sets up.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeklyJson;

import app.access.adapter.WeeklyDatesAdapter;

import app.listeners.WeeklyInviteBackClickListener;
import app.listeners.MondayToggleClickListener;
import app.listeners.SaturdayClickListener;
import app.listeners.ThursdayToggleClickListener;
import app.listeners.TuesdayToggleListener;
import app.listeners.WeekDayToggleListener;
import app.listeners.WeeklyDayClickListener;
import app.listeners.WeeklyInviteSaveListener;
import app.listeners.WeeklyInviteView;
import app.listeners.WeeklyTimeSetListener;
import app.listeners.WeeklyStartTimeSetListener;
import app.listeners.WednesdayToggleListener;
import app.listeners.WholeDayCheckListener;

import app.util.UrlUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class WeeklyInviteDateActivity extends AppCompatActivity implements WeeklyInviteView {

    /**
     * Set to 0 in the static block at the end of the class. InviteDateButtonListener reads it in
     * its weekly branch.
     */
    public static final int TAB_ID;

    /**
     * Stays null until onCreate reads the intent extra or addWeekDay first creates it.
     */
    public WeeklyJson weeklyJson;
    public RecyclerView recyclerView;
    public WeeklyDatesAdapter adapter;
    public int selectedIndex;
    public Button saveButton;
    /**
     * Both dialogs are built in onCreate, start at 0:00 and show 24-hour time; their listeners
     * receive the chosen times.
     */
    public TimePickerDialog startTimePicker, endTimePicker;
    public ImageView backButton;
    public TextView sundayText, mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText;
    public CheckBox wholeDayCheckBox;

    public WeeklyInviteDateActivity() {
        this.selectedIndex = 0;
    }

    /**
     * Adds a new row for the given day, with a default window of 28800000 ms to 64800000 ms (8 h
     * and 18 h). The whole-day flag is copied from the checkbox. The same row object goes into
     * both weeklyJson and the adapter's list, so edits made to that object show in both. There is
     * no duplicate check: calling it twice for one day adds two rows. The activity's
     * wholeDayCheckBox and adapter must already be set, which onCreate does.
     */
    public static void addWeekDay(WeeklyInviteDateActivity aThis, WeekDaysEnum mondayJson) {
        if (aThis.weeklyJson == null) {
            aThis.weeklyJson = new WeeklyJson();
        }
            WeeDayInfoJson deselected = new WeeDayInfoJson();
            deselected.setStartTime(28800000L);
            deselected.setEndTime(64800000L);
            deselected.setWholeDay(aThis.wholeDayCheckBox.isChecked());
            deselected.setWeekday(mondayJson.getCode());
            aThis.weeklyJson.getWeeDayInfoJsons().add(deselected);
            WeeklyDatesAdapter adapter = aThis.adapter;
            // The adapter's read-only mode follows the checkbox each time a day is added.
            adapter.readOnly = aThis.wholeDayCheckBox.isChecked();
            // The adapter's list may still be null if nothing was preloaded, so it is created on
            // first use.
            if (adapter.weekDays == null) adapter.weekDays = new ArrayList<WeeDayInfoJson>();
                adapter.weekDays.add(deselected);
                adapter.notifyDataSetChanged();

    }

    /**
     * Finds the row through List.indexOf, which calls WeeDayInfoJson.equals against a probe that
     * carries only the weekday code. A row is removed only when equals matches that probe. If
     * nothing matches, indexOf gives -1 and remove(-1) throws IndexOutOfBoundsException. Only the
     * adapter's list is changed here.
     */
    public static void removeWeekDay(WeeklyInviteDateActivity aThis, WeekDaysEnum mondayJson) {
        WeeDayInfoJson info = new WeeDayInfoJson();
        info.setWeekday(mondayJson.getCode());
        WeeklyDatesAdapter adapter = aThis.adapter;
        ArrayList<WeeDayInfoJson> aux = adapter.weekDays;
        aux.remove(aux.indexOf(info));
        adapter.notifyDataSetChanged();

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_invite_date);
        // If the extra is absent, weeklyJson stays null and the screen opens with no days
        // selected.
        if (this.getIntent().hasExtra("WEEKLY_INVITE_DATE")) {
            this.weeklyJson = (WeeklyJson)this.getIntent().getSerializableExtra("WEEKLY_INVITE_DATE");
        }
        this.backButton = (ImageView)this.findViewById(R.id.iv_back);
        this.sundayText = (TextView)this.findViewById(R.id.tv_week_day_sunday);
        this.mondayText = (TextView)this.findViewById(R.id.tv_week_day_monday);
        this.tuesdayText = (TextView)this.findViewById(R.id.tv_week_day_tuesday);
        this.wednesdayText = (TextView)this.findViewById(R.id.tv_week_day_wednesday);
        this.thursdayText = (TextView)this.findViewById(R.id.tv_week_day_thursday);
        this.fridayText = (TextView)this.findViewById(R.id.tv_week_day_friday);
        this.saturdayText = (TextView)this.findViewById(R.id.tv_week_day_saturday);
        this.wholeDayCheckBox = (CheckBox)this.findViewById(R.id.chk_entire_day);
        this.saveButton = (Button)this.findViewById(R.id.btn_save);
        this.sundayText.setOnClickListener(new WeekDayToggleListener(this));
        this.mondayText.setOnClickListener(new MondayToggleClickListener(this));
        this.tuesdayText.setOnClickListener(new TuesdayToggleListener(this));
        this.wednesdayText.setOnClickListener(new WednesdayToggleListener(this));
        this.thursdayText.setOnClickListener(new ThursdayToggleClickListener(this));
        this.fridayText.setOnClickListener(new WeeklyDayClickListener(this));
        this.saturdayText.setOnClickListener(new SaturdayClickListener(this));
        this.backButton.setOnClickListener(new WeeklyInviteBackClickListener(this));
        Calendar calendar = Calendar.getInstance();
        this.recyclerView = (RecyclerView)this.findViewById(R.id.recycler_view);
        this.recyclerView.setHasFixedSize(true);
        // false keeps the normal item order.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        // The adapter is given this activity as its host, and onDestroy clears that reference.
        this.adapter = new WeeklyDatesAdapter(this.getApplicationContext(), this);
        this.recyclerView.setAdapter(this.adapter);
        this.startTimePicker = new TimePickerDialog(this, new WeeklyStartTimeSetListener(this), 0, 0, true);
        this.endTimePicker = new TimePickerDialog(this, new WeeklyTimeSetListener(this), 0, 0, true);
        this.wholeDayCheckBox.setOnCheckedChangeListener(new WholeDayCheckListener(this));
        this.saveButton.setOnClickListener(new WeeklyInviteSaveListener(this));
        // The prefill reads element 0, so a non-null weeklyJson must have at least one row; an
        // empty list would throw IndexOutOfBoundsException.
        if (this.weeklyJson != null) {
            // The whole-day state for the screen is taken from the first row alone.
            this.wholeDayCheckBox.setChecked(((WeeDayInfoJson)this.weeklyJson.getWeeDayInfoJsons().get(0)).isWholeDay());
            WeeklyDatesAdapter adapter = this.adapter;
            // The adapter gets a copy of the list, so later adds and removes on one list do not
            // show in the other, though the row objects are shared.
            ArrayList<WeeDayInfoJson> weeDays = new ArrayList<WeeDayInfoJson>(this.weeklyJson.getWeeDayInfoJsons());
            adapter.readOnly = ((WeeDayInfoJson)weeDays.get(0)).isWholeDay();
            adapter.weekDays = weeDays;
            adapter.notifyDataSetChanged();
            // Highlights the label for each stored day with white text, a blue background and the
            // selected state. A code matching no weekday falls through to the continue below and
            // is skipped.
            for (final WeeDayInfoJson d : this.weeklyJson.getWeeDayInfoJsons()) {
                final int code = d.getWeekday();
                if (code == WeekDaysEnum.SUN.getCode()) {
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.sundayText);
                    this.sundayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.sundayText.setSelected(true);
                }
                else if (code == WeekDaysEnum.MON.getCode()) {
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.mondayText);
                    this.mondayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.mondayText.setSelected(true);
                }
                else if (code == WeekDaysEnum.TUE.getCode()) {
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.tuesdayText);
                    this.tuesdayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.tuesdayText.setSelected(true);
                }
                else if (code == WeekDaysEnum.WED.getCode()) {
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.wednesdayText);
                    this.wednesdayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.wednesdayText.setSelected(true);
                }
                else if (code == WeekDaysEnum.THU.getCode()) {
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.thursdayText);
                    this.thursdayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.thursdayText.setSelected(true);
                }
                else if (code == WeekDaysEnum.FRI.getCode()) {
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.fridayText);
                    this.fridayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.fridayText.setSelected(true);
                }
                else {
                    if (code != WeekDaysEnum.SAT.getCode()) {
                        continue;
                    }
                    UrlUtils.setTextColor(this, R.color.bpWhite, this.saturdayText);
                    this.saturdayText.setBackgroundColor(this.getResources().getColor(R.color.dodger_blue));
                    this.saturdayText.setSelected(true);
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        if (this.adapter != null) {
            // Clears the adapter's host reference so the adapter no longer points at a destroyed
            // activity.
            this.adapter.host = null;
        }
        super.onDestroy();
    }

    static {
        TAB_ID = 0;
    }
}
