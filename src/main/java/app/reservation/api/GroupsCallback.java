/*
 * Fills the group spinner of the second reservation step from the server's groups response. It
 * reaches the activity through Step2Holder and parses the body with Gson into GroupsJson. An "all
 * groups" entry is prepended to that list before it goes to both the spinner adapter and the
 * selection listener. Status and failure handling follows the same pattern as the other callbacks:
 * an expired session for a "password" body, 203 or 401, and a connection error for 408 or certain
 * failure messages.
 */
package app.reservation.api;

import android.util.Log;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.reservationManagment.entity.GroupsJson;

import java.util.List;

import adapters.SimpleSpinnerAdapter;

import app.reservation.listeners.GroupSelectionListener;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GroupsCallback implements Callback<JsonObject> {

    /**
     * Gives access to the step-2 activity whose spinner and dialogs this callback updates.
     */
    public final Step2Holder holder;

    public GroupsCallback(Step2Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Logs the raw response at error level on every call.
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "ON RESPONSE 36 => " + response.toString());

        if ((response.isSuccessful()) && (response.body() != null)) {
            // A "password" key in an otherwise successful body signals an expired session.
            if (response.body().has("password")) {
                CreateReservationStep2Activity activity= this.holder.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            } else if (response.body().has(GroupsJson.RESERVATION_UNITS_GROUPS_JSON_FIELD)) {
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "ON RESPONSE 36 BODY => " + response.body().toString());
                GroupsJson groupsJson = new Gson().fromJson(response.body(), GroupsJson.class);

                // A missing or empty list leaves the spinner as it was.
                if ((groupsJson.getGroupJsonList() != null) && (!groupsJson.getGroupJsonList().isEmpty())) {
                    CreateReservationStep2Activity activity = holder.activity;
                    List<GroupJson> groupJsonList = groupsJson.getGroupJsonList();

                    // entry at the top that stands for all groups
                    GroupJson allGroups = new GroupJson();
                    // A place id of -1 marks the synthetic entry; index 0 makes it the first item
                    // the spinner shows.
                    allGroups.setPlace_id(-1);
                    allGroups.setName(activity.getResources().getString(R.string.all_groups));
                    groupJsonList.add(0, allGroups);

                    activity.groupSpinner.setAdapter(new SimpleSpinnerAdapter(groupJsonList));
                    // The listener gets the same list as the adapter, sentinel included, so
                    // spinner positions map onto the same entries.
                    activity.groupSpinner.setOnItemSelectedListener(new GroupSelectionListener(activity, groupJsonList));
                }
            } else {
                // A successful body with neither expected key is also treated as an expired
                // session.
                CreateReservationStep2Activity activity= this.holder.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            }
        } else if ((response.code() == 203) || (response.code() == 401)) {
            CreateReservationStep2Activity activity= this.holder.activity;
            if (activity != null) {
                activity.showSessionExpired();
            }
        } else if (response.code() == 408) {
            holder.activity.showConnectionError();
        }
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // Only timeout, "unable" or "failed to connect" messages produce the connection error;
        // failures without a message show nothing.
        if (t.getMessage() != null) {
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                holder.activity.showConnectionError();
            }
        }
    }
}
