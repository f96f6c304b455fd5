/*
 * Lets the user edit a one-day invite. onCreate builds a presenter over a Retrofit server
 * interface and the application's realm, reads the event from the "EventJson" extra, and fills the
 * date, start-time and end-time fields from the event's first time entry. Each field and the save
 * row receive a listener built from this activity and an integer. pickTime opens a 24-hour time
 * picker preset to a field's current text.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.EventTimeOneDayJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import network.RetrofitFactory;

import app.access.adapter.ActionClickListener;
import app.access.adapter.StartTimeClickListener;
import app.access.adapter.ViewClickHandler;

import app.core.ClickHandler;

import app.invite.EditInviteOneDayContext;

import app.listeners.TimeSetListener;

import base.BaseActivity;

import java.text.Format;
import java.text.SimpleDateFormat;

import retrofit2.Retrofit;

import com.google.gson.Gson;

public class EditInviteDefineDateTimeOneDayActivity extends BaseActivity {

    public TextView titleText;
    public EditText dateField;
    public EditText startTimeField;
    public EditText endTimeField;
    public RelativeLayout saveRow;
    public EventJson eventJson;
    public EditInviteOneDayContext presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit_invite_define_date_time_one_day);

        // Here the base URL is set on a fresh Retrofit.Builder, and the factory then builds from
        // that builder.
        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.doorapp.example/"));

        BraletiaServer braletiaServer = retrofit.create(BraletiaServer.class);

        presenter = new EditInviteOneDayContext(this, braletiaServer, ((ApplicationApp) getApplication()).realm);

        Bundle parms = getIntent().getExtras();

        if (parms != null) {
            String eventJsonStr = parms.getString("EventJson");
            eventJson = (EventJson) new Gson().fromJson(eventJsonStr, EventJson.class);
        }

        titleText = findViewById(R.id.tv_title);
        dateField = findViewById(R.id.et_date);
        startTimeField = findViewById(R.id.et_start_time);
        endTimeField = findViewById(R.id.et_end_time);
        saveRow = findViewById(R.id.rl_save);

        titleText.setText(R.string.title_invite_define_date);

        Gson parser = new Gson();
        // Converts the first time entry by serialising it and parsing it as EventTimeOneDayJson.
        // It needs eventJson to be set and to hold at least one time.
        EventTimeOneDayJson oneDayJson = (EventTimeOneDayJson) parser.fromJson(parser.toJson(eventJson.getTimes().get(0)), EventTimeOneDayJson.class);

        Format dateFormat = new SimpleDateFormat("dd/MM/yyyy");

        // The date and the start time both come from the start datetime, and the end time comes
        // from the end datetime; every format uses the default time zone.
        dateField.setText(dateFormat.format(oneDayJson.getStartDatetime()));
        dateField.setOnClickListener(new ActionClickListener(this, 6));

        Format timeFormat = new SimpleDateFormat("HH:mm");

        startTimeField.setText(timeFormat.format(oneDayJson.getStartDatetime()));
        startTimeField.setOnClickListener(new StartTimeClickListener(this, 8));

        endTimeField.setText(timeFormat.format(oneDayJson.getEndDatetime()));
        endTimeField.setOnClickListener(new ClickHandler(this, 8));

        saveRow.setOnClickListener(new ViewClickHandler(this, 5));
    }

    /**
     * Requires "HH:mm"-style text, so "09:15" opens at 9 and 15. Empty text or text without a
     * colon makes the parsing throw before any dialog appears.
     */
    public void pickTime(EditText editText) {
        String thisTime = editText.getText().toString();
        String[] time = thisTime.split(":");
        int hour = Integer.parseInt(time[0]);
        int min = Integer.parseInt(time[1]);

        TimeSetListener listener = new TimeSetListener(editText, 1);

        TimePickerDialog timePickerDialog = new TimePickerDialog(this, listener, hour, min, true);

        timePickerDialog.show();
    }

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void showSessionExpired() {
        // Closes this screen with result code 11 when the session expires.
        setResult(11);
        finish();
    }
}
