/*
 * This is the first reservation step, where the user picks a place. onCreate builds a presenter
 * and shows the places it reports as selectable. More than one place gives a vertical list. An
 * empty result shows a no-results message. Exactly one place skips the list and starts the
 * reservation at once. List taps arrive as EventBus ProfileHolder events and start the reservation
 * the same way. Both paths show a non-cancelable progress dialog that goToStep2 cancels, so
 * goToStep2 expects one of them to have run first.
 */
package br.com.taldator.braletia.reservationManagment.boundary;

import org.greenrobot.eventbus.Subscribe;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import java.util.ArrayList;

import records.PlaceRealm;

import reservation.holder.ProfileHolder;

import com.google.gson.Gson;

import adapters.PlacesAdapter;

import app.reservation.api.Step1Presenter;

import app.reservation.listeners.Step1RefreshListener;

import network.RetrofitFactory;

import base.BaseActivity;

import retrofit2.Retrofit;

public class CreateReservationStep1Activity extends BaseActivity {

    public Step1Presenter presenter;
    public ProgressDialog progressDialog;

    public RecyclerView recyclerView;
    public TextView emptyView;
    public SwipeRefreshLayout swipeRefresh;

    @Override
    public boolean hasNavigation() {
        return true;
    }

    @Override
    public void showSessionExpired() {
        // Result code 11 tells the caller the session expired.
        setResult(11);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_reservation_step_1);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.reservations.example/"));
        presenter = new Step1Presenter(this,
                retrofit.create(BraletiaServer.class),
                ((ApplicationApp) getApplication())
                        .realm);

        recyclerView = findViewById(R.id.recycler_view);
        emptyView = findViewById(R.id.tv_no_results);
        swipeRefresh = findViewById(R.id.srl_places);

        // The first display uses the places the presenter already knows. A swipe refresh is
        // handled by Step1RefreshListener, which gets this activity.
        showPlaces(presenter.getSelectedPlaces());
        swipeRefresh.setOnRefreshListener(new Step1RefreshListener(this));
    }

    /**
     * EventBus calls this with the holder of the tapped place, and its value is the place to
     * reserve.
     */
    @Subscribe
    public void onReservationPlaceClick(ProfileHolder event) {
        // The dialog cannot be dismissed by the user; it stays until goToStep2 cancels it or
        // onDestroy dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.checking_information));
        progressDialog.setCancelable(false);
        progressDialog.show();

        presenter.startReservation(event.value);
    }

    public void showPlaces(ArrayList<PlaceRealm> places) {
        // An empty list hides the recycler and shows the no-results text instead.
        if(places.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if(places.size() > 1) {
                // A new layout manager and adapter are set each time, so a refresh replaces the
                // whole list.
                RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);

                PlacesAdapter placesAdapter = new PlacesAdapter(places);
                recyclerView.setAdapter(placesAdapter);
            } else {
                // A single place skips the list and goes straight on
                progressDialog = new ProgressDialog(this);
                // With exactly one place, the dialog and startReservation call match a tap on that
                // place.
                progressDialog.setMessage(getResources().getString(R.string.checking_information));
                progressDialog.setCancelable(false);
                progressDialog.show();

                presenter.startReservation(places.get(0));
            }
        }
    }

    public void goToStep2(PlaceRealm place) {
        // This assumes a progress dialog was shown earlier; with none, progressDialog is null
        // here.
        progressDialog.cancel();

        Gson jsonParser = new Gson();

        Intent intent = new Intent(this, CreateReservationStep2Activity.class);
        // The place goes to step 2 as Gson JSON under "selectedPlace", and step 2 parses it back
        // into a PlaceRealm.
        intent.putExtra("selectedPlace", jsonParser.toJson(place));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Clearing the presenter's activity, repository and server references lets it reach none
        // of them after this activity is gone.
        if (presenter != null) {
            presenter.userRepo = null;
            presenter.activity = null;
            presenter.server = null;
        }
        super.onDestroy();
    }
}
