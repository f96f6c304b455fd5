/*
 * Lets the user edit the date range and per-weekday time windows of a long-date invite that
 * arrives as JSON in the intent. onCreate parses the event and builds a presenter over a Retrofit
 * server interface and the application's realm. It then hides all seven weekday rows and reveals
 * and fills only the days that the stored place availability allows. After that it overlays the
 * event's own start and end dates and weekday times, ticking those days' boxes. Listener objects
 * built with this activity react to the fields, and buildWeekdays turns the ticked rows back into
 * a Weekdays value, while pickTime and pickDate open the platform dialogs for a given field.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.EventTimeLongDateJson;
import br.com.taldator.braletia.accessManagement.entity.Weekday;
import br.com.taldator.braletia.accessManagement.entity.Weekdays;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import network.RetrofitFactory;

import app.core.CommonUtils;

import app.invite.EditInviteLongDateContext;

import app.listeners.EditInviteDateSetListener;
import app.listeners.EditInviteSubmitClickListener;
import app.listeners.EditInviteTimeClickListener;
import app.listeners.LongDateClickListener;
import app.listeners.LongDateFieldClickListener;
import app.listeners.TimeSetHandler;

import app.util.UrlUtils;

import base.BaseActivity;

import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import records.InviteTypeRealm;
import records.PlacesConfigRealm;
import records.PairRecord;

import retrofit2.Retrofit;

import com.google.gson.Gson;

public class EditInviteDefineDateTimeLongDateActivity extends BaseActivity {

    public TextView titleText;
    public EditText startDateField;
    public EditText endDateField;
    public RelativeLayout nextRow;

    public EditText sundayStart;
    public EditText sundayEnd;
    public EditText mondayStart;
    public EditText mondayEnd;
    public EditText tuesdayStart;
    public EditText tuesdayEnd;
    public EditText wednesdayStart;
    public EditText wednesdayEnd;
    public EditText thursdayStart;
    public EditText thursdayEnd;
    public EditText fridayStart;
    public EditText fridayEnd;
    public EditText saturdayStart;
    public EditText saturdayEnd;

    public RelativeLayout sundayRow;
    public RelativeLayout mondayRow;
    public RelativeLayout tuesdayRow;
    public RelativeLayout wednesdayRow;
    public RelativeLayout thursdayRow;
    public RelativeLayout fridayRow;
    public RelativeLayout saturdayRow;

    public CheckBox sundayCheck;
    public CheckBox mondayCheck;
    public CheckBox tuesdayCheck;
    public CheckBox wednesdayCheck;
    public CheckBox thursdayCheck;
    public CheckBox fridayCheck;
    public CheckBox saturdayCheck;

    /**
     * Set only when the intent carries extras; both the availability lookup and the date and time
     * fill in onCreate read it.
     */
    public EventJson eventJson;

    /**
     * Built in onCreate from this activity, the generated server interface and the application's
     * realm; its dataSource supplies the places list used to find the availability.
     */
    public EditInviteLongDateContext presenter;

    /**
     * First availability of the event's invite type, or null when the lookup finds none or throws;
     * null makes onCreate report an error and finish.
     */
    public PairRecord schedule = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below, because those lookups search
        // the view tree this installs.
        setContentView(R.layout.activity_edit_invite_define_date_time_long_date);

        // Extras may be absent; in that case eventJson is left unset rather than parsed.
        Bundle parms = getIntent().getExtras();

        if (parms != null) {
            String eventJsonStr = parms.getString("EventJson");
            eventJson = (EventJson) new Gson().fromJson(eventJsonStr, EventJson.class);
        }

        // The project's factory builds the Retrofit instance from the base URL, and the server
        // interface on the next line is generated from it.
        Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.doorapp.example/"));

        BraletiaServer braletiaServer = retrofit.create(BraletiaServer.class);

        presenter = new EditInviteLongDateContext(this, braletiaServer, ((ApplicationApp) getApplication()).realm);

        titleText = findViewById(R.id.tv_title);
        startDateField = findViewById(R.id.et_start_date);
        endDateField = findViewById(R.id.et_end_date);
        nextRow = findViewById(R.id.rl_next);

        sundayStart = findViewById(R.id.et_sunday_start);
        sundayEnd = findViewById(R.id.et_sunday_end);
        mondayStart = findViewById(R.id.et_monday_start);
        mondayEnd = findViewById(R.id.et_monday_end);
        tuesdayStart = findViewById(R.id.et_tuesday_start);
        tuesdayEnd = findViewById(R.id.et_tuesday_end);
        wednesdayStart = findViewById(R.id.et_wednesday_start);
        wednesdayEnd = findViewById(R.id.et_wednesday_end);
        thursdayStart = findViewById(R.id.et_thursday_start);
        thursdayEnd = findViewById(R.id.et_thursday_end);
        fridayStart = findViewById(R.id.et_friday_start);
        fridayEnd = findViewById(R.id.et_friday_end);
        saturdayStart = findViewById(R.id.et_saturday_start);
        saturdayEnd = findViewById(R.id.et_saturday_end);

        sundayRow = findViewById(R.id.rl_sunday);
        mondayRow = findViewById(R.id.rl_monday);
        tuesdayRow = findViewById(R.id.rl_tuesday);
        wednesdayRow = findViewById(R.id.rl_wednesday);
        thursdayRow = findViewById(R.id.rl_thursday);
        fridayRow = findViewById(R.id.rl_friday);
        saturdayRow = findViewById(R.id.rl_saturday);

        sundayCheck = findViewById(R.id.cb_sunday);
        mondayCheck = findViewById(R.id.cb_monday);
        tuesdayCheck = findViewById(R.id.cb_tuesday);
        wednesdayCheck = findViewById(R.id.cb_wednesday);
        thursdayCheck = findViewById(R.id.cb_thursday);
        fridayCheck = findViewById(R.id.cb_friday);
        saturdayCheck = findViewById(R.id.cb_saturday);

        titleText.setText(R.string.title_invite_define_date);

        // Every weekday row starts hidden, empty and unchecked. Only days that the availability
        // allows become visible below, and the later event overlay changes text and checkboxes but
        // not visibility, so a day outside the availability stays hidden even if the event has
        // times for it.
        sundayRow.setVisibility(View.GONE);
        sundayStart.setText("");
        sundayEnd.setText("");
        sundayCheck.setChecked(false);

        mondayRow.setVisibility(View.GONE);
        mondayStart.setText("");
        mondayEnd.setText("");
        mondayCheck.setChecked(false);

        tuesdayRow.setVisibility(View.GONE);
        tuesdayStart.setText("");
        tuesdayEnd.setText("");
        tuesdayCheck.setChecked(false);

        wednesdayRow.setVisibility(View.GONE);
        wednesdayStart.setText("");
        wednesdayEnd.setText("");
        wednesdayCheck.setChecked(false);

        thursdayRow.setVisibility(View.GONE);
        thursdayStart.setText("");
        thursdayEnd.setText("");
        thursdayCheck.setChecked(false);

        fridayRow.setVisibility(View.GONE);
        fridayStart.setText("");
        fridayEnd.setText("");
        fridayCheck.setChecked(false);

        saturdayRow.setVisibility(View.GONE);
        saturdayStart.setText("");
        saturdayEnd.setText("");
        saturdayCheck.setChecked(false);

        // Raw list of places. The lookup below finds items by indexOf with probe objects that only
        // have an alias or key set, so a match rests on how those record classes define equality.
        ArrayList groups = presenter.dataSource.loadPlaces();
        PairRecord loadedSchedule;
        try {
            // look up the group by place alias, then the entry by place alias + invite type
            PlacesConfigRealm groupKey = new PlacesConfigRealm();
            groupKey.setAlias(eventJson.getPlaceAlias());
            // With no matching group, indexOf returns -1 and get(-1) throws, and the catch then
            // turns this into a null schedule; a missing invite type entry or an unset eventJson
            // ends the same way.
            PlacesConfigRealm group = (PlacesConfigRealm) groups.get(groups.indexOf(groupKey));
            InviteTypeRealm entryKey = new InviteTypeRealm();
            // The entry key is the alias and invite type id joined as text, for example alias "A"
            // with id 7 gives "A7".
            entryKey.key = eventJson.getPlaceAlias() + eventJson.getInviteTypeId();
            int index = group.getInviteTypes().indexOf(entryKey);
            InviteTypeRealm entry = (InviteTypeRealm) group.getInviteTypes().get(index);
            // Only the first availability is used; a null or empty list yields no schedule.
            if (entry.getAvailabilities() != null && !entry.getAvailabilities().isEmpty()) {
                loadedSchedule = (PairRecord) entry.getAvailabilities().get(0);
            } else {
                loadedSchedule = null;
            }
        } catch (Exception e) {
            // Any failure in the lookup is folded into a null schedule, and the branch below
            // handles that case.
            loadedSchedule = null;
        }
        schedule = loadedSchedule;

        // finish() only asks for the activity to close, so onCreate keeps running and still fills
        // the date and weekday fields below from eventJson.
        if (schedule == null) {
            showMessage("Houve um erro ao carregar os horários permitidos");

            finish();
        } else {
            // one character per weekday starting at Sunday, '1' when the day is allowed
            String weekdays = schedule.getWeekdays();

            // Position i selects the weekday, 0 for Sunday through 6 for Saturday. Characters past
            // position 6 match no case, and a shorter string leaves the remaining days hidden. For
            // example "0111110" shows Monday through Friday only.
            for (int i = 0; i < weekdays.length(); i++) {
                char c = weekdays.charAt(i);

                switch (i) {
                    case 0:
                        if (c == '1') {

                            // A whole-day availability shows the full 00:00 to 23:59 span;
                            // otherwise the schedule's start and end go through
                            // CommonUtils.formatDuration. The other six cases repeat this pattern
                            // for their own day.
                            if (schedule.isWholeDay()) {
                                sundayStart.setText("00:00");
                                sundayEnd.setText("23:59");
                            } else {
                                sundayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                sundayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            sundayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (c == '1') {

                            if (schedule.isWholeDay()) {
                                mondayStart.setText("00:00");
                                mondayEnd.setText("23:59");
                            } else {
                                mondayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                mondayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            mondayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (c == '1') {

                            if (schedule.isWholeDay()) {
                                tuesdayStart.setText("00:00");
                                tuesdayEnd.setText("23:59");
                            } else {
                                tuesdayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                tuesdayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            tuesdayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (c == '1') {

                            if (schedule.isWholeDay()) {
                                wednesdayStart.setText("00:00");
                                wednesdayEnd.setText("23:59");
                            } else {
                                wednesdayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                wednesdayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            wednesdayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (c == '1') {

                            if (schedule.isWholeDay()) {
                                thursdayStart.setText("00:00");
                                thursdayEnd.setText("23:59");
                            } else {
                                thursdayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                thursdayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            thursdayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (c == '1') {

                            if (schedule.isWholeDay()) {
                                fridayStart.setText("00:00");
                                fridayEnd.setText("23:59");
                            } else {
                                fridayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                fridayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            fridayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        if (c == '1') {

                            if (schedule.isWholeDay()) {
                                saturdayStart.setText("00:00");
                                saturdayEnd.setText("23:59");
                            } else {
                                saturdayStart.setText(CommonUtils.formatDuration(schedule.getStartTime()));
                                saturdayEnd.setText(CommonUtils.formatDuration(schedule.getEndTime()));
                            }

                            saturdayRow.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }

        Gson parser = new Gson();
        // Turns the first time entry into EventTimeLongDateJson by serialising it with Gson and
        // parsing the result into that class. The event needs at least one time entry for get(0)
        // to succeed.
        EventTimeLongDateJson longDateJson = (EventTimeLongDateJson) parser.fromJson(parser.toJson(eventJson.getTimes().get(0)), EventTimeLongDateJson.class);

        // Two-digit day and month and a four-digit year, separated by slashes, rendered in the
        // device's default time zone.
        Format format = new SimpleDateFormat("dd/MM/yyyy");

        startDateField.setText(format.format(longDateJson.getStartDate()));
        endDateField.setText(format.format(longDateJson.getEndDate()));

        // The event's own times overwrite the availability defaults and tick the day. A null
        // weekday leaves its box unticked, so buildWeekdays omits that day unless the user ticks
        // it.
        if (longDateJson.getWeekdays().getSunday() != null) {
            sundayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getSunday().getStartTime()));
            sundayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getSunday().getEndTime()));
            sundayCheck.setChecked(true);
        }
        if (longDateJson.getWeekdays().getMonday() != null) {
            mondayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getMonday().getStartTime()));
            mondayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getMonday().getEndTime()));
            mondayCheck.setChecked(true);
        }
        if (longDateJson.getWeekdays().getTuesday() != null) {
            tuesdayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getTuesday().getStartTime()));
            tuesdayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getTuesday().getEndTime()));
            tuesdayCheck.setChecked(true);
        }
        if (longDateJson.getWeekdays().getWednesday() != null) {
            wednesdayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getWednesday().getStartTime()));
            wednesdayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getWednesday().getEndTime()));
            wednesdayCheck.setChecked(true);
        }
        if (longDateJson.getWeekdays().getThursday() != null) {
            thursdayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getThursday().getStartTime()));
            thursdayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getThursday().getEndTime()));
            thursdayCheck.setChecked(true);
        }
        if (longDateJson.getWeekdays().getFriday() != null) {
            fridayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getFriday().getStartTime()));
            fridayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getFriday().getEndTime()));
            fridayCheck.setChecked(true);
        }
        if (longDateJson.getWeekdays().getSaturday() != null) {
            saturdayStart.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getSaturday().getStartTime()));
            saturdayEnd.setText(CommonUtils.formatDuration(longDateJson.getWeekdays().getSaturday().getEndTime()));
            saturdayCheck.setChecked(true);
        }

        // Each field gets a listener built from this activity and an integer; what the integer
        // selects is decided inside the listener classes.
        startDateField.setOnClickListener(new LongDateClickListener(this, 0));
        endDateField.setOnClickListener(new LongDateClickListener(this, 2));
        sundayStart.setOnClickListener(new LongDateFieldClickListener(this, 2));
        sundayEnd.setOnClickListener(new EditInviteTimeClickListener(this, 2));
        mondayStart.setOnClickListener(new EditInviteSubmitClickListener(this, 2));
        mondayEnd.setOnClickListener(new LongDateClickListener(this, 3));
        tuesdayStart.setOnClickListener(new LongDateFieldClickListener(this, 3));
        tuesdayEnd.setOnClickListener(new EditInviteTimeClickListener(this, 3));
        wednesdayStart.setOnClickListener(new EditInviteSubmitClickListener(this, 3));
        wednesdayEnd.setOnClickListener(new LongDateClickListener(this, 4));
        thursdayStart.setOnClickListener(new LongDateFieldClickListener(this, 0));
        thursdayEnd.setOnClickListener(new EditInviteTimeClickListener(this, 0));
        fridayStart.setOnClickListener(new EditInviteSubmitClickListener(this, 0));
        fridayEnd.setOnClickListener(new LongDateClickListener(this, 1));
        saturdayStart.setOnClickListener(new LongDateFieldClickListener(this, 1));
        saturdayEnd.setOnClickListener(new EditInviteTimeClickListener(this, 1));

        nextRow.setOnClickListener(new EditInviteSubmitClickListener(this, 1));

    }

    /**
     * Only ticked days are set, each from its row's start and end text exactly as shown; unticked
     * days stay unset in the returned Weekdays. ParseException is declared so that a failure while
     * building a day passes to the caller.
     */
    public final Weekdays buildWeekdays() throws ParseException {
        Weekdays weekdays = new Weekdays();

        if (sundayCheck.isChecked()) {
            weekdays.setSunday(new Weekday(sundayStart.getText().toString(), sundayEnd.getText().toString()));
        }

        if (mondayCheck.isChecked()) {
            weekdays.setMonday(new Weekday(mondayStart.getText().toString(), mondayEnd.getText().toString()));
        }

        if (tuesdayCheck.isChecked()) {
            weekdays.setTuesday(new Weekday(tuesdayStart.getText().toString(), tuesdayEnd.getText().toString()));
        }

        if (wednesdayCheck.isChecked()) {
            weekdays.setWednesday(new Weekday(wednesdayStart.getText().toString(), wednesdayEnd.getText().toString()));
        }

        if (thursdayCheck.isChecked()) {
            weekdays.setThursday(new Weekday(thursdayStart.getText().toString(), thursdayEnd.getText().toString()));
        }

        if (fridayCheck.isChecked()) {
            weekdays.setFriday(new Weekday(fridayStart.getText().toString(), fridayEnd.getText().toString()));
        }

        if (saturdayCheck.isChecked()) {
            weekdays.setSaturday(new Weekday(saturdayStart.getText().toString(), saturdayEnd.getText().toString()));
        }

        return weekdays;
    }

    /**
     * Presets a 24-hour picker from the field's "HH:mm" text, so "14:30" opens at 14 and 30. Empty
     * text fails in parseInt, and text without a colon fails when reading time[1].
     */
    public void pickTime(EditText editText) {
        String thisTime = editText.getText().toString();
        String[] time = thisTime.split(":");
        int hour = Integer.parseInt(time[0]);
        int min = Integer.parseInt(time[1]);

        TimeSetHandler listener = new TimeSetHandler(editText, 1);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, listener, hour, min, true);

        timePickerDialog.show();
    }

    /**
     * Opens a date picker on today's date and ignores the field's current text. Today's day, month
     * and year come from formatting the current Date with three single-field patterns and parsing
     * each result.
     */
    public void pickDate(EditText editText) {
        int day = 0;
        int month = 0;
        int year = 0;

        SimpleDateFormat sdfDay = new SimpleDateFormat("dd");
        SimpleDateFormat sdfMonth = new SimpleDateFormat("MM");
        SimpleDateFormat sdfYear = new SimpleDateFormat("yyyy");

        Date date = new Date();

        day = Integer.parseInt(sdfDay.format(date));
        month = Integer.parseInt(sdfMonth.format(date));
        year = Integer.parseInt(sdfYear.format(date));

        EditInviteDateSetListener listener = new EditInviteDateSetListener(editText);

        // DatePickerDialog takes a zero-based month, so the one-based MM value is lowered by one;
        // "03" parses to 3 and is passed as 2.
        DatePickerDialog dialog = new DatePickerDialog(this, listener, year, month - 1, day);
        // The minimum is the current instant, so every earlier day is disabled in the picker.
        dialog.getDatePicker().setMinDate(date.getTime());
        dialog.show();
    }

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void showSessionExpired() {
        // On session expiry, closes this screen with result code 11 for the caller to read.
        setResult(11);
        finish();
    }
}
