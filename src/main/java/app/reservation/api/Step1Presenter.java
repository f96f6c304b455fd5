/*
 * Starts a reservation for a chosen place and provides the list of places for the first step.
 * startReservation asks the server through get34, with the place token and the stored user's id,
 * whether a questionnaire applies. A result recorded today either opens step 2 or shows a
 * blocked-access dialog. Otherwise the user goes to step 2 when no form is returned, or to the
 * dynamic form activity with the form JSON. getSelectedPlaces filters the places that
 * PlacesCallback stores in the shared repository.
 */
package app.reservation.api;

import android.app.AlertDialog;
import android.content.Intent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationDynamicFormActivity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep1Activity;
import br.com.taldator.braletia.reservationManagment.entity.DynamicFormJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import records.PlaceRealm;

import app.persistence.AreaRepository;
import app.persistence.UserStore;

import network.RetrofitFactory;

import app.util.UrlUtils;

import app.listeners.DialogDismissListener;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class Step1Presenter {

    public CreateReservationStep1Activity activity;
    public BraletiaServer server;
    /**
     * Written by PlacesCallback after each place refresh and read back by getSelectedPlaces.
     */
    public AreaRepository placeRepo;
    public UserStore userRepo;


    public Step1Presenter(CreateReservationStep1Activity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;

        this.activity = activity;
        this.userRepo = new UserStore(realm, 2);
        this.placeRepo = new AreaRepository(realm);

    }

        /*
        * CHECK place step 1
        * */

    public final void startReservation(final PlaceRealm place) {
            // The user is reloaded on each call, and its id goes with the request.
            final UserJson user = userRepo.loadUser();

            Call<JsonObject> call = server.get34(place.getToken(),
                    String.valueOf(user.getId())
            );

            call.enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // The dialog may not exist here, hence the check before cancelling.
                    if (activity.progressDialog != null) {
                        activity.progressDialog.cancel();
                    }

                    if ((response.isSuccessful()) && (response.body() != null)) {
                        if (response.body().has("password")) {
                            if (activity != null) {
                                activity.showSessionExpired();
                            }
                        } else {
                            DynamicFormJson dynamicFormJson= new Gson().fromJson(response.body(), DynamicFormJson.class);

                            // a test already taken today decides directly
                            if ((dynamicFormJson.getTestDatetime() != null) && (dynamicFormJson.getTestResult() != null)) {
                                Date formDate= dynamicFormJson.getTestDatetime();

                                Date currentDate= new Date();
                                // Both dates are reduced to year, month and day in the default
                                // locale and time zone, so only the calendar day counts: a test at
                                // 23:50 yesterday and a check at 00:10 today give different
                                // strings.
                                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                final String current = dateFormat.format(formDate);
                                final String input = dateFormat.format(currentDate);

                                // Despite the names, current holds the test's day and input holds
                                // today's.
                                boolean isSameDate = ((current != null) && (input != null)) && current.equals(input);

                                if (isSameDate) {
                                    // A passing result from today skips the form; a failing one
                                    // blocks the reservation with a dialog and no navigation.
                                    if (dynamicFormJson.getTestResult()) {
                                        activity.goToStep2(place);
                                    } else {
                                        AlertDialog dialog = new AlertDialog.Builder(activity).create();
                                        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getResources().getString(R.string.ok_button), new DialogDismissListener(dialog));
                                        dialog.setTitle(activity.getResources().getString(R.string.reservation_block_access_title));
                                        dialog.setMessage(activity.getResources().getString(R.string.reservation_block_access_text));
                                        dialog.setCanceledOnTouchOutside(true);
                                        dialog.show();
                                    }
                                } else {
                                    // A result from another day is ignored, and the user is asked
                                    // again only when the server sent a form.
                                    if (dynamicFormJson.getFormJson() == null) {
                                        activity.goToStep2(place);
                                    } else {
                                        String formJson = dynamicFormJson.getFormJson();
                                        if (activity.progressDialog != null) {
                                            activity.progressDialog.cancel();
                                        }
                                        Intent intent = new Intent(activity, CreateReservationDynamicFormActivity.class);
                                        // The place travels as Gson JSON and the form as its
                                        // unparsed text, for the form screen to render.
                                        intent.putExtra("selectedPlace", new Gson().toJson(place));
                                        intent.putExtra("formJson", formJson);
                                        activity.startActivity(intent);
                                    }
                                }
                            } else {
                                // With no recorded test or no result, the choice depends only on
                                // whether a form was sent, as for an old test.
                                if (dynamicFormJson.getFormJson() == null) {
                                    activity.goToStep2(place);
                                } else {
                                    String formJson = dynamicFormJson.getFormJson();
                                    if (activity.progressDialog != null) {
                                        activity.progressDialog.cancel();
                                    }
                                    Intent intent = new Intent(activity, CreateReservationDynamicFormActivity.class);
                                    intent.putExtra("selectedPlace", new Gson().toJson(place));
                                    intent.putExtra("formJson", formJson);
                                    activity.startActivity(intent);

                                }
                            }
                        }

                    } else if ((response.code() == 203) || (response.code() == 401)) {
                        if (activity != null) {
                            activity.showSessionExpired();
                        }

                    } else if (response.code() == 408) {
                        activity.showConnectionError();
                    }

                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    // Failure stops the swipe-refresh indicator rather than the progress dialog.
                    final SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefresh;

                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    if (t.getMessage() != null) {
                        // Only timeout, "unable" or "failed to connect" messages show the
                        // connection error.
                        if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                            activity.showConnectionError();
                        }
                    }
                }
            });
        }

    /**
     * Keeps stored places whose enabled flag is set, in the repository's order; the cast expects
     * getAll to return an ArrayList of PlaceRealm.
     */
    public final ArrayList<PlaceRealm> getSelectedPlaces() {
        final ArrayList<PlaceRealm> selected= new ArrayList<>();

        for (final PlaceRealm place : (ArrayList<PlaceRealm>) placeRepo.getAll()) {
            if (place.isEnabled()) {
                selected.add(place);
            }
        }

        return selected;
    }
}
