/*
 * Builds the last screen of the reservation flow, a read-only summary of the unit and period
 * chosen earlier, with a reserve button. onCreate reads the extras that step 4 puts into the
 * launching intent: the place and unit as JSON, the start and end as epoch millis, and the vehicle
 * plate. It then creates a presenter from this activity, a Retrofit service and the application's
 * Realm, fills the labels, and gives the reserve button a ReserveClickListener built on this
 * activity. onDestroy clears the presenter's references to the activity and the server.
 */
package br.com.taldator.braletia.reservationManagment.boundary;

import app.reservation.api.ReservationStep5Holder;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.CommonUtils;

import app.reservation.listeners.ReserveClickListener;

import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;

import base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import records.PlaceRealm;

import retrofit2.Retrofit;

import com.google.gson.Gson;

/**
 * Description: Activity that displays step 5 of create reservation process.
 * This step displays the resources that user choose and handle reservation.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CreateReservationStep5Activity
    extends BaseActivity {

    // Holds 0, the same value as the platform's Activity.RESULT_CANCELED, so a caller reading the
    // result cannot tell the two apart.
    public static final int RESULT_NONE = 0;

    // Created in onCreate right after the layout is set; its activity and server fields are set to
    // null in onDestroy.
    public ReservationStep5Holder presenter;

    // Both are rebuilt from the millis in the "startDate" and "endDate" extras in the default time
    // zone; a missing key gives 0 millis, the start of the epoch.
    public Calendar startCalendar, endCalendar;
    public PlaceRealm place;
    public String vehiclePlate;
    // Deserialized from the "reservableUnit" JSON that step 4 writes with Gson.toJson on the
    // clicked unit.
    public ReservableUnitJson unit;

    public TextView unitTypeView;
    public TextView seatsView;
    public TextView periodView;
    public TextView titleView;
    public TextView placeView;
    public TextView groupView;
    public TextView unitNameView;
    public TextView locationView;

    public RelativeLayout reserveButton;

    public ProgressDialog progressDialog;

    @Override
    public final boolean hasNavigation() {
        // Returns false, while step 4 returns true for the same override.
        return false;
    }

    /**
     * Cancel reservation process by finishing the current activity.
     *
     * @see BaseActivity#cancelAndFinish()
     */
    @Override
    public final void showSessionExpired() {
        // Result code 11 goes to whichever activity started this one for a result, the same code
        // step 4 sets when its session expires.
        setResult(11);
        finish();
    }

    /**
     * Initialize step 5, including show details of place, group and resource and add listener for Reserve action.
     *
     * @param savedInstanceState - a pointer to a Bundle, passed by the OS, that contain all the previous state of the same activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reservation_step_5);
        // Inject dependencies
        final String baseUrl = "https://api.booking.example/";
        final Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl(baseUrl));
        final BraletiaServer braletiaService = retrofit.create(BraletiaServer.class);
        // The presenter keeps a reference to this activity and to the server until onDestroy
        // clears them.
        presenter = new ReservationStep5Holder(this, braletiaService, ((ApplicationApp) getApplication()).realm);
        // Setup this view
        final Gson parser = new Gson();

        final Bundle extras = this.getIntent().getExtras();
        // Without extras, place and unit stay null and the place.getName() call below throws a
        // NullPointerException, so this screen can only be started with the extras step 4
        // supplies.
        if (extras != null) {
            // getString falls back to null, and Gson.fromJson returns null for a null string, so a
            // missing key ends in the same NullPointerException further down.
            this.place = parser.fromJson(extras.getString("selectedPlace", null), PlaceRealm.class);
            this.startCalendar = Calendar.getInstance();
            this.startCalendar.setTimeInMillis(extras.getLong("startDate"));
            this.endCalendar = Calendar.getInstance();
            this.endCalendar.setTimeInMillis(extras.getLong("endDate"));
            this.vehiclePlate = extras.getString("vehiclePlate", null);
            // The unit carries its own group, which is read further down; no separate group extra
            // is read here.
            this.unit = parser.fromJson(extras.getString("reservableUnit", null), ReservableUnitJson.class);
        }

        titleView = findViewById(R.id.tv_title);
        placeView = findViewById(R.id.tv_place);
        groupView = findViewById(R.id.tv_group);
        unitNameView = findViewById(R.id.tv_unit_name);
        locationView = findViewById(R.id.tv_unit_location);
        unitTypeView = findViewById(R.id.tv_unit_type);
        seatsView = findViewById(R.id.tv_qtd_seats);
        periodView = findViewById(R.id.tv_reserve_period);
        reserveButton = findViewById(R.id.rl_reserve);

        titleView.setText(getResources()
            .getString(R.string.reservation_summary));

        // Each label's format string takes one argument, which is wrapped in b tags so that
        // Html.fromHtml shows the value in bold.
        placeView.setText(Html.fromHtml(getResources()
            .getString(R.string.place_name, "<b>" + place.getName() + "</b>")));

        // Takes the group name from the unit's nested group; a unit whose JSON has no "group"
        // object throws a NullPointerException here.
        groupView.setText(Html.fromHtml(getResources()
            .getString(R.string.group, "<b>" + unit.getReservableUnitGroupJson()
                .getName() + "</b>")));

        unitNameView.setText(Html.fromHtml(getResources()
            .getString(R.string.unit_name, "<b>" + unit.getName() + "</b>")));

        locationView.setText(Html.fromHtml(getResources()
            .getString(R.string.unit_location, "<b>" + unit.getFloorDescription() + "</b>")));

        // A unit without an "infrastructure_type" object also throws here, because getName is
        // called on it without a check.
        unitTypeView.setText(Html.fromHtml(getResources()
            .getString(R.string.unit_type, "<b>" + unit.getInfrastructureTypeJson()
                .getName() + "</b>")));

        // seats is a boxed Integer joined into a string, so a missing value is shown as the text
        // "null".
        seatsView.setText(Html.fromHtml(getResources()
            .getString(R.string.qtd_seats, "<b>" + unit.getSeats() + "</b>")));

        // The pattern gives a two-digit day, month and year separated by slashes. A new formatter
        // is built for each call, and both dates use the device's default locale.
        String startDay =
            new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(startCalendar.getTimeInMillis());
        // The hour text comes from CommonUtils.formatMillis, applied to the same millis as the
        // day.
        String startHour = CommonUtils.formatMillis(startCalendar
            .getTimeInMillis(), Locale.getDefault());
        String endDay =
            new SimpleDateFormat("dd/MM/yy", Locale.getDefault()).format(endCalendar.getTimeInMillis());
        String endHour = CommonUtils.formatMillis(endCalendar
            .getTimeInMillis(), Locale.getDefault());

        // The connecting words are fixed Portuguese literals, not string resources, so they stay
        // the same whatever the device language.
        String fullBookingDate = "De " + startDay + " às " + startHour + " até " + endDay + " às " + endHour;

        periodView.setText(Html.fromHtml(getResources()
            .getString(R.string.reserve_period, "<b>" + fullBookingDate + "</b>")));

        // The listener gets this activity, so the place, unit, dates and plate set above must be
        // in place before the first tap.
        reserveButton.setOnClickListener(new ReserveClickListener(this));
    }

    /**
     * Clear the dependencies.
     */
    @Override
    public final void onDestroy() {
        // The null check covers a destroy before onCreate has created the presenter. Clearing its
        // references stops it from keeping the finished activity and the service reachable.
        if (presenter != null) {
            presenter.activity = null;
            presenter.server = null;
        }
        super.onDestroy();
    }
}
