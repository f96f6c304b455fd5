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
import com.journeyapps.barcodescanner.CaptureActivity;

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
import util.UrlUtils;
import refresh.ReservationsFragmentSrlListener;
import menu.ReservationsFragmentToolbarOMICL;
import click.ReservationsFragmentFabListener;
import bus.EventBus;
import bus.OnClickEvent;
import app.reservation.api.ReservationDeleteCallback;
import app.reservation.api.CheckInCallback;
import app.reservation.api.PermissionListCallback;
import app.reservation.api.ReservationListPresenter;
import reservation.holder.ReservationCheckinClick;
import reservation.holder.ReservationDeleteClick;
import adapter.ReservationsAdapter;
import scanner.ScanIntegrator;
import scanner.ScanResult;

public class ReservationsFragment extends MainFragment {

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
     * The reservation whose check-in scan is in progress. It is set on the check-in click and read
     * when the scan result returns.
     */
    public TransferRecord reservation;

    /**
     * Does nothing until the fragment is added. When enabled, it refreshes permissions and reloads
     * reservations from the server; when disabled, it shows only the locally stored ones.
     */
    @Override
    public final void setTabEnabled(boolean enabled) {
        if (isAdded()) {
            // This can run before onCreate, so the presenter is created on demand.
            if (presenter == null)
                initPresenter();

            if (enabled) {
                ReservationListPresenter listPresenter = presenter;
                UserJson user = listPresenter.userDao.getLoggedUser();
                String mobileToken = user.getMobileToken();
                String userId = String.valueOf(user.getId());
                listPresenter.server.get17(mobileToken, userId).enqueue(new PermissionListCallback(listPresenter));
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
        // The presenter must exist before onCreateView, which reads local reservations through it.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        initPresenter();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Event handlers receive clicks only between onStart and onStop; register and unregister
        // must stay paired.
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
        // A view kept from an earlier call is detached from its old parent. A new view is inflated
        // regardless.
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
        srlEvents.setOnRefreshListener(new ReservationsFragmentSrlListener(this, 5));
        toolbarReservations = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbarReservations.setOnMenuItemClickListener(new ReservationsFragmentToolbarOMICL(this, 5));
        toolbarReservations.inflateMenu(R.menu.menu_search_others);

        fab.setOnClickListener(new ReservationsFragmentFabListener(this, 15));

        // Shows cached reservations at once, before any server reload.
        showReservations(presenter.loadLocalReservations());
        return rootView;
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only the scanner's request code fills this.
        ScanResult scanningResult = null;
        // request code used when the scanner activity was started
        if (requestCode == 49374) {
            // Only result code -1 carries scan data. Any other code leaves every field null except
            // the intent.
            if (resultCode == -1) {
                String contents = data.getStringExtra("SCAN_RESULT");
                String formatName = data.getStringExtra("SCAN_RESULT_FORMAT");
                byte[] rawBytes = data.getByteArrayExtra("SCAN_RESULT_BYTES");
                int intOrientation = data.getIntExtra("SCAN_RESULT_ORIENTATION", Integer.MIN_VALUE);
                // Integer.MIN_VALUE marks a missing orientation and becomes null.
                Integer orientation = intOrientation == Integer.MIN_VALUE ? null : Integer.valueOf(intOrientation);
                String errorCorrectionLevel = data.getStringExtra("SCAN_RESULT_ERROR_CORRECTION_LEVEL");
                String barcodeImagePath = data.getStringExtra("SCAN_RESULT_IMAGE_PATH");
                scanningResult = new ScanResult(contents, formatName, rawBytes, orientation, errorCorrectionLevel, barcodeImagePath, data);
            } else {
                scanningResult = new ScanResult(null, null, null, null, null, null, data);
            }
        }

        final String qrContent = scanningResult.contents;

        final ReservationListPresenter listPresenter = presenter;
        // The reservation saved by onReservationCheckinClick; its place's token is sent with the
        // check-in.
        final TransferRecord res = reservation;
        final UserJson user = listPresenter.userDao.getLoggedUser();
        final CheckinUnitJson checkin = new CheckinUnitJson();
        checkin.setUnitQrcode(qrContent);
        checkin.setReservationAlias(res.getAlias());
        final String token = res.getPlace().getToken();
        final String userId = String.valueOf(user.getId());
        listPresenter.server.get41(token, userId, checkin).enqueue(new CheckInCallback(listPresenter));
    }

    @OnClickEvent
    public void onReservationDeleteClick(ReservationDeleteClick box) {
        // Uses the reservation's place token and both unit and reservation aliases. The callback
        // also receives the reservation.
        final TransferRecord res = box.result;
        final ReservationListPresenter listPresenter = presenter;
        final UserJson user = listPresenter.userDao.getLoggedUser();
        final String token = res.getPlace().getToken();
        final String userId = String.valueOf(user.getId());
        final String unitAlias = res.getUnitAlias();
        final String reservationAlias = res.getAlias();
        listPresenter.server.get40(token, userId, unitAlias, reservationAlias).enqueue(new ReservationDeleteCallback(listPresenter, res));
    }

    @OnClickEvent
    public void onReservationCheckinClick(ReservationCheckinClick box) {
        // Saved here because the scan result arrives later in onActivityResult.
        reservation = box.result;
        ScanIntegrator scanIntegrator = new ScanIntegrator(getActivity());
        scanIntegrator.fragment = this;
        // Restricts the scanner to QR codes.
        scanIntegrator.desiredBarcodeFormats = (List) Arrays.asList(new String[]{"QR_CODE"});
        Integer cameraId = 0;
        HashMap extras = scanIntegrator.moreExtras;
        // Sets camera 0, no beep, no barcode image, and locked orientation.
        extras.put("SCAN_CAMERA_ID", cameraId);
        Boolean disabled = Boolean.FALSE;
        extras.put("BEEP_ENABLED", disabled);
        extras.put("BARCODE_IMAGE_ENABLED", disabled);
        extras.put("SCAN_ORIENTATION_LOCKED", Boolean.TRUE);
        String prompt = getResources().getString(R.string.reservation_qrcode_title);
        // Only a non-null prompt is added to the extras.
        if(prompt != null) {
            extras.put("PROMPT_MESSAGE", prompt);
        }

        // Falls back to the library's CaptureActivity when none is set.
        if(scanIntegrator.captureActivity == null) {
            scanIntegrator.captureActivity = CaptureActivity.class;
        }
        Class captureClass = scanIntegrator.captureActivity;
        Activity activity = scanIntegrator.activity;

        Intent intent2 = new Intent(activity, captureClass);
        intent2.setAction("com.google.zxing.client.android.SCAN");
        if(scanIntegrator.desiredBarcodeFormats != null) {
            // Formats are joined with commas: ["QR_CODE"] gives "QR_CODE", and
            // ["QR_CODE","EAN_13"] gives "QR_CODE,EAN_13".
            StringBuilder stringBuilder = new StringBuilder();
            Iterator formats = scanIntegrator.desiredBarcodeFormats.iterator();

            while(formats.hasNext()) {
                String format = (String)formats.next();
                if(stringBuilder.length() > 0) {
                    stringBuilder.append(',');
                }

                stringBuilder.append(format);
            }

            intent2.putExtra("SCAN_FORMATS", stringBuilder.toString());
        }
        intent2.addFlags(67108864);
        intent2.addFlags(524288);

        Iterator entries = extras.entrySet().iterator();

        // Each extra goes through its typed putExtra overload; any other type is sent as its
        // toString().
        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            String key = (String)entry.getKey();
            Object value = entry.getValue();
            if(value instanceof Integer) {
                intent2.putExtra(key, (Integer)value);
            } else if(value instanceof Long) {
                intent2.putExtra(key, (Long)value);
            } else if(value instanceof Boolean) {
                intent2.putExtra(key, (Boolean)value);
            } else if(value instanceof Double) {
                intent2.putExtra(key, (Double)value);
            } else if(value instanceof Float) {
                intent2.putExtra(key, (Float)value);
            } else if(value instanceof Bundle) {
                intent2.putExtra(key, (Bundle)value);
            } else if(value instanceof int[]) {
                intent2.putExtra(key, (int[])value);
            } else if(value instanceof long[]) {
                intent2.putExtra(key, (long[])value);
            } else if(value instanceof boolean[]) {
                intent2.putExtra(key, (boolean[])value);
            } else if(value instanceof double[]) {
                intent2.putExtra(key, (double[])value);
            } else if(value instanceof float[]) {
                intent2.putExtra(key, (float[])value);
            } else if(value instanceof String[]) {
                intent2.putExtra(key, (String[])value);
            } else {
                intent2.putExtra(key, value.toString());
            }
        }

        Fragment fragment1 = scanIntegrator.fragment;
        int requestCode = scanIntegrator.requestCode;
        // Starting from the fragment routes the result back to this fragment's onActivityResult.
        // The fragment is always set above.
        if(fragment1 != null) {
            fragment1.startActivityForResult(intent2, requestCode);
        } else {
            activity.startActivityForResult(intent2, requestCode);
        }
    }

    public final void showReservations(ArrayList<TransferRecord> reservations) {
        // When not added, the views and requireContext are unusable, so nothing is shown.
        if (!isAdded())
            return;

        // An empty list swaps the recycler for the no-results text.
        if (reservations.size() == 0) {
            rvReservations.setVisibility(View.GONE);
            tvNoResults.setVisibility(View.VISIBLE);
        } else {
            tvNoResults.setVisibility(View.GONE);
            rvReservations.setVisibility(View.VISIBLE);

            // The adapter is reused only while a layout manager is also set. Otherwise both are
            // recreated.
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

    public final void initPresenter() {
        // Builds a new server client on each call. Needs an attached activity, since
        // requireActivity throws otherwise. The Realm comes from the application object.
        BraletiaServer server = RetrofitFactory.build(UrlUtils.newBuilder("https://aws.service.example/")).create(BraletiaServer.class);
        presenter = new ReservationListPresenter(this, server, ((ApplicationApp) requireActivity().getApplication()).realm);
    }
}
