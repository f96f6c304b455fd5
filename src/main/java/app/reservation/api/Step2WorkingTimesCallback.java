/*
 * Shows a place's regular working hours in a dialog on the second reservation step. The server's
 * working-time array is parsed element by element into WorkingTimeRegularJson objects. Each one
 * becomes a line of weekday label, start and end time as HH:mm, and all lines form the dialog
 * message. Responses with "password", without the field, or with status 203 or 401 show an expired
 * session, and 408 or certain failure messages show a connection error. Step3WorkingTimesCallback
 * repeats the same formatting for the third step.
 */
package app.reservation.api;

import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;
import br.com.taldator.braletia.reservationManagment.entity.WorkingTimeRegularJson;

import java.util.ArrayList;

import app.text.StringUtils;

import network.RetrofitFactory;

import app.util.UrlUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Step2WorkingTimesCallback implements Callback<JsonObject> {

    /**
     * Gives access to the step-2 activity that owns the dialog and the error screens.
     */
    public final Step2Holder holder;

    public Step2WorkingTimesCallback(Step2Holder holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Logs each response, and below its body and parsed list, at error level.
        Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "ON RESPONSE 43 => " + response.toString());

        if ((response.isSuccessful()) && (response.body() != null)) {
            Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "ON RESPONSE 43 BODY => " + response.body().toString());
            // A "password" key in the body signals an expired session.
            if (response.body().has("password")) {
                CreateReservationStep2Activity activity= this.holder.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            } else if (response.body().has(WorkingTimeRegularJson.WORKING_TIME_REGULARS_JSON_FIELD)) {
                Gson parser = new Gson();
                ArrayList<WorkingTimeRegularJson> workingTimeRegulars= new ArrayList<>();

                // Elements are parsed one by one from the array under the working-times field,
                // keeping the server's order.
                for (JsonElement element : response.body().get(WorkingTimeRegularJson.WORKING_TIME_REGULARS_JSON_FIELD).getAsJsonArray()) {
                    workingTimeRegulars.add(parser.fromJson(element, WorkingTimeRegularJson.class));

                }

                CreateReservationStep2Activity activity = holder.activity;
                Log.e(">>>>>>>>>>>>>>>>>>>>>>>", "fillGroupWorkingTimeRegulars" + workingTimeRegulars.toString());
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = activity.getResources().getString(R.string.working_hours);
                AlertDialog.Builder params = builder;
                params.setTitle(title);
                // A null listener leaves the neutral button to just close the dialog.
                params.setNeutralButton("Ok", null);
                String workingHours = "";
                for (WorkingTimeRegularJson workingTime : workingTimeRegulars) {
                    Integer weekday = workingTime.getWeekday();
                    // Weekday 0 is Sunday and 1 through 6 run Monday to Saturday; any other value
                    // gets an empty label.
                    String dayName = weekday.intValue() == 1 ? "Segunda-feira: "
                            : weekday.intValue() == 2 ? "Ter\u00e7a-feira: "
                            : weekday.intValue() == 3 ? "Quarta-feira: "
                            : weekday.intValue() == 4 ? "Quinta-feira: "
                            : weekday.intValue() == 5 ? "Sexta-feira: "
                            : weekday.intValue() == 6 ? "Sabado: " : weekday.intValue() == 0 ? "Domingo: " : "";
                    // start and end times are in seconds
                    Integer startTime = workingTime.getStartTime();
                    // Example: a start of 30600 seconds is 510 minutes, giving minute 30 and hour
                    // 8, so "08:30"; an end of 64800 gives "18:00", so the line reads
                    // "Segunda-feira: 08:30 - 18:00".
                    int startMinutes = startTime.intValue() / 60 % 60;
                    int startHours = startTime.intValue() / 60 / 60;
                    // A zero is added only below 10; hours past 23 are printed as computed, so
                    // 86400 seconds shows "24:00".
                    String startMinutesText = startMinutes < 10 ? "0" + Integer.toString(startMinutes) : Integer.toString(startMinutes);
                    String start = StringUtils.concat(startHours < 10 ? "0" + Integer.toString(startHours) : Integer.toString(startHours), ":", startMinutesText);
                    Integer endTime = workingTime.getEndTime();
                    int endMinutes = endTime.intValue() / 60 % 60;
                    int endHours = endTime.intValue() / 60 / 60;
                    String endMinutesText = endMinutes < 10 ? "0" + Integer.toString(endMinutes) : Integer.toString(endMinutes);
                    // Each entry adds one line ending in a newline; an empty array leaves the
                    // message empty.
                    workingHours = workingHours + dayName + start + " - "
                            + StringUtils.concat(endHours < 10 ? "0" + Integer.toString(endHours) : Integer.toString(endHours), ":", endMinutesText) + "\n";
                }
                // params is the same builder, so the title, button and message all apply to the
                // dialog shown next.
                params.setMessage(workingHours);
                builder.create().show();
            } else {
                // A successful body with neither expected key is treated as an expired session.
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
        if (t.getMessage() != null) {
            // Only timeout, "unable" or "failed to connect" messages show the connection error;
            // other failures show nothing.
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                holder.activity.showConnectionError();
            }
        }
    }
}
