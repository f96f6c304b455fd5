/*
 * This is the third reservation step, where the user enters the date, times and, if the group asks
 * for it, a vehicle plate. onCreate decodes the place and group from the extras and puts the place
 * name in the title. It attaches click handlers to the date, start time, end time and find-rooms
 * views. It then shows the group's advance window and its minimum and maximum reservation lengths
 * in the group's own time unit. showTimePicker opens a 24-hour picker pre-set from a field's
 * current text. seeWorkingHours requests the group's working times as step 2 does, but routes the
 * reply to Step3WorkingTimesCallback.
 */
package br.com.taldator.braletia.reservationManagment.boundary;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.reservation.api.ReservationStep3Submitter;
import app.reservation.api.Step3WorkingTimesCallback;

import app.reservation.listeners.TimePickerListener;

import app.access.adapter.ActionClickListener;
import app.access.adapter.StartTimeClickListener;
import app.access.adapter.ViewClickHandler;

import app.core.ClickHandler;

import base.BaseActivity;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import network.RetrofitFactory;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import records.PlaceRealm;

import com.google.gson.Gson;

import retrofit2.Retrofit;

public class CreateReservationStep3Activity extends BaseActivity {

    public ReservationStep3Submitter presenter;
    public PlaceRealm place;
    public GroupJson group;

    public TextView titleView;

    public EditText dateField;
    public EditText startTimeField;
    public EditText endTimeField;

    public RelativeLayout vehiclePlateLayout;
    public EditText vehiclePlateField;

    public TextView maxRangeView;
    public TextView minRangeView;
    public TextView maxReservationView;
    public RelativeLayout findRoomsButton;

    /**
     * Shown as both durations when the group's time unit is none of minute, hour or day.
     */
    public static final int DEFAULT_INT = 0;

    @Override
    public boolean hasNavigation() {
        return false;
    }

    @Override
    public void showSessionExpired() {
        // Result code 11 reports an expired session to the caller.
        setResult(11);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_reservation_step_3);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.reservations.example/"));
        presenter = new ReservationStep3Submitter(this,
                retrofit.create(BraletiaServer.class),
                ((ApplicationApp) getApplication())
                        .realm);

