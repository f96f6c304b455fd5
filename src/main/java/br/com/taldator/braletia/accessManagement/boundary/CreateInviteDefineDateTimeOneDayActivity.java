/*
 * Lets the user set the date and time window of a one-day invite, using invite parameters decoded
 * from the intent's JSON extra. onCreate builds a CreateInviteOneDayContext presenter and sets
 * defaults: the date is today, the start is two minutes from now and the end is one hour after the
 * start. It then attaches click listeners to the date, both times and the next area. pickTime
 * opens a 24-hour time picker seeded from a field's hour:minute text and writes the choice back
 * through a TimeSetListener.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.access.adapter.ActionClickListener;
import app.access.adapter.StartTimeClickListener;
import app.access.adapter.ViewClickHandler;
import base.BaseActivity;
import app.core.ClickHandler;
import app.invite.CreateInviteOneDayContext;
import com.google.gson.Gson;
import app.listeners.TimeSetListener;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Retrofit;

public class CreateInviteDefineDateTimeOneDayActivity extends BaseActivity {

	public final static int DEFAULT_CODE = 0;
	public CreateInviteOneDayContext presenter;
	public TextView titleView;
	public EditText dateInput;
	public EditText startTimeInput;
	public EditText endTimeInput;
	public RelativeLayout nextLayout;
	//from intent
	public CreateInviteParametersVo inviteParameters;

	/**
	 * The field must hold hours and minutes split by a colon, as the defaults set in onCreate do;
	 * 09:05 seeds hour 9 and minute 5.
	 */
	public final void pickTime(EditText editText) {
		String inputTime = editText.getText().toString();
		String[] splitInputTime = inputTime.split(":");
		int startHour = Integer.parseInt(splitInputTime[0]);
		int startMinute = Integer.parseInt(splitInputTime[1]);
		TimePickerDialog dpd = new TimePickerDialog(CreateInviteDefineDateTimeOneDayActivity.this,
				new TimeSetListener(editText, 1), startHour, startMinute, true);
		dpd.show();
	}

	@Override
	public final boolean hasNavigation() {
		return Boolean.FALSE;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_invite_define_date_time_one_day);
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
				.baseUrl("https://api.invites.example/");
		Retrofit retrofit = RetrofitFactory.build(retrofitBuilder);
		BraletiaServer server = retrofit.create(BraletiaServer.class);
		final ApplicationApp applicationApp = (ApplicationApp) getApplication();
		presenter = new CreateInviteOneDayContext(this, server, applicationApp.realm);
		Gson parser = new Gson();
		Bundle params = getIntent().getExtras();
		// Missing extras leave inviteParameters null.
		if (params != null) {
			inviteParameters = (CreateInviteParametersVo) parser.fromJson(params.getString("createInviteParameters"),
					CreateInviteParametersVo.class);
		}
		titleView = (TextView) findViewById(R.id.tv_title);
		dateInput = (EditText) findViewById(R.id.et_date);
		startTimeInput = (EditText) findViewById(R.id.et_start_time);
		endTimeInput = (EditText) findViewById(R.id.et_end_time);
		nextLayout = (RelativeLayout) findViewById(R.id.rl_next);
		titleView.setText(R.string.title_invite_define_date);
		DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
		Calendar calendar = Calendar.getInstance();
		// The date is formatted before the minutes are added, so at 23:59 the date stays today
		// while the start shows 00:01.
		dateInput.setText(dateFormat.format(calendar.getTime()));
		dateInput.setOnClickListener(new ClickHandler(this, 6));
		DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
		// start time defaults to 2 minutes from now
		calendar.add(Calendar.MINUTE, 2);
		startTimeInput.setText(timeFormat.format(calendar.getTime()));
		startTimeInput.setOnClickListener(new ViewClickHandler(this, 2));
		// The end is one hour after the already shifted start: at 14:58 the start is 15:00 and the
		// end 16:00.
		calendar.add(Calendar.HOUR, 1);
		endTimeInput.setText(timeFormat.format(calendar.getTime()));
		endTimeInput.setOnClickListener(new ActionClickListener(this, 1));
		nextLayout.setOnClickListener(new StartTimeClickListener(this, 2));
	}

	@Override
	public final void showSessionExpired() {
		// Result code 11 is returned to the caller before the screen closes.
		setResult(11);
		finish();
	}
}
