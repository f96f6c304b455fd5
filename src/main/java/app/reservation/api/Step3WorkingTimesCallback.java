/*
 * Shows a place's regular working hours in a dialog on the third reservation step. It reaches the
 * step-3 activity through ReservationStep3Submitter and parses the working-time array with Gson.
 * Each entry is formatted as weekday label plus HH:mm start and end, one line per entry. Expired
 * sessions and connection errors follow the same status and message rules as
 * Step2WorkingTimesCallback, which uses the same formatting without the logging.
 */
package app.reservation.api;

import androidx.appcompat.app.AlertDialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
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

public final class Step3WorkingTimesCallback implements Callback<JsonObject> {

    /**
     * Used only for its activity, which owns the dialog and the error screens.
     */
    public final ReservationStep3Submitter holder;

    public Step3WorkingTimesCallback(ReservationStep3Submitter holder) {
        this.holder = holder;
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if ((response.isSuccessful()) && (response.body() != null)) {
            // A "password" key in the body signals an expired session.
            if (response.body().has("password")) {
                CreateReservationStep3Activity activity= this.holder.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            } else if (response.body().has(WorkingTimeRegularJson.WORKING_TIME_REGULARS_JSON_FIELD)) {
                Gson parser = new Gson();
                ArrayList<WorkingTimeRegularJson> workingTimeRegulars= new ArrayList<>();

                // Each array element is parsed separately, and the server's order becomes the
                // order of the lines.
                for (JsonElement element : response.body().get(WorkingTimeRegularJson.WORKING_TIME_REGULARS_JSON_FIELD).getAsJsonArray()) {
                    workingTimeRegulars.add(parser.fromJson(element, WorkingTimeRegularJson.class));

                }

                CreateReservationStep3Activity activity = holder.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String title = activity.getResources().getString(R.string.working_hours);
                AlertDialog.Builder params = builder;
                params.setTitle(title);
                // With no listener, the neutral button just closes the dialog.
                params.setNeutralButton("Ok", null);
                String workingHours = "";
                for (WorkingTimeRegularJson workingTime : workingTimeRegulars) {
                    Integer weekday = workingTime.getWeekday();
                    // 0 maps to Sunday and 1 to 6 to Monday through Saturday; other values give no
                    // label.
                    String dayName = weekday.intValue() == 1 ? "Segunda-feira: "
                            : weekday.intValue() == 2 ? "Ter\u00e7a-feira: "
                            : weekday.intValue() == 3 ? "Quarta-feira: "
                            : weekday.intValue() == 4 ? "Quinta-feira: "
                            : weekday.intValue() == 5 ? "Sexta-feira: "
                            : weekday.intValue() == 6 ? "Sabado: " : weekday.intValue() == 0 ? "Domingo: " : "";
                    // start and end times are in seconds
                    Integer startTime = workingTime.getStartTime();
                    // Example: 45000 seconds is 750 minutes, giving minute 30 and hour 12, so
                    // "12:30".
                    int startMinutes = startTime.intValue() / 60 % 60;
                    int startHours = startTime.intValue() / 60 / 60;
                    // Only values below 10 get a leading zero; hours of 24 or more are printed
                    // unchanged.
                    String startMinutesText = startMinutes < 10 ? "0" + Integer.toString(startMinutes) : Integer.toString(startMinutes);
                    String start = StringUtils.concat(startHours < 10 ? "0" + Integer.toString(startHours) : Integer.toString(startHours), ":", startMinutesText);
                    Integer endTime = workingTime.getEndTime();
                    int endMinutes = endTime.intValue() / 60 % 60;
                    int endHours = endTime.intValue() / 60 / 60;
                    String endMinutesText = endMinutes < 10 ? "0" + Integer.toString(endMinutes) : Integer.toString(endMinutes);
                    // Lines are joined with trailing newlines; with no entries the message stays
                    // empty.
                    workingHours = workingHours + dayName + start + " - "
                            + StringUtils.concat(endHours < 10 ? "0" + Integer.toString(endHours) : Integer.toString(endHours), ":", endMinutesText) + "\n";
                }
                // The message goes on the same builder as params, just before the dialog is
                // created and shown.
                params.setMessage(workingHours);
                builder.create().show();
            } else {
                // A successful body without the working-times field is treated as an expired
                // session.
                CreateReservationStep3Activity activity= this.holder.activity;
                if (activity != null) {
                    activity.showSessionExpired();
                }
            }
        } else if ((response.code() == 203) || (response.code() == 401)) {
            CreateReservationStep3Activity activity= this.holder.activity;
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
            // Only timeout, "unable" or "failed to connect" messages show the connection error.
            if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                holder.activity.showConnectionError();
            }
        }
    }
}
