package br.com.taldator.braletia.reservationManagment.boundary;

import app.reservation.api.ReservationStep4Holder;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.reservation.listeners.Step4RefreshListener;

import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.ImageViewActivity;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;

import base.BaseActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import records.PlaceRealm;

import reservation.holder.ReservableUnitJsonBox;
import reservation.holder.ReservableUnitJsonHolder;

import retrofit2.Retrofit;

import adapter.ReservableUnitAdapter;

import com.google.gson.Gson;

/**
 * Description: Activity that displays step 4 of create reservation process.
 * This step displays the resources available to the user on the particular date,
 * group and place selected.
 * Selecting a unit continues to step 5 of reservation process.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class CreateReservationStep4Activity
    extends BaseActivity {
    // Built in onCreate. onDestroy clears its view and server so it holds no reference to a
    // finished activity.
    public ReservationStep4Holder presenter;
    public Calendar startCalendar, endCalendar;
    public PlaceRealm place;
    public GroupJson group;
    public String vehiclePlate;

    public RecyclerView unitsList;
    public TextView emptyView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    /**
     * Setup list of units based on current context.
     */
    public final void showUnits(List<ReservableUnitJson> units) {
        // An empty list hides the list and shows the no-results text instead. This also covers the
        // intent carrying no extras, since units then stays the empty list made above.
        if (units.size() == 0) {
            unitsList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            unitsList.setVisibility(View.VISIBLE);
            final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            unitsList.setLayoutManager(layoutManager);
            final RecyclerView.Adapter adapter = new ReservableUnitAdapter(units);
            unitsList.setAdapter(adapter);
        }
    }

    /**
     * Cancel reservation process by finishing the current activity.
     *
     * @see BaseActivity#cancelAndFinish()
     */
    @Override
    public final void showSessionExpired() {
        // Step 5 sets the same result code 11 on cancel, so keep the two equal.
        setResult(11);
        finish();
    }

    /**
     * Initialize step 4, including show list of units and add listener.
     *
     * @param savedInstanceState - a pointer to a Bundle, passed by the OS, that contain all the previous state of the same activity.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reservation_step_4);
        // Inject dependencies
        final String baseUrl = "https://api.booking.example/";
        final Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl(baseUrl));
        final BraletiaServer braletiaService = retrofit.create(BraletiaServer.class);
        // The application object must be an ApplicationApp, or this cast throws
        // ClassCastException.
        presenter = new ReservationStep4Holder(this, braletiaService, ((ApplicationApp) getApplication()).realm);
        // Setup this view
        final Gson parser = new Gson();
        List<ReservableUnitJson> units = new ArrayList<>();

        // Without extras, place, group, dates and plate stay null and the list stays empty.
        final Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            this.place = parser.fromJson(extras.getString("selectedPlace", null), PlaceRealm.class);
            this.group = parser.fromJson(extras.getString("selectedGroup", null), GroupJson.class);
            this.startCalendar = Calendar.getInstance();
            // getLong returns 0 when the key is missing, so a missing date becomes the epoch, not
            // the current time.
            this.startCalendar.setTimeInMillis(extras.getLong("startDate"));
            this.endCalendar = Calendar.getInstance();
            this.endCalendar.setTimeInMillis(extras.getLong("endDate"));
            this.vehiclePlate = extras.getString("vehiclePlate", null);
            String unitsJson = extras.getString("reservableUnitsJson");
            // Arrays.asList gives a fixed-size list backed by the parsed array, so adding or
            // removing units throws UnsupportedOperationException.
            units = Arrays.asList(new Gson().fromJson(unitsJson, ReservableUnitJson[].class));
        }
        this.unitsList = findViewById(R.id.recycler_view);
        this.emptyView = findViewById(R.id.tv_no_results);
        this.refreshLayout = findViewById(R.id.srl_units);

        TextView titleView = findViewById(R.id.tv_title);
        // place is read here without a null check, so the selectedPlace extra is required.
        titleView.setText(getResources().getString(R.string.title_new_reservation, place.getName()));

        refreshLayout.setOnRefreshListener(new Step4RefreshListener(this));

        showUnits(units);
    }

    /**
     * Clear the dependencies.
     *
     * @see BaseActivity#onDestroy()
     */
    @Override
    public final void onDestroy() {
        if (presenter != null) {
            // Drops the presenter's references to this activity and the server. The presenter
            // object itself stays in place.
            presenter.activity = null;
            presenter.server = null;
        }
        super.onDestroy();
    }

    /**
     * Action when a ReservableUnitJson has been clicked. This will continue to step 5 of reservation.
     *
     * @param holder - event carrying the selected unit
     */
    @Subscribe
    public void onReservableUnitClick(ReservableUnitJsonHolder holder) {
        final ReservableUnitJson unit = holder.unit;

        // Extra keys must match the ones step 5 reads: selectedPlace, startDate, endDate,
        // vehiclePlate and reservableUnit. The group is not passed on, and step 5 takes it from
        // the unit instead.
        final Intent intent = new Intent(this, CreateReservationStep5Activity.class);
        final Gson parser = new Gson();
        intent.putExtra("selectedPlace", parser.toJson(place));
        intent.putExtra("startDate", startCalendar.getTimeInMillis());
        intent.putExtra("endDate", endCalendar.getTimeInMillis());
        intent.putExtra("vehiclePlate", vehiclePlate);
        intent.putExtra("reservableUnit", parser.toJson(unit));
        startActivity(intent);
    }

    /**
     * Action when the map is clicked,  it will
     * request to view the map image.
     *
     * @param box - Click object
     */
    @Subscribe
    @SuppressWarnings("unused")
    public void onReservableUnitMapClick(ReservableUnitJsonBox box) {
        final Intent intent = new Intent(this, ImageViewActivity.class);
        // The unit's map value is passed through unchanged and may be null.
        intent.putExtra("url", box.unit.getMap());
        intent.putExtra("title", getResources().getString(R.string.map));
        startActivity(intent);
    }
}
