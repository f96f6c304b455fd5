/*
 * Invite-creation step where the user picks one or more guests, with a search box,
 * pull-to-refresh, an add-guest entry and a confirm button. onCreate restores
 * CreateInviteParametersVo from the JSON extra and builds a SelectGuestPresenter over Retrofit and
 * the application's Realm; onStart asks the presenter to load guests for those parameters each
 * time the screen becomes visible. Guest taps and removals arrive as EventBus events and keep
 * three things in step: the parameters' selected-guest list, the horizontal strip of chosen guests
 * fed by guestAdapter, and the confirm label. onDestroy drops the presenter's links to the
 * activity and server.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import org.greenrobot.eventbus.Subscribe;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import app.core.ClickHandler;

import app.access.adapter.GuestListAdapter;
import app.access.adapter.StartTimeClickListener;
import app.access.adapter.GuestAdapter;

import app.listeners.GuestSearchQueryListener;

import app.lock.holder.GuestHolder;
import app.lock.holder.GuestDataHolder;

import app.ui.listeners.CallbackAdapter;

import io.realm.Realm;

import java.util.ArrayList;

import app.invite.SelectGuestPresenter;

import base.BaseActivity;

import network.RetrofitFactory;

import app.util.UrlUtils;

import retrofit2.Retrofit;

import com.google.gson.Gson;

public class CreateInviteSelectGuestActivity extends BaseActivity {

    public SelectGuestPresenter presenter;
    /**
     * Its selected-guest list is the record of who is chosen; the strip and the confirm label are
     * updated from it after each event.
     */
    public CreateInviteParametersVo parameters;

    public TextView titleText;
    public RelativeLayout nextButton;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView guestRecyclerView;
    public RecyclerView selectedRecyclerView;
    public TextView noResultsText;
    public SearchView searchView;
    public View addGuestView;
    public TextView confirmText;

    /**
     * Backs the horizontal strip of chosen guests; it starts empty and grows as guests are picked.
     */
    public GuestListAdapter guestAdapter;
    /**
     * Holds the list whose row is redrawn when a guest is removed from the strip.
     */
    public GuestAdapter selectedAdapter;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_invite_select_guest);

        Gson parser = new Gson();
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            parameters = parser.fromJson(extras.getString("createInviteParameters"), CreateInviteParametersVo.class);
        }

        Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.service.example/"));
        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        presenter = new SelectGuestPresenter(this, server, realm);

        titleText = findViewById(R.id.tv_title);
        nextButton = findViewById(R.id.rl_next);
        refreshLayout = findViewById(R.id.srl_places);
        guestRecyclerView = findViewById(R.id.recycler_view);
        noResultsText = findViewById(R.id.tv_no_results);
        searchView = findViewById(R.id.sv_search);
        addGuestView = findViewById(R.id.viewAddGuest);
        confirmText = findViewById(R.id.tv_confirm);
        selectedRecyclerView = findViewById(R.id.rv_selecteds);

        titleText.setText(R.string.title_select_inviteds);

        refreshLayout.setOnRefreshListener(new CallbackAdapter(this, 3));

        searchView.setOnQueryTextListener(new GuestSearchQueryListener(this));

        guestRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        guestAdapter = new GuestListAdapter(new ArrayList<GuestJson>());
        // The strip is driven by guestAdapter with an empty list, so nothing shows as chosen until
        // the first selection event.
        selectedRecyclerView.setAdapter(guestAdapter);
        selectedRecyclerView.setVisibility(View.VISIBLE);

        addGuestView.setOnClickListener(new StartTimeClickListener(this, 4));

        nextButton.setOnClickListener(new ClickHandler(this, 7));
    }

    @Override
    public final void showSessionExpired() {
        setResult(11);
        finish();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so coming back to this screen reloads the
        // guests; null is passed as the second argument.
        presenter.loadGuests(parameters, null);
    }

    @Override
    public final void onDestroy() {
        // Clearing the presenter's activity and server references before super.onDestroy keeps it
        // from holding this destroyed screen.
        if(presenter != null) {
            presenter.activity = null;
            presenter.server = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onGuestClickEvent(GuestHolder holder) {
        // The guest's isSelected flag picks the branch. Adding is guarded by contains, so a
        // repeated select event does not put the same guest into the list or strip twice.
        if(holder.guest.isSelected()) {
            if(!parameters.getSelectedGuestList().contains(holder.guest)) {
                parameters.getSelectedGuestList().add(holder.guest);

                guestAdapter.items.add(holder.guest);
                // After appending, the new item sits at count minus one: a third guest gives count
                // 3 and is inserted at index 2, and the strip scrolls there so it is visible.
                int size = guestAdapter.getItemCount();
                guestAdapter.notifyItemInserted(size - 1);

                selectedRecyclerView.scrollToPosition(guestAdapter.getItemCount() - 1);
            }
        } else {
            parameters.getSelectedGuestList().remove(holder.guest);
            guestAdapter.removeItem(holder.guest);

        }
        // The label follows the count after every change: an empty selection shows the default
        // confirm text, otherwise 2 chosen guests give "CONVIDAR OS 2 SELECIONADOS".
        if(parameters.getSelectedGuestList().isEmpty()) {
            confirmText.setText(R.string.button_confiration);
        } else {
            confirmText.setText("CONVIDAR OS " + parameters.getSelectedGuestList().size() + " SELECIONADOS");
        }
    }

    @Subscribe
    public void onRemoveSelectedGuestClickEvent(GuestDataHolder holder) {
        // Removal from the strip drops the guest from the selection and the strip, then clears its
        // selected flag.
        parameters.getSelectedGuestList().remove(holder.guestData);
        guestAdapter.removeItem(holder.guestData);
        holder.guestData.setSelected(false);

        // Refresh the guest's row in the main list
        int index = selectedAdapter.items.indexOf(holder.guestData);
        // indexOf relies on equals, and the guest must be in selectedAdapter's items, since an
        // index of -1 would make set throw. Setting the same object and notifying a range of one
        // makes that row rebind and show the cleared flag.
        selectedAdapter.items.set(index, holder.guestData);
        selectedAdapter.notifyItemRangeChanged(index, 1);
    }
}
