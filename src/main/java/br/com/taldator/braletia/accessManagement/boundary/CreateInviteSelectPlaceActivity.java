/*
 * First invite-creation step: lists the places the user can invite to and starts the invite
 * parameters with the chosen one. onCreate builds a PlaceLookupTask over the application's Realm
 * and loads places through the task's owner field cast to InviteStore, then shows the list or a
 * no-results message. With exactly one place the choice is made at once; otherwise a tap arrives
 * as an EventBus UserHolder event. Either way onPlaceSelected creates a fresh
 * CreateInviteParametersVo holding only the place and passes it to the invite-type step as JSON.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.access.adapter.PlaceListAdapter;

import app.lock.holder.UserHolder;

import io.realm.Realm;

import java.util.ArrayList;

import app.invite.PlaceLookupTask;

import records.PlacesConfigRealm;

import app.persistence.InviteStore;

import retrofit2.Retrofit;

import com.google.gson.Gson;

import network.RetrofitFactory;

import base.BaseActivity;

public class CreateInviteSelectPlaceActivity extends BaseActivity {

    public PlaceLookupTask presenter;

    public RecyclerView recyclerView;
    public TextView noResultsText;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_defaul_1);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.service.example/"));
        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        presenter = new PlaceLookupTask(this, realm);

        recyclerView = findViewById(R.id.recycler_view);
        noResultsText = findViewById(R.id.tv_no_results);

        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.title_select_place);

        // The cast requires owner to be an InviteStore, or a ClassCastException is thrown; since
        // onDestroy nulls owner, this load only works while the task is live.
        ArrayList<PlacesConfigRealm> places = ((InviteStore) presenter.owner).loadPlaces();

        if(places.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A single option is chosen right away
            if (places.size() == 1) {
                // Starts the next step right away; this activity stays on the back stack with its
                // one-row list.
                onPlaceSelected(places.get(0));
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            PlaceListAdapter homeAdapter = new PlaceListAdapter(places);
            recyclerView.setAdapter(homeAdapter);
        }
    }

    @Override
    public final void onDestroy() {
        if(presenter != null) {
            // Clearing owner drops the task's reference once this screen is gone.
            presenter.owner = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onCreateInviteSelectPlaceClick(UserHolder holder) {
        onPlaceSelected(holder.user);
    }

    public final void onPlaceSelected(PlacesConfigRealm location) {
        Intent intent;
        String json;

        intent = new Intent(this, CreateInviteSelectInvitedTypeActivity.class);

        // A new parameters object per selection: coming back here and picking another place
        // discards every later choice, since only the place is carried forward.
        CreateInviteParametersVo parameters = new CreateInviteParametersVo();
        parameters.setSelectedPlaceConfig(location);

        json = new Gson().toJson(parameters);

        intent.putExtra("createInviteParameters", json);

        startActivity(intent);
    }
}