        Gson parser = new Gson();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            place = (PlaceRealm) parser.fromJson(extras.getString("selectedPlace", null),
                    PlaceRealm.class);
            // The group arrives as JSON under "selectedGroup". Lines below read both place and
            // group, so both extras must be present.
            group = (GroupJson) parser.fromJson(extras.getString("selectedGroup", null),
                    GroupJson.class);
        }

        titleView = ((TextView) findViewById(R.id.tv_title));
        dateField = ((EditText) findViewById(R.id.et_reservation_date));
        startTimeField = ((EditText) findViewById(R.id.et_start_time));
        endTimeField = ((EditText) findViewById(R.id.et_end_time));
        vehiclePlateField = ((EditText) findViewById(R.id.et_vehicle_plate));
        maxRangeView = ((TextView) findViewById(R.id.tv_max_range));
        minRangeView = ((TextView) findViewById(R.id.tv_min_reservation_range));
        maxReservationView = ((TextView) findViewById(R.id.tv_max_reservation_range));
        TextView workingHoursView = ((TextView) findViewById(R.id.tv_see_working_hours));
        findRoomsButton = ((RelativeLayout) findViewById(R.id.rl_find_rooms));
        vehiclePlateLayout = ((RelativeLayout) findViewById(R.id.rl_vehicle_plate));

        titleView.setText(getResources().getString(R.string.title_new_reservation, place.getName()));

        String myFormatDate = "dd/MM/yyyy";
        SimpleDateFormat dateFormatter = new SimpleDateFormat(myFormatDate, Locale.getDefault());
        Calendar date = Calendar.getInstance();

        // Each clickable field hands its click to a handler built with this activity and an
        // integer code.
        dateField.setOnClickListener(new ActionClickListener(this, 11));

        String myFormatTime = "HH:mm";
        SimpleDateFormat timeFormatter = new SimpleDateFormat(myFormatTime, Locale.getDefault());

        date.add(Calendar.MINUTE, 2);

        startTimeField.setOnClickListener(new StartTimeClickListener(this, 11));

        date.add(Calendar.HOUR, 1);

        endTimeField.setOnClickListener(new ClickHandler(this, 14));

        // Finding rooms is delegated to ViewClickHandler with code 11.
        findRoomsButton.setOnClickListener(new ViewClickHandler(this, 11));

        String timeUnitText = "";
        Integer minReservationRange = DEFAULT_INT;
        Integer maxReservationRange = DEFAULT_INT;

        // Ranges come in minutes and are shown in the group's time unit
        if(group.getTimeUnit().equals("minute")) {
            // For minute groups, the stored minutes are shown unchanged.
            minReservationRange = group.getMinReservationRange();
            maxReservationRange = group.getMaxReservationRange();

            timeUnitText = "minuto(s)";
        }
        else if (group.getTimeUnit().equals("hour")){
            // Integer division truncates, so a 90-minute range shows as 1 hour.
            minReservationRange = group.getMinReservationRange()/60;
            maxReservationRange = group.getMaxReservationRange()/60;

            timeUnitText = "hora(s)";
        }
        else if (group.getTimeUnit().equals("day")){
            // Minutes are divided by 60 and then 24, so 2880 shows as 2 days and 2000 also shows
            // as 1 day.
            minReservationRange = group.getMinReservationRange()/24/60;
            maxReservationRange = group.getMaxReservationRange()/24/60;

            timeUnitText = "dia(s)";
        }

        String timeTextSingular = " dia";
        String timeTextPlural = " dias";

        // The advance window is a day count, singular only when it is exactly 1.
        String timeText = group.getMaxRange() == 1 ? timeTextSingular : timeTextPlural;

        maxRangeView.setText("Antecedência para Criar Reservas: "+group.getMaxRange()+timeText);
        minRangeView.setText("Duração Mínima das Reservas:  "+minReservationRange.toString()+ " " +timeUnitText);
        maxReservationView.setText("Duração Máxima das Reservas: "+maxReservationRange.toString()+ " " +timeUnitText);

        // The plate field is visible only for groups that enable it; otherwise it is removed from
        // the layout.
        if(group.getVehiclePlateEnable())
            vehiclePlateLayout.setVisibility(View.VISIBLE);
        else
            vehiclePlateLayout.setVisibility(View.GONE);

    }

    public void seeWorkingHours(View view)
    {
        String alias = group.getAlias();
        UserJson user = presenter.userRepo.loadUser();
        // This makes the same get43 request as step 2, with alias, 50 and 0, but
        // Step3WorkingTimesCallback gets this step's presenter.
        presenter.server.get43(place.getToken(), String.valueOf(user.getId()), String.valueOf(alias),
                Integer.valueOf(50), Integer.valueOf(0))
                .enqueue(new Step3WorkingTimesCallback(presenter));
    }


    public void showTimePicker(EditText tv) {
        int hour = 0;
        int minute = 0;

        // An empty field opens the picker at 00:00.
        if (!tv.getText().toString().equals("")) {
            // The text must be in hours:minutes form; with no colon, or with non-numeric parts,
            // parsing throws.
            String time[] = tv.getText().toString().split(":");
            hour = Integer.parseInt(time[0]);
            minute = Integer.parseInt(time[1]);
        }
        // The last argument selects the 24-hour picker. TimePickerListener gets the field so the
        // chosen time can be tied to it.
        TimePickerDialog dpd = new TimePickerDialog(this, new TimePickerListener(tv), hour, minute, true);
        dpd.show();
    }



    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter's repository and server are cleared so it holds neither after this
            // activity is destroyed.
            presenter.userRepo = null;
            presenter.server = null;
        }
        super.onDestroy();
    }
}
