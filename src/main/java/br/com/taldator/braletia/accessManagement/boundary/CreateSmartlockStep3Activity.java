/*
 * Third step of adding a smartlock. It reads the place JSON and the lock's name and address passed
 * from step 2, and rebuilds a LockRecord from them. It binds the name field, the next button and
 * the progress bar, and hands saving to CreateSmartlockStep3SaveClickListener. The SmartlockState
 * presenter is built with the application's Realm, and its repository reference is cleared in
 * onDestroy.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;

import io.realm.Realm;

import app.listeners.CreateSmartlockStep3SaveClickListener;

import app.invite.SmartlockState;

import records.PlaceRealm;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.scan.LockRecord;

import base.BaseActivity;

import com.google.gson.Gson;

public class CreateSmartlockStep3Activity extends BaseActivity {

    public TextView nameText;

    public RelativeLayout nextButtonLayout;

    public ProgressBar progressBar;

    public SmartlockState presenter;

    public PlaceRealm selectedPlace;

    /**
     * Non-null after onCreate, but its name and serial stay null when the intent has no extras or
     * lacks those keys.
     */
    public LockRecord smartlock;

    @Override
    public final boolean hasNavigation() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_smartlock_step_3);

        new Retrofit.Builder()
                .baseUrl("https://api.lockservice.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Realm realm = ((ApplicationApp) getApplication()).realm;

        this.presenter = new SmartlockState(this, realm);

        Gson jsonParser = new Gson();

        String smartlockName = null;
        String smartlockAddress = null;

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String place = bundle.getString("selectedPlace", null);

            // Gson yields null when selectedPlace is absent, so this field may be null.
            selectedPlace = (PlaceRealm) jsonParser.fromJson(place, PlaceRealm.class);

            smartlockName = bundle.getString("smartlockName", null);
            smartlockAddress = bundle.getString("smartlockAddress", null);

            Log.e("===============", "SELECTED SMARTLOCK 3 NAME = " + smartlockName);
            Log.e("===============", "SELECTED SMARTLOCK 3 ADDRESS = " + smartlockAddress);
        }

        smartlock = new LockRecord();

        smartlock.name = smartlockName;
        // The address string from step 2 is the lock's serial, which step 2 sent under
        // smartlockAddress.
        smartlock.serial = smartlockAddress;

        nameText = (TextView) findViewById(R.id.et_smartlock_name);
        nextButtonLayout = (RelativeLayout) findViewById(R.id.rl_next);
        progressBar = (ProgressBar) findViewById(R.id.pg_create_smartlock_progress);

        // Attached last, after smartlock and the views are assigned, so a click finds them
        // populated.
        nextButtonLayout.setOnClickListener(new CreateSmartlockStep3SaveClickListener(this));
    }

    @Override
    public final void onDestroy() {
        if (presenter != null) {
            // Drops the presenter's repository reference before the base teardown runs.
            presenter.smartlockRepository = null;
        }
        super.onDestroy();
    }
}
