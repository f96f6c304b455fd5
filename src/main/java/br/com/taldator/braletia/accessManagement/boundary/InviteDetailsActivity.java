/*
 * Shows the details of one created invite and the actions on it. onCreate builds the server client
 * and InviteDetailsPresenter, decodes the invite from the "CreatedInviteRealm" extra and binds
 * views to their listeners. onResume, which runs after onCreate and again whenever the screen
 * returns to the front, shows a loading message and fetches the invite's event details for the
 * stored user, with EventDetailsCallback handling the reply through the presenter. addDetailRow
 * appends one text line and a divider to the form layout. onDestroy clears the presenter's store
 * and server references.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.access.adapter.StartTimeClickListener;
import base.BaseActivity;
import app.ble.DensityUtils;
import app.core.ClickHandler;
import app.invite.EventDetailsCallback;
import app.invite.InviteDetailsPresenter;
import com.google.gson.Gson;
import app.listeners.InviteDetailsActionListener;
import app.listeners.InviteDetailsEditClickListener;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import records.DetailRecord;

import retrofit2.Retrofit;

public class InviteDetailsActivity extends BaseActivity {


    public InviteDetailsPresenter presenter;

    /**
     * Decoded once in onCreate; onResume reads its id on every resume, so the extra must be
     * present.
     */
    public DetailRecord createdInvite;

    public EventJson event;


    public TextView titleView;
    public LinearLayout invitedsLayout;
    public LinearLayout shareLayout;
    public LinearLayout editTimeLayout;
    public LinearLayout calendarLayout;
    public FloatingActionButton editFab;
    public TextView excludeView;
    public LinearLayout formLayout;

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_details);
        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.backend.example/"));
        BraletiaServer braletiaService = retrofit.create(BraletiaServer.class);
        presenter = new InviteDetailsPresenter(this, braletiaService, ((ApplicationApp) getApplication()).realm);

        Gson jsonParser = new Gson();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            createdInvite = jsonParser.fromJson(extras.getString("CreatedInviteRealm"), DetailRecord.class);
        }


        this.titleView = findViewById(R.id.tv_title);

        this.formLayout = findViewById(R.id.ll_form);
        this.excludeView = findViewById(R.id.tv_exclude);
        this.invitedsLayout = findViewById(R.id.ll_inviteds);
        this.calendarLayout = findViewById(R.id.ll_crete_calendar);
        this.shareLayout = findViewById(R.id.ll_share);
        this.editTimeLayout = findViewById(R.id.ll_edit_time);
        this.editFab = findViewById(R.id.fab_edit);


        excludeView.setOnClickListener(new InviteDetailsActionListener(this, 0));
        editTimeLayout.setOnClickListener(new InviteDetailsEditClickListener(this, 0));
        calendarLayout.setOnClickListener(new StartTimeClickListener(this, 9));
        shareLayout.setOnClickListener(new ClickHandler(this, 10));
        editFab.setOnClickListener(new InviteDetailsActionListener(this, 1));

    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter.userStore = null;
            presenter.server = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        InviteDetailsActivity activity = presenter.activity;
        // The loading message is shown before the request is queued, so it stays visible while the
        // call is in flight.
        activity.showLoading(activity.getString(R.string.load_invite));
        UserJson user = presenter.userStore.loadUser();
        // Sends the user's mobile token, the user id as a string and the invite id; the call is
        // queued asynchronously, so onResume returns at once and the reply arrives in
        // EventDetailsCallback.
        presenter.server.get49(user.getMobileToken(), String.valueOf(user.getId()), createdInvite.getId())
                .enqueue(new EventDetailsCallback(presenter));
    }

    /**
     * Each call adds two children to formLayout, the text line and then a divider, so rows stack
     * in the order of the calls.
     */
    public final void addDetailRow(CharSequence text) {

        TextView textView = new TextView(this);
        textView.setText(text);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Indents the text 16dp from the left and leaves 21dp above and below it; the right margin
        // is zero.
        layoutParams.setMargins(DensityUtils.dp(16), DensityUtils.dp(21), 0, DensityUtils.dp(21));
        textView.setLayoutParams(layoutParams);
        textView.setTextColor(getResources().getColor(R.color.grey_6));
        textView.setTextSize(16);
        textView.setLayoutParams(layoutParams);

        this.formLayout.addView(textView);

        View v = new View(this);
        // Full-width divider, 2dp high, placed under each text line.
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(2)));
        v.setBackgroundColor(getResources().getColor(R.color.grey_3));
        this.formLayout.addView(v);
    }
}
