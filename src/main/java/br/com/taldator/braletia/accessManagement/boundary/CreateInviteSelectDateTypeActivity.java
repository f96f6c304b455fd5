/*
 * Invite-creation step that lists the date types offered by the chosen invite type and routes to
 * the matching date-and-time screen. onCreate restores CreateInviteParametersVo from the
 * "createInviteParameters" JSON extra and shows the list, or a no-results message when it is
 * empty; unlike the earlier steps it never picks an entry on its own. A row tap arrives as an
 * EventBus TokenHolder event whose token selects the next activity, and that token is written into
 * the parameters before they are re-serialized and passed on.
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

import app.access.adapter.StringAdapter;

import app.lock.holder.TokenHolder;

import base.BaseActivity;

public class CreateInviteSelectDateTypeActivity extends BaseActivity {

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
        title.setText(R.string.title_select_date_type);

        // Read from the invite type set in the invite-type step, so parameters must be present
        // here.
        RealmList invitedTypeList = parameters.getSelectInviteType().getDateTypeList();

        if(invitedTypeList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noResultsText.setVisibility(View.VISIBLE);
        } else {
            noResultsText.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);

            StringAdapter homeAdapter = new StringAdapter(invitedTypeList);
            recyclerView.setAdapter(homeAdapter);
        }
    }

    @Subscribe
    public void onCreateInviteSelectDateTypeEventClick(TokenHolder holder) {
        Intent intent;
        String json;

        // Only "long_date_guest" and "one_day" lead anywhere; any other token matches no case and
        // the tap does nothing. For example, "one_day" stores selectedDateType "one_day" and
        // starts CreateInviteDefineDateTimeOneDayActivity.
        switch (holder.token) {
            case "long_date_guest":
                intent = new Intent(this, CreateInviteDefineDateTimeLongDateActivity.class);

                parameters.setSelectedDateType("long_date_guest");
                json = new Gson().toJson(parameters);

                intent.putExtra("createInviteParameters", json);

                startActivity(intent);
                break;
            case "one_day":
                intent = new Intent(this, CreateInviteDefineDateTimeOneDayActivity.class);

                parameters.setSelectedDateType("one_day");
                json = new Gson().toJson(parameters);

                intent.putExtra("createInviteParameters", json);

                startActivity(intent);
                break;
        }
    }
}
