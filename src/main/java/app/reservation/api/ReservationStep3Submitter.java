/*
 * Sends the step 3 search for free units and opens step 4 with the result. requestReservation
 * reads the stored user and calls get37 with the place token, the user id, the group alias, and
 * the start and end as seconds. On a reply that holds the units field, it starts the next screen
 * with the place, group, period, plate and unit list as extras. Session, timeout and other errors
 * go to the activity's own message methods.
 */
package app.reservation.api;

import android.content.Intent;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep4Activity;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationUnitJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;
import java.util.Calendar;

import records.PlaceRealm;

import app.persistence.UserStore;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for reservation step 3. "Find rooms" asks for the units of the group that are free in
 * the chosen period (GET /ru/units_groups/{alias}/available_units, times in seconds) and opens step
 * 4 with them.
 */
public final class ReservationStep3Submitter {

    public CreateReservationStep3Activity activity;
    public BraletiaServer server;
    public UserStore userRepo;

    public ReservationStep3Submitter(CreateReservationStep3Activity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        this.userRepo = new UserStore(realm, 2);
    }

    public final void requestReservation(final PlaceRealm place, final Calendar start, final Calendar end, final GroupJson group) {
        final UserJson user = userRepo.loadUser();

        // Milliseconds are divided by 1000 and truncated, so 1700000000999 ms is sent as
        // 1700000000.
        server.get37(place.getToken(), String.valueOf(user.getId()), String.valueOf(group.getAlias()),
                String.valueOf(start.getTimeInMillis() / 1000L), String.valueOf(end.getTimeInMillis() / 1000L),
                9999, 0).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // If the activity field is null by the time the reply arrives, the reply is
                // dropped.
                if (activity == null) {
                    return;
                }
                if ((response.isSuccessful()) && (response.body() != null)) {
                    if (response.body().has("password")) {
                        activity.showSessionExpired();
                    } else if (response.body().has(ReservationUnitJson.RESERVABLE_UNIT_JSON_FIELD)) {
                        Gson parser = new Gson();
                        ReservationUnitJson units = parser.fromJson(response.body(), ReservationUnitJson.class);

                        Intent intent = new Intent(activity, CreateReservationStep4Activity.class);
                        // The place and group travel as Gson JSON, while the dates travel as
                        // milliseconds, not the seconds sent to the server.
                        intent.putExtra("selectedPlace", parser.toJson(place));
                        intent.putExtra("selectedGroup", parser.toJson(group));
                        intent.putExtra("startDate", start.getTimeInMillis());
                        intent.putExtra("endDate", end.getTimeInMillis());
                        // The plate is read from the field when the reply arrives, so an edit made
                        // during the call is included.
                        intent.putExtra("vehiclePlate", activity.vehiclePlateField.getText().toString());
                        // A reply with no unit list still opens step 4, with an empty JSON array.
                        intent.putExtra("reservableUnitsJson", parser.toJson(units.getReservableUnits() != null ? units.getReservableUnits() : new ArrayList<>()));
                        activity.startActivity(intent);
                    } else {
                        // A successful body with neither a password key nor units is treated as an
                        // ended session.
                        activity.showSessionExpired();
                    }
                } else if ((response.code() == 203) || (response.code() == 401)) {
                    activity.showSessionExpired();
                } else if (response.code() == 408) {
                    activity.showConnectionError();
                } else {
                    // Any other HTTP code is shown as a field error.
                    activity.showError(R.string.reservation_fields_error);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failure with no message, or with one that does not match the connection
                // checks, shows nothing.
                if (activity != null && t.getMessage() != null) {
                    if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                        activity.showConnectionError();
                    }
                }
            }
        });
    }
}
