/*
 * First step of adding a smart lock: lists places obtained from the presenter and sends the chosen
 * one to step 2. onCreate builds a SmartlockStep1Presenter over a Retrofit BraletiaServer and the
 * application's Realm, fills the list from getSuperUsers and hooks a refresh listener to the swipe
 * layout. A tap on a place arrives as an EventBus LockDataHolder event and opens
 * CreateSmartlockStep2Activity with that place serialized as JSON. onDestroy clears the
 * presenter's activity, store and server references.
 */
package br.com.taldator.braletia.accessManagement.boundary;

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

import app.access.adapter.SmartlockPlaceAdapter;

import app.listeners.CreateSmartlockStep1RefreshListener;

import io.realm.Realm;

import java.util.ArrayList;

import app.lock.holder.LockDataHolder;

import app.invite.SmartlockStep1Presenter;

import records.PlaceRealm;

import retrofit2.Retrofit;

import com.google.gson.Gson;

import network.RetrofitFactory;

import base.BaseActivity;

public class CreateSmartlockStep1Activity extends BaseActivity {

    public SmartlockStep1Presenter presenter;

    public TextView noResultsText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    public ProgressDialog progressDialog;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_smartlock_step_1);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.service.example/"));
        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        presenter = new SmartlockStep1Presenter(this, server, realm);

        recyclerView = findViewById(R.id.recycler_view);
        noResultsText = findViewById(R.id.tv_no_results);

        refreshLayout = findViewById(R.id.srl_places);

        // The first list comes straight from the presenter's return value, before the refresh
        // listener is attached.
        showPlaces(presenter.getSuperUsers());

        refreshLayout.setOnRefreshListener(new CreateSmartlockStep1RefreshListener(this));
    }

    @Override
    public final void onDestroy() {
        if(presenter != null) {
            // Clearing all three references before super.onDestroy keeps the presenter from
            // holding this activity, its Realm store or the server.
            presenter.activity = null;
            presenter.realmStore = null;
            presenter.server = null;
        }
        super.onDestroy();
    }

    @Override
    public final void showSessionExpired() {
        // Returns result code 11 to the caller and closes, as the new-guest form does.
        setResult(11);
        finish();
    }

    /**
     * Can be called again with new data: each call installs a new layout manager and adapter,
     * replacing the whole list rather than updating rows. An empty list hides the RecyclerView and
     * shows the no-results text.
     */
    public final void showPlaces(ArrayList places) {
        if(places.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            SmartlockPlaceAdapter homeAdapter = new SmartlockPlaceAdapter(places);
            recyclerView.setAdapter(homeAdapter);
        }
    }

    @Subscribe
    public void onSmartlockSelectPlaceClick(LockDataHolder holder) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.checking_information));
        progressDialog.setCancelable(false);

        // The tapped place travels to step 2 as Gson JSON in the "selectedPlace" extra, so step 2
        // rebuilds its own object from the text rather than sharing this one.
        PlaceRealm superUser = holder.lockData;
        progressDialog.cancel();

        Intent intent = new Intent(CreateSmartlockStep1Activity.this, CreateSmartlockStep2Activity.class);

        intent.putExtra("selectedPlace", new Gson().toJson(superUser));
        startActivity(intent);
    }
}
