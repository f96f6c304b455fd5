/*
 * Lets the user set a long-date invite's overall period and a time window for each weekday,
 * starting from invite parameters decoded from the intent's JSON extra. onCreate builds a
 * CreateInviteLongDateContext presenter and binds every input, row and checkbox. It fills the
 * period with today and today plus seven days, then resets all seven weekday rows to hidden, empty
 * and unchecked. Next it re-enables the weekdays marked in the invite type's first availability
 * and fills their times from that availability. pickTime and pickDate open time and date pickers
 * that write back into the EditText they are given.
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

import base.BaseActivity;
import app.core.CommonUtils;
import records.PairRecord;
import app.invite.CreateInviteLongDateContext;
import com.google.gson.Gson;
import app.listeners.CreateInviteDateClickListener;
import app.listeners.CreateInviteDateTimeClickListener;
import app.listeners.DateSetListener;
import app.listeners.DateTimeClickListener;
import app.listeners.LongDateEndTimeClickListener;
import app.listeners.TimeSetListener;
import app.util.UrlUtils;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Retrofit;

public class CreateInviteDefineDateTimeLongDateActivity extends BaseActivity {

	public final static int DEFAULT_CODE = 0;
	/**
	 * Built in onCreate from the server client and the application's realm.
	 */
	public CreateInviteLongDateContext presenter;
	public TextView titleView;
	public EditText startDateInput;
	public EditText endDateInput;
	public RelativeLayout nextLayout;
	/**
	 * Each weekday has a start input, an end input, a row holding them and a checkbox. Index 0 of
	 * the availability string maps to the Sunday set and index 6 to Saturday.
	 */
	public EditText sundayStartInput;
	public EditText sundayEndInput;
	public EditText mondayStartInput;
	public EditText mondayEndInput;
	public EditText tuesdayStartInput;
	public EditText tuesdayEndInput;
	public EditText wednesdayStartInput;
	public EditText wednesdayEndInput;
	public EditText thursdayStartInput;
	public EditText thursdayEndInput;
	public EditText fridayStartInput;
	public EditText fridayEndInput;
	public EditText saturdayStartInput;
	public EditText saturdayEndInput;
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
	//from intent
	public CreateInviteParametersVo inviteParameters;

	/**
	 * Opens a 24-hour TimePickerDialog preset to the field's current value, which must be hours
	 * and minutes split by a colon: 08:30 gives hour 8 and minute 30. Empty or colon-less text
	 * makes parseInt or the array access throw. The chosen time goes to a TimeSetListener bound to
	 * the same field.
	 */
	public final void pickTime(EditText editText) {
		String inputTime = editText.getText().toString();
		String[] splitInputTime = inputTime.split(":");
		int startHour = Integer.parseInt(splitInputTime[0]);
		int startMinute = Integer.parseInt(splitInputTime[1]);
		TimePickerDialog dpd = new TimePickerDialog(CreateInviteDefineDateTimeLongDateActivity.this,
				new TimeSetListener(editText, 0), startHour, startMinute, true);
		dpd.show();
	}

	/**
	 * Opens a DatePickerDialog on today's date, whatever the field holds, with day, month and year
	 * each taken from formatting the current date with its own pattern.
	 */
	public final void pickDate(EditText editText) {
		DateFormat dayDateFormat = new SimpleDateFormat("dd");
		DateFormat monthDateFormat = new SimpleDateFormat("MM");
		DateFormat yearDateFormat = new SimpleDateFormat("yyyy");
		Date date = new Date();
		int day = Integer.parseInt(dayDateFormat.format(date));
		int month = Integer.parseInt(monthDateFormat.format(date));
		int year = Integer.parseInt(yearDateFormat.format(date));
		// DatePickerDialog counts months from 0, so month 3 from the MM pattern is passed as 2.
		DatePickerDialog dpd = new DatePickerDialog(CreateInviteDefineDateTimeLongDateActivity.this, new DateSetListener(editText, 0), year, month - 1, day);
		// The current instant is the minimum, so days before today cannot be picked.
		dpd.getDatePicker().setMinDate(date.getTime());
		dpd.show();
	}

	@Override
	public final boolean hasNavigation() {
		return Boolean.FALSE;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_invite_define_date_time_long_date);
		Gson parser = new Gson();
		Bundle params = getIntent().getExtras();
		if (params != null) {
			// Without extras inviteParameters stays null, and the availability check below
			// dereferences it.
			inviteParameters = (CreateInviteParametersVo) parser.fromJson(params.getString("createInviteParameters"),
					CreateInviteParametersVo.class);
		}
		// The builder comes from UrlUtils.baseUrl with a fixed base URL and is finished by
		// RetrofitFactory.build.
		Retrofit.Builder retrofitBuilder = UrlUtils.baseUrl("https://api.invites.example/");
		Retrofit retrofit = RetrofitFactory.build(retrofitBuilder);
		BraletiaServer server = retrofit.create(BraletiaServer.class);
		final ApplicationApp applicationApp = (ApplicationApp) getApplication();
		presenter = new CreateInviteLongDateContext(this, server, applicationApp.realm);
		titleView = (TextView) findViewById(R.id.tv_title);
		startDateInput = (EditText) findViewById(R.id.et_start_date);
		endDateInput = (EditText) findViewById(R.id.et_end_date);
		nextLayout = (RelativeLayout) findViewById(R.id.rl_next);
		sundayStartInput = (EditText) findViewById(R.id.et_sunday_start);
		sundayEndInput = (EditText) findViewById(R.id.et_sunday_end);
		mondayStartInput = (EditText) findViewById(R.id.et_monday_start);
		mondayEndInput = (EditText) findViewById(R.id.et_monday_end);
		tuesdayStartInput = (EditText) findViewById(R.id.et_tuesday_start);
		tuesdayEndInput = (EditText) findViewById(R.id.et_tuesday_end);
		wednesdayStartInput = (EditText) findViewById(R.id.et_wednesday_start);
		wednesdayEndInput = (EditText) findViewById(R.id.et_wednesday_end);
		thursdayStartInput = (EditText) findViewById(R.id.et_thursday_start);
		thursdayEndInput = (EditText) findViewById(R.id.et_thursday_end);
		fridayStartInput = (EditText) findViewById(R.id.et_friday_start);
		fridayEndInput = (EditText) findViewById(R.id.et_friday_end);
		saturdayStartInput = (EditText) findViewById(R.id.et_saturday_start);
		saturdayEndInput = (EditText) findViewById(R.id.et_saturday_end);
		sundayRow = (RelativeLayout) findViewById(R.id.rl_sunday);
		mondayRow = (RelativeLayout) findViewById(R.id.rl_monday);
		tuesdayRow = (RelativeLayout) findViewById(R.id.rl_tuesday);
		wednesdayRow = (RelativeLayout) findViewById(R.id.rl_wednesday);
		thursdayRow = (RelativeLayout) findViewById(R.id.rl_thursday);
		fridayRow = (RelativeLayout) findViewById(R.id.rl_friday);
		saturdayRow = (RelativeLayout) findViewById(R.id.rl_saturday);
		sundayCheck = (CheckBox) findViewById(R.id.cb_sunday);
		mondayCheck = (CheckBox) findViewById(R.id.cb_monday);
		tuesdayCheck = (CheckBox) findViewById(R.id.cb_tuesday);
		wednesdayCheck = (CheckBox) findViewById(R.id.cb_wednesday);
		thursdayCheck = (CheckBox) findViewById(R.id.cb_thursday);
		fridayCheck = (CheckBox) findViewById(R.id.cb_friday);
		saturdayCheck = (CheckBox) findViewById(R.id.cb_saturday);
		titleView.setText(R.string.title_invite_define_date);
		// Calendar.add carries across month ends, so a start of 28/02 in a non-leap year gives an
		// end of 07/03.
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		Calendar calendar = Calendar.getInstance();
		startDateInput.setText(dateFormat.format(calendar.getTime()));
		calendar.add(Calendar.DAY_OF_MONTH, 7);
		endDateInput.setText(dateFormat.format(calendar.getTime()));
		// Every weekday starts hidden, empty and unchecked, so only the days enabled by the
		// availability below become visible and filled.
		sundayRow.setVisibility(View.GONE);
		sundayStartInput.setText("");
		sundayEndInput.setText("");
		sundayCheck.setChecked(false);
		mondayRow.setVisibility(View.GONE);
		mondayStartInput.setText("");
		mondayEndInput.setText("");
		mondayCheck.setChecked(false);
		tuesdayRow.setVisibility(View.GONE);
		tuesdayStartInput.setText("");
		tuesdayEndInput.setText("");
		tuesdayCheck.setChecked(false);
		wednesdayRow.setVisibility(View.GONE);
		wednesdayStartInput.setText("");
		wednesdayEndInput.setText("");
		wednesdayCheck.setChecked(false);
		thursdayRow.setVisibility(View.GONE);
		thursdayStartInput.setText("");
		thursdayEndInput.setText("");
		thursdayCheck.setChecked(false);
		fridayRow.setVisibility(View.GONE);
		fridayStartInput.setText("");
		fridayEndInput.setText("");
		fridayCheck.setChecked(false);
		saturdayRow.setVisibility(View.GONE);
		saturdayStartInput.setText("");
		saturdayEndInput.setText("");
		saturdayCheck.setChecked(false);
		// Only the first availability of the invite type is used; a null or empty list leaves all
		// seven weekdays off.
		if (inviteParameters.getSelectInviteType().getAvailabilities() != null
				&& !inviteParameters.getSelectInviteType().getAvailabilities().isEmpty()) {
			PairRecord availability = (PairRecord) inviteParameters.getSelectInviteType().getAvailabilities().get(0);
			// one character per weekday, starting on Sunday; '1' marks an enabled day
			String availabilityDays = availability.getWeekdays();
			// Indices 0 to 6 map Sunday to Saturday. Characters past index 6 match no case and are
			// ignored, and a shorter string leaves the remaining days off. For example, 0111110
			// enables Monday to Friday.
			for (int i = 0; i < availabilityDays.length(); i++) {
				char day = availabilityDays.charAt(i);
				switch (i) {
					case 0:
						if (day == '1') {
							// A whole-day availability fills 00:00 to 23:59. Otherwise both times
							// come from CommonUtils.formatDuration of the availability's start and
							// end, so every enabled day gets the same window.
							if (availability.isWholeDay()) {
								sundayStartInput.setText("00:00");
								sundayEndInput.setText("23:59");
							}
							else {
								sundayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								sundayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							// Checkbox and visibility change only for enabled days; any character
							// other than '1' keeps the reset state.
							sundayCheck.setChecked(true);
							sundayRow.setVisibility(View.VISIBLE);
						}
						break;
					// Monday through Saturday repeat the Sunday case with their own inputs,
					// checkbox and row.
					case 1:
						if (day == '1') {
							if (availability.isWholeDay()) {
								mondayStartInput.setText("00:00");
								mondayEndInput.setText("23:59");
							}
							else {
								mondayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								mondayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							mondayCheck.setChecked(true);
							mondayRow.setVisibility(View.VISIBLE);
						}
						break;
					case 2:
						if (day == '1') {
							if (availability.isWholeDay()) {
								tuesdayStartInput.setText("00:00");
								tuesdayEndInput.setText("23:59");
							}
							else {
								tuesdayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								tuesdayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							tuesdayCheck.setChecked(true);
							tuesdayRow.setVisibility(View.VISIBLE);
						}
						break;
					case 3:
						if (day == '1') {
							if (availability.isWholeDay()) {
								wednesdayStartInput.setText("00:00");
								wednesdayEndInput.setText("23:59");
							}
							else {
								wednesdayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								wednesdayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							wednesdayCheck.setChecked(true);
							wednesdayRow.setVisibility(View.VISIBLE);
						}
						break;
					case 4:
						if (day == '1') {
							if (availability.isWholeDay()) {
								thursdayStartInput.setText("00:00");
								thursdayEndInput.setText("23:59");
							}
							else {
								thursdayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								thursdayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							thursdayCheck.setChecked(true);
							thursdayRow.setVisibility(View.VISIBLE);
						}
						break;
					case 5:
						if (day == '1') {
							if (availability.isWholeDay()) {
								fridayStartInput.setText("00:00");
								fridayEndInput.setText("23:59");
							}
							else {
								fridayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								fridayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							fridayCheck.setChecked(true);
							fridayRow.setVisibility(View.VISIBLE);
						}
						break;
					case 6:
						if (day == '1') {
							if (availability.isWholeDay()) {
								saturdayStartInput.setText("00:00");
								saturdayEndInput.setText("23:59");
							}
							else {
								saturdayStartInput.setText(CommonUtils.formatDuration(availability.getStartTime()));
								saturdayEndInput.setText(CommonUtils.formatDuration(availability.getEndTime()));
							}
							saturdayCheck.setChecked(true);
							saturdayRow.setVisibility(View.VISIBLE);
						}
						break;
				}
			}
		}
		// Listeners are attached only after all defaults are set. Each receives this activity and
		// an integer code, and the same listener class is reused with different codes across
		// fields.
		startDateInput.setOnClickListener(new DateTimeClickListener(this, 0));
		endDateInput.setOnClickListener(new DateTimeClickListener(this, 2));
		sundayStartInput.setOnClickListener(new CreateInviteDateClickListener(this, 2));
		sundayEndInput.setOnClickListener(new LongDateEndTimeClickListener(this, 2));
		mondayStartInput.setOnClickListener(new CreateInviteDateTimeClickListener(this, 2));
		mondayEndInput.setOnClickListener(new DateTimeClickListener(this, 3));
		tuesdayStartInput.setOnClickListener(new CreateInviteDateClickListener(this, 3));
		tuesdayEndInput.setOnClickListener(new LongDateEndTimeClickListener(this, 3));
		wednesdayStartInput.setOnClickListener(new CreateInviteDateTimeClickListener(this, 3));
		wednesdayEndInput.setOnClickListener(new DateTimeClickListener(this, 4));
		thursdayStartInput.setOnClickListener(new CreateInviteDateClickListener(this, 0));
		thursdayEndInput.setOnClickListener(new LongDateEndTimeClickListener(this, 0));
		fridayStartInput.setOnClickListener(new CreateInviteDateTimeClickListener(this, 0));
		fridayEndInput.setOnClickListener(new DateTimeClickListener(this, 1));
		saturdayStartInput.setOnClickListener(new CreateInviteDateClickListener(this, 1));
		saturdayEndInput.setOnClickListener(new LongDateEndTimeClickListener(this, 1));
		nextLayout.setOnClickListener(new CreateInviteDateTimeClickListener(this, 1));
	}

	@Override
	public final void showSessionExpired() {
		setResult(11);
		finish();
	}
}
