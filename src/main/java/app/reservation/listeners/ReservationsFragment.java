/*
 * Shows the user's reservations in a list and drives delete and check-in actions for them. A
 * presenter, built with a Retrofit server and the application's Realm, loads locally stored
 * reservations for display and issues the network calls, and its callbacks receive the results.
 * Delete and check-in clicks arrive as EventBus events, which this fragment receives only between
 * onStart and onStop. A check-in remembers the reservation and opens a QR scanner. When the scan
 * result arrives, the scanned code is sent to the server with the reservation alias.
 */
package app.reservation.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.CheckinUnitJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import records.TransferRecord;

import retrofit2.Retrofit;

import app.braletia.open.NavigationHost;
import app.braletia.open.MainFragment;

import network.RetrofitFactory;
import app.util.UrlUtils;
import app.listeners.ResultCallbackListener;
import app.ui.listeners.CallbackAdapter;
import app.core.ClickHandler;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import app.reservation.api.ReservationDeleteCallback;
import app.reservation.api.CheckInCallback;
import app.reservation.api.PermissionListCallback;
import app.reservation.api.ReservationListPresenter;
import reservation.holder.TransferRecordHolder;
import reservation.holder.TransferRecordBox;
import adapter.ReservationsAdapter;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

public class ReservationsFragment extends MainFragment {

    /**
     * This view is kept across view recreations, and onCreateView detaches it from any former
     * parent before inflating a new one.
     */
    public View rootView;

    public static final int DEFAULT_STATE = 0;

    // widgets
    public FloatingActionButton fab;
    public ReservationsAdapter reservationsAdapter;
    public TextView tvNoResults;
    public RecyclerView rvReservations;
    public SwipeRefreshLayout srlEvents;
    public Toolbar toolbarReservations;


    // presenter
    public ReservationListPresenter presenter;


    /**
     * Holds the reservation whose check-in scan is in progress; it is set when the check-in event
     * arrives and read when the scan result comes back.
     */
    public TransferRecord reservation;

    @Override
    public final void setTabEnabled(boolean enabled) {
        if (isAdded()) {
            // The presenter is built here if still null, so a call that arrives before onCreate
            // still has one.
            if (presenter == null)
                initPresenter();

            if (enabled) {
                ReservationListPresenter listPresenter = presenter;
                UserJson user = listPresenter.userRepo.loadUser();
                String mobileToken = user.getMobileToken();
                String userId = String.valueOf(user.getId());
                listPresenter.server.getPlaces(mobileToken, userId).enqueue(new PermissionListCallback(listPresenter));
                presenter.reloadReservations();
            } else {
                showReservations(presenter.loadLocalReservations());
            }
        }
    }

