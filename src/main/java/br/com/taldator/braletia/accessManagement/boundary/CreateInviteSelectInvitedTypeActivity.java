/*
 * Invite-creation step that lists the invite types configured for the chosen place and forwards
 * the choice to the area-and-group step. onCreate rebuilds CreateInviteParametersVo from the
 * "createInviteParameters" JSON extra, reads the invite types from the selected place config and
 * shows the list or a no-results message. A single invite type is taken at once; otherwise a row
 * tap arrives as an EventBus DeviceHolder event, and both routes end in onInvitedTypeSelected.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import org.greenrobot.eventbus.Subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;

import app.access.adapter.DefaultListAdapter;

import io.realm.RealmList;

import app.lock.holder.DeviceHolder;

import records.InviteTypeRealm;

import com.google.gson.Gson;

import base.BaseActivity;

public class CreateInviteSelectInvitedTypeActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView noResultsText;
    public CreateInviteParametersVo parameters;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list_defaul_1);

        Gson parser = new Gson();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            parameters = parser.fromJson(extras.getString("createInviteParameters"), CreateInviteParametersVo.class);
        }

        recyclerView = findViewById(R.id.recycler_view);
        noResultsText = findViewById(R.id.tv_no_results);

        TextView title = findViewById(R.id.tv_title);
        title.setText(R.string.title_select_invited_type);

        // The place config was stored by the place step, so the extra must be present here.
        RealmList invitedTypeList = parameters.getSelectedPlaceConfig().getInviteTypes();

        if(invitedTypeList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A single option is chosen right away
            if (invitedTypeList.size() == 1) {
                // Launches the next step before the adapter is installed; this screen stays
                // underneath with its single row for when the user goes back.
                onInvitedTypeSelected((InviteTypeRealm) invitedTypeList.get(0));
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            DefaultListAdapter homeAdapter = new DefaultListAdapter(invitedTypeList);
            recyclerView.setAdapter(homeAdapter);
        }
    }

    @Subscribe
    public void onCreateInviteSelectInvitedTypeClickEventClick(DeviceHolder holder) {
        // The holder's device field carries the InviteTypeRealm of the tapped row.
        onInvitedTypeSelected(holder.device);
    }

    /**
     * Stores the invite type, from which the next two steps read their area-group and date-type
     * lists, then passes the parameters on as JSON.
     */
    public final void onInvitedTypeSelected(InviteTypeRealm checkinEntry) {
        Intent intent;
        String json;

        intent = new Intent(this, CreateInviteSelectAreasAndGroupsActivity.class);

        parameters.setSelectInviteType(checkinEntry);
        json = new Gson().toJson(parameters);

        intent.putExtra("createInviteParameters", json);

        startActivity(intent);
    }
}
