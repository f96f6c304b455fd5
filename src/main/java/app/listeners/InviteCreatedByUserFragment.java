/*
 * A fragment listing invites the user created. Its PlacesAndEventsLoader is built in onCreate from
 * a fresh Retrofit server and the application's Realm. onCreateView reuses or inflates the layout
 * and wires swipe-to-refresh to CreatePasswordCallbacks and the create button to ClickHandler
 * action 9. It then fills the list from the presenter's buildEventList and shows the button only
 * when the event repository has entries. Between onStart and onStop the fragment is registered on
 * the default EventBus, so each posted GroupHolder opens InviteDetailsActivity with the holder's
 * record as JSON.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import retrofit2.Retrofit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.access.adapter.InviteListAdapter;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;
import app.core.ClickHandler;
import app.lock.holder.GroupHolder;
import app.invite.PlacesAndEventsLoader;
import network.RetrofitFactory;
import records.DetailRecord;
import app.util.UrlUtils;
import com.google.gson.Gson;

public class InviteCreatedByUserFragment extends MainFragment
{
    public static final int INITIAL_VALUE = 0;

    public RecyclerView recyclerView;
    public View rootView;
    public TextView emptyView;

    public FloatingActionButton floatingButton;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onCreate and recreated by setTabEnabled if null; onCreateView uses it without a
     * check, so onCreate must have run first.
     */
    public PlacesAndEventsLoader presenter;

    @Override
    public final void onCreate( final Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );

        this.setHasOptionsMenu( true );

        this.createPresenter();
    }

    @Override
    public final View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
    {
        // A kept root view is detached from its old parent before reuse, because a view can have
        // only one parent and adding it again would throw IllegalStateException.
        if ( this.rootView != null )
        {
            final ViewGroup parent = ( ViewGroup ) this.rootView.getParent();
            if ( parent != null )
            { parent.removeView( this.rootView ); }
        }

        try
        {
            // The last two arguments ensure LayoutParams are inflated
            // properly.
            this.rootView = inflater.inflate( R.layout.fragment_invite_created_by_user_list, container, false );
        }
        catch ( final InflateException e )
        { /* keep the previously inflated view */ }

        this.floatingButton = ( FloatingActionButton ) this.rootView.findViewById( R.id.fab_create_invite );
        this.emptyView = ( TextView ) this.rootView.findViewById( R.id.tv_no_results );

        this.swipeRefreshLayout = ( SwipeRefreshLayout ) this.rootView.findViewById( R.id.srl_inviteds );
        this.swipeRefreshLayout.setOnRefreshListener( new CreatePasswordCallbacks( this ) );

        this.recyclerView = ( RecyclerView ) this.rootView.findViewById( R.id.recycler_view );
        this.recyclerView.setHasFixedSize( true );

        final LinearLayoutManager layoutManager = new LinearLayoutManager( this.getContext() );
        this.recyclerView.setLayoutManager( layoutManager );

        // The first list comes from buildEventList on the presenter; no refresh is started here.
        this.showInvites( this.presenter.buildEventList() );
        this.updateFloatingButtonVisibility();

        // Action code 9 tells the shared ClickHandler which behaviour to run for this button.
        this.floatingButton.setOnClickListener( new ClickHandler( this, 9 ) );

        return this.rootView;
    }

    @Subscribe
    public void onCreatedInviteRealmClickEventClick( final GroupHolder holder )
    {
        final DetailRecord invite = holder.group;

        final Intent intent = new Intent( this.requireContext(), InviteDetailsActivity.class );
        final String s = new Gson().toJson( invite );
        // The record is passed to InviteDetailsActivity as the string from Gson.l, under the key
        // CreatedInviteRealm.
        intent.putExtra( "CreatedInviteRealm", s );

        this.startActivity( intent );
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        Log.e( "++++++++++++++", "InviteCreatedByUserFragment -> OnResume()" );

        // Passing false rebuilds the list from local data on every resume instead of calling
        // refresh.
        this.setTabEnabled( false );
    }

    @Override
    public final void onStart()
    {
        super.onStart();

        // Paired with the unregister in onStop; EventBus rejects registering the same subscriber
        // twice, so the pair must stay balanced.
        EventBus.getDefault().register( this );
    }

    @Override
    public final void onStop()
    {
        super.onStop();

        EventBus.getDefault().unregister( this );
    }

    @Override
    public final void onHostAttached(NavigationHost navHost) {

    }

    @Override
    public final void setTabEnabled( final boolean permissionChanged )
    {
        // Returns early when not attached, since presenter creation needs the activity's
        // application.
        if ( !this.isAdded() )
        { return; }

        if( this.presenter == null )
        { this.createPresenter(); }

        // True delegates to the presenter's refresh; false rebuilds the list and the button state
        // from buildEventList and the repository.
        if ( permissionChanged )
        {
            this.presenter.refresh();
        }
        else
        {
            this.showInvites( this.presenter.buildEventList() );
            this.updateFloatingButtonVisibility();
        }

    }

    public final void updateFloatingButtonVisibility() {
        // The button shows when findAll returns at least one event; with an empty repository it is
        // set to GONE.
        final boolean enabled = this.presenter.eventRepo.findAll().size() > 0;
        if (enabled){
            View view = this.floatingButton;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }else{
            View view = this.floatingButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

    }

    public final void showInvites(final ArrayList data) {
        if (!this.isAdded())
            return;

        // Zero items hides the list and shows the empty text; any other count shows the list
        // instead.
        if ( data.size() == 0 ) {
            this.recyclerView.setVisibility( View.GONE );
            this.emptyView.setVisibility( View.VISIBLE );
        } else {
            this.emptyView.setVisibility( View.GONE );
            this.recyclerView.setVisibility( View.VISIBLE );

            // Each non-empty call installs a new layout manager and a new adapter, replacing the
            // previous ones.
            final LinearLayoutManager layoutManager = new LinearLayoutManager( this.requireContext() );
            this.recyclerView.setLayoutManager( layoutManager );

            final InviteListAdapter adapter = new InviteListAdapter( data );
            this.recyclerView.setAdapter( adapter );
        }
    }

    public final void createPresenter()
    {
        // Each call builds a new Retrofit instance and server; the cast means the host application
        // must be an ApplicationApp.
        final Retrofit retrofit = RetrofitFactory.build( UrlUtils.baseUrl( "https://server.example/" ) );
        final BraletiaServer server = retrofit.create( BraletiaServer.class );
        this.presenter = new PlacesAndEventsLoader( this, server, ( ( ApplicationApp ) this.getActivity().getApplication() ).realm );
    }
}
