/*
 * Fragment showing the user's access permissions grouped by place. onCreateView reuses or inflates
 * the layout and installs an adapter with an empty list. setTabEnabled calls loadPermissions,
 * which creates the PermissionListPresenter on first use and shows the places read through
 * doorPresenter. It can also enqueue server requests whose callbacks receive the presenter.
 * showPermissions flattens the places into PlaceJson headers, each followed by its PermissionJson
 * rows, and onDestroy clears the links between the adapter, the presenter and this fragment.
 */
package app.listeners;

import android.content.Context;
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
import br.com.taldator.braletia.accessManagement.entity.PermissionJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.PlacesAndPermissionsJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;

import retrofit2.Retrofit;

import app.access.adapter.PermissionsAdapter;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;
import app.core.CounterState;
import app.invite.PermissionListCallback;
import app.invite.PermissionListPresenter;
import app.invite.PermissionsSyncCallback;
import network.RetrofitFactory;
import app.util.UrlUtils;

public class PermissionListFragment extends MainFragment implements PermissionCallback
{
    public static final int INITIAL_VALUE = 0;

    public TextView emptyView;
    public View rootView;
    public RecyclerView recyclerView;

    public PermissionListPresenter permissionPresenter;
    public PermissionsAdapter adapter;

    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public final void onAttach( final Context context )
    {
        super.onAttach( context );
        // Kept on the fragment so onCreateView can hand it to the adapter.
        this.context = context;
        Log.e( "++++++++++++++", "PermissionListFragment -> OnAttach()" );
    }

    @Override
    public final View onCreateView( final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState )
    {
        Log.e( "++++++++++++++", "PermissionListFragment -> OnCreateView()" );

        if ( this.rootView != null )
        {
            final ViewGroup parent = ( ViewGroup ) this.rootView.getParent();
            if ( parent != null )
            { parent.removeView( this.rootView ); }
        }

        try
        { this.rootView = inflater.inflate( R.layout.fragment_permission_list, container, false ); }
        catch ( final InflateException e )
        { /* keep the previously inflated view */ }

        this.setHasOptionsMenu( true );

        this.emptyView = ( TextView ) this.rootView.findViewById( R.id.tv_no_results );

        this.swipeRefreshLayout = ( SwipeRefreshLayout ) this.rootView.findViewById( R.id.srl_permissions );
        // RefreshListener receives the fragment itself and handles swipe gestures from here.
        this.swipeRefreshLayout.setOnRefreshListener( new RefreshListener( this ) );

        this.recyclerView = ( RecyclerView ) this.rootView.findViewById( R.id.recycler_view );

        this.recyclerView.setHasFixedSize( true );

        final LinearLayoutManager layoutManager = new LinearLayoutManager( this.getContext() );
        this.recyclerView.setLayoutManager( layoutManager );

        // The adapter starts with an empty list, so the RecyclerView has an adapter before any
        // data arrives.
        this.adapter = new PermissionsAdapter( this.context, this );
        this.adapter.items = new ArrayList<>();
        this.adapter.notifyDataSetChanged();

        this.recyclerView.setAdapter( this.adapter );

        return this.rootView;
    }

