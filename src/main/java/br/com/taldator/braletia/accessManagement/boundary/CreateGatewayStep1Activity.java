/*
 * First step of gateway creation. It lists places from the presenter's getSuperUsers and, when a
 * LockHolder event arrives from a row click, opens step 2 with that place serialised as JSON.
 * onCreate builds the server client and takes the application's shared Realm for the presenter.
 * Swipe-to-refresh is handed to CreateGatewayRefreshListener. onDestroy clears the presenter's
 * links back to the activity, repository and server.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.adapter.GatewayPlaceListAdapter;
import base.BaseActivity;
import app.invite.GatewayStep1Presenter;
import app.listeners.CreateGatewayRefreshListener;
import app.lock.holder.LockHolder;
import network.RetrofitFactory;
import records.PlaceRealm;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import java.util.ArrayList;

import retrofit2.Retrofit;

import com.google.gson.Gson;

public class CreateGatewayStep1Activity extends BaseActivity {

    public GatewayStep1Presenter presenter;
    public RecyclerView recyclerView;
    public TextView noResultsView;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gateway_step_1);
        BraletiaServer server = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.doorlock.example/")).create(BraletiaServer.class);
        Realm realm = ((ApplicationApp)getApplication()).realm;

        presenter = new GatewayStep1Presenter(this, server, realm);

        recyclerView = (RecyclerView) this.findViewById(R.id.recycler_view);
        noResultsView = (TextView) this.findViewById(R.id.tv_no_results);
        refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.srl_places);

        // Fills the list once at creation; later refreshes go through the refresh listener.
        showPlaces(presenter.getSuperUsers());

        refreshLayout.setOnRefreshListener(new CreateGatewayRefreshListener(this));
    }

    @Override
    public final boolean hasNavigation() {
        return true;
    }
    @Override
    public final void showSessionExpired() {
        // Sends result code 11 back to the caller and then closes the screen.
        setResult(11);
        finish();
    }

    /**
     * An empty list shows only the no-results view. Otherwise each call installs a new vertical
     * layout manager and adapter, replacing any list shown before.
     */
    public final void showPlaces(ArrayList<PlaceRealm> places){
        if(places.size() == 0){
            recyclerView.setVisibility(View.GONE);
            noResultsView.setVisibility(View.VISIBLE);
        }else {
            noResultsView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            GatewayPlaceListAdapter adapter = new GatewayPlaceListAdapter(places);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onDestroy() {
        // Nulls the presenter's references so that it no longer holds this activity, the Realm
        // repository or the server client after destruction.
        if(presenter != null) {
            presenter.activity = null;
            presenter.placeRepo = null;
            presenter.server = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onGatewaySelectPlaceClick(LockHolder profileHolder) {
        PlaceRealm profile = profileHolder.lock;
        Intent intent = new Intent(this,CreateGatewayStep2Activity.class);
        intent.putExtra("selectedPlace", new Gson().toJson(profile));
        startActivity(intent);
    }
}
