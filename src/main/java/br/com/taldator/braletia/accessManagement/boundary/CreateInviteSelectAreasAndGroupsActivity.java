/*
 * Invite-creation step that lists the area groups allowed by the invite type chosen earlier and
 * moves on to the date-type step. onCreate rebuilds the CreateInviteParametersVo from the JSON
 * extra, shows either the list or a no-results message, and jumps ahead at once when only one
 * group exists. A tap on a row arrives as an EventBus ProfileHolder event; both paths go through
 * onAreaGroupSelected, which stores the choice and forwards the updated parameters as JSON.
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

import io.realm.RealmList;

import com.google.gson.Gson;

import records.LabelRecord;

import app.access.adapter.StringItemAdapter;

import app.lock.holder.ProfileHolder;

import base.BaseActivity;

public class CreateInviteSelectAreasAndGroupsActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public TextView noResultsText;
    /**
     * Carries every choice made so far; it must arrive in the "createInviteParameters" extra,
     * because onCreate reads the invite type from it straight away.
     */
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
        title.setText(R.string.title_select_areas_and_groups);

        // The groups come from the invite type stored by the invite-type step, so that step must
        // have set it before this screen opens.
        RealmList areaGroupList = parameters.getSelectInviteType().getAreaGroupList();

        if(areaGroupList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // A single option is chosen right away
            if (areaGroupList.size() == 1) {
                // Starts the next screen before the adapter is set, while this activity stays on
                // the back stack; pressing back returns here and shows the one-row list.
                onAreaGroupSelected((LabelRecord) areaGroupList.get(0));
            }

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            StringItemAdapter homeAdapter = new StringItemAdapter(areaGroupList);
            recyclerView.setAdapter(homeAdapter);
        }
    }

    @Subscribe
    public void onCreateInviteSelectAreasAndGroupsEventClick(ProfileHolder holder) {
        onAreaGroupSelected(holder.profile);
    }

    /**
     * Each call writes the group into the parameters and serializes them afresh, so the next
     * screen rebuilds its own object; picking again after coming back overwrites the earlier
     * group.
     */
    public final void onAreaGroupSelected(LabelRecord lockProfile) {
        Intent intent;
        String json;

        intent = new Intent(this, CreateInviteSelectDateTypeActivity.class);

        parameters.setSelectedAreaGroupInviteRealm(lockProfile);
        json = new Gson().toJson(parameters);

        intent.putExtra("createInviteParameters", json);

        startActivity(intent);
    }
}
