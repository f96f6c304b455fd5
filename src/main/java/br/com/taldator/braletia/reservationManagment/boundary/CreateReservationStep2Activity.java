/*
 * This is the second reservation step, where the user picks a group for the place chosen in step
 * 1. onCreate decodes the place from the selectedPlace extra, shows its name in the title and
 * starts the group spinner with one all-groups entry. It blanks the range texts and hides the
 * working-hours link. It then asks the server for the place's groups with get36 and hands the
 * reply to GroupsCallback with the presenter. seeWorkingHours asks get43 for the working times of
 * the current group's alias, and Step2WorkingTimesCallback handles the result. Both requests
 * identify the user by the id of the user the presenter's repository loads.
 */
package br.com.taldator.braletia.reservationManagment.boundary;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.reservation.api.Step2Holder;
import app.reservation.api.Step2WorkingTimesCallback;
import app.reservation.api.GroupsCallback;

import app.access.adapter.ViewClickHandler;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.Collections;

import records.PlaceRealm;

import base.BaseActivity;

import adapters.SimpleSpinnerAdapter;

import network.RetrofitFactory;

import com.google.gson.Gson;

import retrofit2.Retrofit;

public class CreateReservationStep2Activity extends BaseActivity {

    public Step2Holder presenter;
    public PlaceRealm place;
    /**
     * Read by seeWorkingHours and not set in onCreate, so it must be assigned before that method
     * runs.
     */
    public GroupJson group;

    public TextView titleView;

    public Spinner groupSpinner;

    public TextView maxRangeView;
    public TextView minReservationView;
    public TextView maxReservationView;
    public TextView workingHoursView;
    public RelativeLayout step3Button;

    @Override
    public boolean hasNavigation() {
        return false;
    }

    @Override
    public void showSessionExpired() {
        // Result code 11 reports an expired session to the caller.
        setResult(11);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_reservation_step_2);


        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.reservations.example/"));
        presenter = new Step2Holder(this,
                retrofit.create(BraletiaServer.class),
                ((ApplicationApp) getApplication())
                        .realm);


        Gson parser = new Gson();
        Bundle extras = getIntent().getExtras();
        // Without extras, place stays null and the title line below cannot read its name.
        if (extras != null) {
            place = (PlaceRealm) parser.fromJson(extras.getString("selectedPlace", null),
                    PlaceRealm.class);
        }

        titleView = ((TextView) findViewById(R.id.tv_title));
        groupSpinner = (Spinner) findViewById(R.id.sp_group);
        maxRangeView = ((TextView) findViewById(R.id.tv_max_range));
        minReservationView = ((TextView) findViewById(R.id.tv_min_reservation_range));
        maxReservationView = ((TextView) findViewById(R.id.tv_max_reservation_range));
        workingHoursView = ((TextView) findViewById(R.id.tv_see_working_hours));
        step3Button = ((RelativeLayout) findViewById(R.id.rl_go_to_step3));

        titleView.setText(getResources().getString(R.string.title_new_reservation, place.getName()));

        // The spinner starts with only the all-groups entry, which the groups request may later
        // replace.
        groupSpinner.setAdapter(
                new SimpleSpinnerAdapter(
                        Collections.singletonList(
                                getResources().getString(R.string.all_groups)
                        )
                )
        );

        // The step 3 button delegates its click to ViewClickHandler with code 10 and this
        // activity.
        step3Button.setOnClickListener(new ViewClickHandler(this, 10));

        // The range texts stay blank and the working-hours link stays hidden until group data is
        // available.
        maxRangeView.setText("");
        minReservationView.setText("");
        maxReservationView.setText("");
        workingHoursView.setVisibility(View.GONE);

        UserJson user = presenter.userRepo.loadUser();
        // Groups are requested with the place token and the user id as text. The request is
        // asynchronous, and GroupsCallback gets the presenter to apply the result.
        presenter.server.get36(place.getToken(), String.valueOf(user.getId()))
                .enqueue(new GroupsCallback(presenter));

    }


    public void seeWorkingHours(View view)
    {
        String alias = group.getAlias();
        UserJson user = presenter.userRepo.loadUser();
        // String.valueOf turns a null alias into the text "null" instead of failing. The two
        // numbers are sent as they are.
        presenter.server.get43(place.getToken(), String.valueOf(user.getId()), String.valueOf(alias),
                Integer.valueOf(50), Integer.valueOf(0))
                .enqueue(new Step2WorkingTimesCallback(presenter));
    }


    @Override
    public void onDestroy() {
        if (presenter != null) {
            // The presenter drops its repository and server so it keeps neither after this
            // activity is destroyed.
            presenter.userRepo = null;
            presenter.server = null;
        }
        super.onDestroy();
    }
}