    @Override
    public final void onDestroy()
    {
        if ( this.adapter != null )
        {
            // Clears the adapter's callback and the presenter's view, repository, door presenter
            // and server once the fragment is destroyed.
            this.adapter.callback = null;
        }

        if ( this.permissionPresenter != null )
        {
            this.permissionPresenter.view = null;
            this.permissionPresenter.presenter = null;
            this.permissionPresenter.doorPresenter = null;
            this.permissionPresenter.server = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onDetach()
    {
        super.onDetach();
        Log.e( "++++++++++++++", "PermissionListFragment -> OnDetach()" );
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        Log.e( "++++++++++++++", "PermissionListFragment -> OnResume()" );

        // Reloads only when CounterState's areEqual returns true; otherwise resuming leaves the
        // list as it was.
        if (CounterState.getInstance().areEqual()) {
            this.setTabEnabled( false );
        }
    }

    @Override
    public final void onHostAttached(NavigationHost navHost) {

    }

    @Override
    public final void setTabEnabled( final boolean permissionChanged )
    {
        Log.e( "++++++++++++++", "UPDATE DATA PERMISSION FRAGMENT" );
        Log.e( "++++++++++++++", "UPDATE DATA PERMISSION FRAGMENT -- isAdded() " + this.isAdded() );
        Log.e( "++++++++++++++", "UPDATE DATA PERMISSION FRAGMENT -- srl_permission " + ( this.swipeRefreshLayout != null ) );

        // Skips while a refresh is already running. load is passed as false, so getPlaces is never
        // sent from here; permissionChanged becomes the sync flag, and the spinner stays hidden.
        if ( this.isAdded() && this.swipeRefreshLayout != null && !this.swipeRefreshLayout.isRefreshing() )
        {
            Log.e( "++++++++++++++", "UPDATE DATA PERMISSION FRAGMENT CALLING GETPERMISSIONS" );
            this.loadPermissions( false, permissionChanged, true );
        }
    }

    /**
     * Local data is shown first on every attached call. load and sync together also enqueue
     * getPlaces, and sync with a repository present enqueues get20. For example, (false, true,
     * true) shows local places and sends only get20, without the spinner.
     */
    public final void loadPermissions( final boolean load, final boolean sync, final boolean silentSync )
    {
        if ( this.isAdded() )
        {
            Log.e( "++++++++++++++", "GETPERMISSIONS PERMISSION FRAGMENT -- permissionListPresenter " + ( this.permissionPresenter != null ) );

            if ( this.permissionPresenter == null )
            {
                final Retrofit retrofit = RetrofitFactory.build( UrlUtils.baseUrl( "https://server.example/" ) );
                final BraletiaServer server = retrofit.create( BraletiaServer.class );
                this.permissionPresenter = new PermissionListPresenter( this, server, ( ( ApplicationApp ) this.getActivity().getApplication() ).realm );
            }

            // With both flags true, two requests go out: getPlaces here and get20 below, each with
            // its own start time.
            if ( load && sync )
            {
                final PermissionListPresenter presenter = this.permissionPresenter;
                final long startTime = System.currentTimeMillis();
                final UserJson user = presenter.presenter.loadUser();
                presenter.server.getPlaces( user.getMobileToken(), String.valueOf( user.getId() ) )
                        .enqueue( new PermissionListCallback( presenter, silentSync, startTime ) );
            }

            final PermissionListPresenter presenter = this.permissionPresenter;
            final long startTime = System.currentTimeMillis();

            Log.e( "++++++++++++++", "GET PERMISSIONS -- iPermissionListFragment " + ( presenter.view != null ) );
            Log.e( "++++++++++++++", "GET PERMISSIONS -- iUserRepository " + ( presenter.presenter != null ) );

            // Places are read locally before any request, so the list fills at once and later
            // callbacks replace it.
            final ArrayList places = presenter.doorPresenter.loadPlacesAndPermissions();
            final PermissionCallback view = presenter.view;
            if ( view != null )
            { ( ( PermissionListFragment ) view ).showPermissions( places ); }

            if ( sync && presenter.presenter != null )
            {
                // Only a non-silent sync turns the spinner on; showPermissions turns it off again.
                if ( !silentSync )
                {
                    final PermissionListFragment fragment = ( PermissionListFragment ) presenter.view;
                    if ( fragment.isAdded() )
                    { fragment.swipeRefreshLayout.setRefreshing( true ); }
                }

                final UserJson user = presenter.presenter.loadUser();
                Log.e( "++++++++++++++", "GET PERMISSIONS" );
                presenter.server.get20( user.getMobileToken(), String.valueOf( user.getId() ) )
                        .enqueue( new PermissionsSyncCallback( presenter, silentSync, startTime ) );
            }
        }
    }

    public final void showPermissions( final ArrayList<PlacesAndPermissionsJson> data )
    {
        // The host is taken from the activity, which must be a NavigationHost, the first time data
        // is shown while attached.
        if ( this.host == null && this.isAdded() && this.getActivity() != null )
        { this.host = ( NavigationHost ) this.getActivity(); }

        if ( data.size() > 0 )
        {
            boolean permissionsFound = false;
            final ArrayList<Object> result = new ArrayList<>();

            //--- gets places of groups and permissions

            for ( final PlacesAndPermissionsJson place : data )
            {
                // Places with a null or empty permission list are skipped and produce no header.
                if ( place.getPermissions() != null &&  place.getPermissions().size() > 0 )
                {
                    //--- get permission place

                    final PlaceJson placeGroup = new PlaceJson();
                    placeGroup.setName( place.getName() );
                    placeGroup.setId( place.getId() );

                    result.add( placeGroup );

                    //--- gets groups times of places (groups)

                    for ( final PermissionJson groupTimes : place.getPermissions() )
                    {
                        // The place id is written onto each permission and each of its area
                        // groups, changing the objects passed in.
                        groupTimes.setPlaceId( place.getId() );
                        for ( int i = 0; i < groupTimes.getAreasGroups().size(); i++ )
                        {
                            groupTimes.getAreasGroups().get( i ).setPlaceId( place.getId() );
                        }

                        // Each header is followed by its own permissions; place A with p1 and p2
                        // and place B with p3 give [A, p1, p2, B, p3].
                        result.add( groupTimes );

                        permissionsFound = true;
                    }
                }
            }

            // When no place had any permission, this shows the same empty state as an empty input.
            if ( permissionsFound )
            {
                this.recyclerView.setVisibility( View.VISIBLE );

                this.adapter.items = result;
                this.adapter.notifyDataSetChanged();

                this.emptyView.setVisibility( View.GONE );
            }
            else
            {
                this.adapter.items = new ArrayList<>();
                this.adapter.notifyDataSetChanged();

                // INVISIBLE keeps the list's layout space while the empty text is shown.
                this.recyclerView.setVisibility( View.INVISIBLE );
                this.emptyView.setVisibility( View.VISIBLE );
            }

        }
        else
        {
            this.adapter.items = new ArrayList<>();
            this.adapter.notifyDataSetChanged();

            this.recyclerView.setVisibility( View.INVISIBLE );
            this.emptyView.setVisibility( View.VISIBLE );
        }

        if ( isAdded() )
        {
            // The spinner is stopped on every call while attached, the empty branches included.
            this.swipeRefreshLayout.setRefreshing( false );
        }
    }

}
