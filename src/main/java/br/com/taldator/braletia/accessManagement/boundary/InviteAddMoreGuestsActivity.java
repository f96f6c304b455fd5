/*
 * Lets the user pick more guests for an event that arrives as JSON. onCreate decodes the event,
 * builds the server client and the controller, binds views to their listener objects and asks the
 * controller for the first guest search. Guest clicks arrive as GuestHolder events in
 * onGuestClickEvent, which keeps selectedGuests in step with each guest's selected flag and skips
 * ids listed in excludedGuestIds. onDestroy clears the controller's store and server references.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.access.adapter.ActionClickListener;
import app.access.adapter.ViewClickHandler;
import base.BaseActivity;
import app.callbacks.RefreshListener;
import org.greenrobot.eventbus.Subscribe;
import app.util.UrlUtils;
import app.invite.InviteAddMoreGuestsController;
import com.google.gson.Gson;
import app.listeners.SearchQueryListener;
import app.lock.holder.GuestHolder;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import java.util.ArrayList;

import retrofit2.Retrofit;

public class InviteAddMoreGuestsActivity extends BaseActivity {

    /**
     * Always 0. ActionClickListener reads it before adding the selected guests.
     */
    public static final int defaultValue = 0;

    public EventJson event;
    public InviteAddMoreGuestsController guestPresenter;

    public View addGuestView;
    public TextView titleView;

    public TextView noResultsView;

    public RelativeLayout nextLayout;

    public SwipeRefreshLayout refreshLayout;

    public RecyclerView recyclerView;

    public SearchView searchView;

    /**
     * Guests picked on this screen; the add and remove logic in onGuestClickEvent keeps each guest
     * in it at most once.
     */
    public final ArrayList<GuestJson> selectedGuests = new ArrayList<>();
    /**
     * Guest ids that must never enter selectedGuests, even when their row is flagged selected.
     */
    public final ArrayList<Long> excludedGuestIds = new ArrayList<>();


    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void showSessionExpired() {
        // Result code 11 tells the calling screen that the session ended, and then this screen
        // closes.
        setResult(11);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_more_guests);

        Bundle extras = getIntent().getExtras();
        // Without extras, event stays null and the first search below is run with a null event.
        if (extras != null) {
            String eventJson = extras.getString("EventJson");
            Gson jsonParser = new Gson();
            event = jsonParser.fromJson(eventJson, EventJson.class);

        }
        Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.backend.example/"));
        BraletiaServer braletiaService = retrofit.create(BraletiaServer.class);
        guestPresenter = new InviteAddMoreGuestsController(this, braletiaService, ((ApplicationApp) getApplication()).realm);

        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.nextLayout = (RelativeLayout) findViewById(R.id.rl_next);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_places);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        this.noResultsView = (TextView) findViewById(R.id.tv_no_results);
        this.searchView = (androidx.appcompat.widget.SearchView) findViewById(R.id.sv_search);
        this.addGuestView = (View) findViewById(R.id.viewAddGuest);

        titleView.setText(R.string.title_select_inviteds);

        // First load, with a null second argument, before any search text has been typed.
        guestPresenter.searchGuests(this.event, null);

        refreshLayout.setOnRefreshListener(new RefreshListener(this, 3));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
        this.addGuestView.setOnClickListener(new ViewClickHandler(this, 6));
        nextLayout.setOnClickListener(new ActionClickListener(this, 7));

    }

    @Override
    public final void onDestroy() {
        // Clearing both references means anything that reads them from the controller after this
        // screen is gone sees null.
        if (guestPresenter != null) {
            guestPresenter.repository = null;
            guestPresenter.server = null;
        }
        super.onDestroy();
    }

    @Subscribe
    public void onGuestClickEvent(GuestHolder holder) {

        // A guest flagged selected is added only if it is not already in the list (by equals) and
        // its id is not excluded; a guest flagged unselected is removed, which changes nothing if
        // it was never added. Example: a selected guest with id 5, while 5 is in excludedGuestIds,
        // is ignored.
        if (holder.guest.isSelected()) {
            if (!selectedGuests.contains(holder.guest) && !excludedGuestIds.contains(holder.guest.getId())) {
                this.selectedGuests.add(holder.guest);
            }

        } else {
            this.selectedGuests.remove(holder.guest);
        }

    }

}