    @Override
    public final void onHostAttached(NavigationHost host) {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Building it here means onCreateView, which reads presenter, finds it already set.
        initPresenter();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // This registration pairs with the unregister in onStop; the two @Subscribe handlers below
        // fire only while the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A View can have only one parent, so a view left from an earlier call is removed from its
        // old container first.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
        try {
            rootView = inflater.inflate(R.layout.fragment_reservations, container, false);
        } catch (InflateException e) {}

        // setup
        setHasOptionsMenu(true);

        // views
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab_create_reservation);
        tvNoResults = (TextView) rootView.findViewById(R.id.tv_no_results);
        srlEvents = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_events);
        rvReservations = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        srlEvents.setOnRefreshListener(new ResultCallbackListener(this, 5));
        toolbarReservations = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbarReservations.setOnMenuItemClickListener(new CallbackAdapter(this, 5));
        toolbarReservations.inflateMenu(R.menu.menu_search_others);

        fab.setOnClickListener(new ClickHandler(this, 15));

        // Fills the list from local data at once, before any server reload.
        showReservations(presenter.loadLocalReservations());
        return rootView;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the scanner's request code (49374) gives a result.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        final String qrContent = scanningResult.getContents();

        final ReservationListPresenter listPresenter = presenter;
        final TransferRecord res = reservation;
        // Nothing is sent when the scan returned no contents, as on cancel, or when no check-in
        // reservation was recorded.
        if (qrContent == null || res == null)
            return;
        final UserJson user = listPresenter.userRepo.loadUser();
        final CheckinUnitJson checkin = new CheckinUnitJson();
        checkin.setUnitQrcode(qrContent);
        checkin.setReservationAlias(res.getAlias());
        final String token = res.getPlace().getToken();
        final String userId = String.valueOf(user.getId());
        // The request uses the reservation's place token, not the user's mobile token, and
        // CheckInCallback handles the reply.
        listPresenter.server.get41(token, userId, checkin).enqueue(new CheckInCallback(listPresenter));
    }

    @Subscribe
    public void onReservationDeleteClick(TransferRecordBox box) {
        // Deletion is keyed by the place token, the unit alias and the reservation alias;
        // ReservationDeleteCallback also receives the record itself.
        final TransferRecord res = box.result;
        final ReservationListPresenter listPresenter = presenter;
        final UserJson user = listPresenter.userRepo.loadUser();
        final String token = res.getPlace().getToken();
        final String userId = String.valueOf(user.getId());
        final String unitAlias = res.getUnitAlias();
        final String reservationAlias = res.getAlias();
        listPresenter.server.get40(token, userId, unitAlias, reservationAlias).enqueue(new ReservationDeleteCallback(listPresenter, res));
    }

    @Subscribe
    public void onReservationCheckinClick(TransferRecordHolder box) {
        reservation = box.result;
        // Starting from the fragment routes the result back to this fragment's onActivityResult.
        IntentIntegrator scanIntegrator = IntentIntegrator.forSupportFragment(this);
        // Scanning is limited to QR codes on camera 0, with no beep and no saved image, in a
        // locked orientation; the prompt is set only if the string resource resolves to non-null.
        scanIntegrator.setDesiredBarcodeFormats(Arrays.asList(new String[]{"QR_CODE"}));
        scanIntegrator.setCameraId(0);
        scanIntegrator.setBeepEnabled(false);
        scanIntegrator.setBarcodeImageEnabled(false);
        scanIntegrator.setOrientationLocked(true);
        String prompt = getResources().getString(R.string.reservation_qrcode_title);
        if(prompt != null) {
            scanIntegrator.setPrompt(prompt);
        }
        scanIntegrator.initiateScan();
    }

    /**
     * An empty list shows the no-results text in place of the list. Otherwise the existing adapter
     * is reused and refreshed when both it and a layout manager exist; if either is missing, a
     * fresh layout manager and adapter are set, as on the first call.
     */
    public final void showReservations(ArrayList<TransferRecord> reservations) {
        // Returns early when detached, because requireContext below would throw.
        if (!isAdded())
            return;

        if (reservations.size() == 0) {
            rvReservations.setVisibility(View.GONE);
            tvNoResults.setVisibility(View.VISIBLE);
        } else {
            tvNoResults.setVisibility(View.GONE);
            rvReservations.setVisibility(View.VISIBLE);

            if ((reservationsAdapter != null) && rvReservations.getLayoutManager() != null) {
                reservationsAdapter.reservations = reservations;
                reservationsAdapter.notifyDataSetChanged();
            } else {
                rvReservations.setLayoutManager(new LinearLayoutManager(requireContext()));
                reservationsAdapter = new ReservationsAdapter(reservations);
                rvReservations.setAdapter(reservationsAdapter);
            }
        }
    }

    /**
     * Creates the Retrofit service for the base URL and gives the presenter this fragment, that
     * service and the Realm held by the application. The fragment must be attached to an activity,
     * or requireActivity throws.
     */
    public final void initPresenter() {
        BraletiaServer server = RetrofitFactory.build(UrlUtils.baseUrl("https://aws.service.example/")).create(BraletiaServer.class);
        presenter = new ReservationListPresenter(this, server, ((ApplicationApp) requireActivity().getApplication()).realm);
    }
}
