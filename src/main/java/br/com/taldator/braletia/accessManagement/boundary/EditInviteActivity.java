/*
 * Screen for editing an invite. The event arrives as JSON in the EventJson extra, and its name
 * fills the name field. The area spinner is filled from the invite type that matches the event's
 * place alias and invite type id, searched among the places the presenter's invite repository
 * loads. If that lookup fails for any reason, a message is shown and the activity finishes, but
 * the spinner still receives an empty adapter. Saving is handed to ActionClickListener with code
 * 5, and onDestroy clears the presenter's server and both repository references.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.access.adapter.ActionClickListener;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import java.util.AbstractList;
import java.util.ArrayList;

import network.RetrofitFactory;

import app.invite.EditInviteController;

import records.InviteTypeRealm;
import records.PlacesConfigRealm;

import retrofit2.Retrofit;

import base.BaseActivity;
import adapters.SimpleSpinnerAdapter;

import com.google.gson.Gson;

public class EditInviteActivity extends BaseActivity {

    public static final int NONE = 0;

    public TextView titleText;

    public RelativeLayout saveLayout;

    public EditText nameInput;

    public Spinner areaSpinner;

    public EditInviteController presenter;

    /**
     * Must be non-null by the time onCreate fills the name field, which reads it without a check,
     * so the EventJson extra is required.
     */
    public EventJson event;

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_invite_created_by_user);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.lockservice.example/"));

        BraletiaServer server = retrofit.create(BraletiaServer.class);

        Realm realm = ((ApplicationApp) getApplication()).realm;

        this.presenter = new EditInviteController(this, server, realm);

        // Iniciando variáveis de acordo com os dados recebidos pela página anterior.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String eventJsonString = bundle.getString("EventJson");

            Gson jsonParser = new Gson();

            this.event = (EventJson) jsonParser.fromJson(eventJsonString, EventJson.class);
        }

        titleText = (TextView) findViewById(R.id.tv_title);
        saveLayout = (RelativeLayout) findViewById(R.id.rl_save);
        nameInput = (EditText) findViewById(R.id.et_name);
        areaSpinner = (Spinner) findViewById(R.id.sp_area_or_group);

        titleText.setText("Editar Convite");

        saveLayout.setOnClickListener(new ActionClickListener(this, 5));

        nameInput.setText(event.getName());

        // Looks up the event's place and invite type to fill the spinner; closes the screen when not found.
        ArrayList places = presenter.inviteRepository.loadPlaces();
        AbstractList areas;
        try {
            // The probe holds only the alias, so indexOf finds the place only if
            // PlacesConfigRealm.equals matches on it; otherwise it returns -1, and get(-1) throws
            // into the catch below.
            PlacesConfigRealm placeKey = new PlacesConfigRealm();
            placeKey.setAlias(event.getPlaceAlias());
            PlacesConfigRealm place = (PlacesConfigRealm) places.get(places.indexOf(placeKey));

            InviteTypeRealm inviteTypeKey = new InviteTypeRealm();
            // The invite type key is the place alias concatenated with the type id, so alias A
            // with id 3 gives A3.
            inviteTypeKey.key = event.getPlaceAlias() + event.getInviteTypeId();
            int indexOf = place.getInviteTypes().indexOf(inviteTypeKey);
            // A -1 from indexOf makes get throw, which the catch turns into the message-and-close
            // path.
            InviteTypeRealm inviteType = (InviteTypeRealm) place.getInviteTypes().get(indexOf);

            // A null area group list becomes an empty list, so this branch never hands null to the
            // adapter.
            areas = inviteType.getAreaGroupList() == null ? new ArrayList<>() : inviteType.getAreaGroupList();
        } catch (Exception e) {
            // finish only schedules closing and execution continues, which is why areas is still
            // assigned and the adapter below is attached.
            EditInviteActivity activity = presenter.activity;
            activity.showMessage("N\u00e3o \u00e9 poss\u00edvel editar o convite");
            activity.finish();
            areas = new ArrayList<>();
        }

        SimpleSpinnerAdapter adapter = new SimpleSpinnerAdapter(areas);
        areaSpinner.setAdapter(adapter);
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            // Clears all three presenter references before the base teardown runs.
            presenter.server = null;
            presenter.repository = null;
            presenter.inviteRepository = null;
        }
        super.onDestroy();
    }

}
