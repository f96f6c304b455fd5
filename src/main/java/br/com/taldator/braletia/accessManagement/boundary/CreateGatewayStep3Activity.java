/*
 * Final step of gateway creation. It shows fields for the gateway's name, SSID and password and
 * hands creation to GatewayCreateClickListener on the next button. The place, gateway name and
 * serial come from step 2's extras and are packed into lockInfo, where any missing extra leaves
 * its value null. The presenter is built with the application's Realm and is detached from the
 * activity in onDestroy.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import app.invite.CreateGatewayStep3Presenter;
import app.listeners.GatewayCreateClickListener;
import records.PlaceRealm;
import app.scan.LockInfo;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;

import io.realm.Realm;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;
import app.util.UrlUtils;

public class CreateGatewayStep3Activity extends BaseActivity {

    public CreateGatewayStep3Presenter presenter;
    public PlaceRealm selectedPlace;
    public LockInfo lockInfo;

    public TextView nameField;
    public TextView ssidField;
    public TextView passwordField;
    public RelativeLayout nextLayout;
    public ProgressBar progressBar;

    @Override
    public final boolean hasNavigation() {
        // Unlike the two earlier steps, this screen reports no navigation.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_gateway_step_3);
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(UrlUtils.serverUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Realm realm = ((ApplicationApp)getApplication()).realm;

        presenter = new CreateGatewayStep3Presenter(this, realm);

        String gatewayName = null;
        String gatewaySerial = null;
        Gson gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            String jsonPlace;
            jsonPlace = bundle.getString("selectedPlace",null);
            // The place JSON is parsed the same way as in step 2, so a missing key leaves
            // selectedPlace null.
            selectedPlace = (PlaceRealm) gson.fromJson(jsonPlace, PlaceRealm.class);
            gatewayName = bundle.getString("gatewayName",null);
            gatewaySerial = bundle.getString("gatewayAddress",null);
            Log.e("===============", "SELECTED GATEWAY 3 NAME = "+gatewayName);
            Log.e("===============", "SELECTED GATEWAY 3 ADDRESS = "+gatewaySerial);
        }
        // lockInfo is built even when there are no extras, in which case both its name and serial
        // are null.
        lockInfo = new LockInfo();
        lockInfo.name = gatewayName;
        lockInfo.serial = gatewaySerial;

        nameField = (TextView) this.findViewById(R.id.et_gateway_name);
        ssidField = (TextView) this.findViewById(R.id.et_gateway_ssid);
        passwordField = (TextView) this.findViewById(R.id.et_gateway_password);
        nextLayout = (RelativeLayout) this.findViewById(R.id.rl_next);
        progressBar = (ProgressBar) this.findViewById(R.id.pg_create_gateway_progress);

        // The listener receives the whole activity, so it can read the fields, presenter, lockInfo
        // and progressBar through their public fields.
        nextLayout.setOnClickListener(new GatewayCreateClickListener(this));

    }

    @Override
    public final void onDestroy() {
        // Clears the presenter's back-reference so it no longer holds this activity after
        // destruction.
        if(presenter != null) presenter.activity = null;
        super.onDestroy();
    }
}
