/*
 * Scores a filled-in reservation questionnaire against the on-screen choices, sends the result to
 * the server and routes the user by the server's verdict. submitForm parses the form JSON with
 * Gson and reads each item's checked state from the CompoundButton tagged with that item's id in
 * the given layout. It totals a score per question and for the whole form, then posts the form
 * through server.get35 with the place token and the stored user's id. validateRequiredQuestions
 * walks the same JSON against the same layout and only throws, sending nothing. Required answers
 * are therefore enforced only where it is called ahead of submitForm.
 */
package app.reservation.api;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationDynamicFormActivity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;
import br.com.taldator.braletia.reservationManagment.entity.DynamicFormJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormItemJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormQuestionJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormResultJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormSessionJson;
import br.com.taldator.braletia.reservationManagment.exception.FormFieldRequiredException;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import java.util.ArrayList;

import records.PlaceRealm;

import app.persistence.UserStore;

import network.RetrofitFactory;

import app.util.UrlUtils;

import app.listeners.DialogDismissListener;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DynamicFormPresenter {

    /**
     * Used from the asynchronous callback to cancel its progress dialog, open step 2 or show
     * dialogs.
     */
    public final CreateReservationDynamicFormActivity activity;
    public BraletiaServer server;
    public UserStore userStore;

    public DynamicFormPresenter(CreateReservationDynamicFormActivity activity, BraletiaServer server, io.realm.Realm realm) {
        this.server = server;
        this.activity = activity;
        // The user loaded from this store supplies the id sent with the submitted form.
        this.userStore = new UserStore(realm, 2);
    }

    /**
     * The activity's progressDialog must be non-null, because both callback paths cancel it
     * without checking.
     */
    public final void submitForm(final PlaceRealm selectedPlace, final LinearLayout linearLayout, final String formJson) {
        // Each call parses its own copy, so the selections and scores written below live only in
        // this object, which is the one sent.
        final ReservationFormJson reservationFormJson = (ReservationFormJson) new Gson().fromJson(formJson, ReservationFormJson.class);

        int finalScore=0;
        for (ReservationFormSessionJson reservationFormSessionJson:reservationFormJson.getSessions()) {
            for (ReservationFormQuestionJson reservationFormQuestionJson:reservationFormSessionJson.getQuestions()) {
                // Collected per question, so a question with several checked items records every
                // picked answer text.
                final ArrayList<String> answersPicked=new ArrayList<>();
                int answerScore=0;
                for (ReservationFormItemJson reservationFormItemJson:reservationFormQuestionJson.getItens()) {
                    // Each item id has to match the tag of a CompoundButton inside the layout; its
                    // checked state is copied onto the item so the sent JSON records it.
                    final CompoundButton radioButton = linearLayout.findViewWithTag(reservationFormItemJson.getId());
                    reservationFormItemJson.setSelected(radioButton.isChecked());

                    if (reservationFormItemJson.isSelected()) {
                        // Checked items add up rather than replace each other: with items scoring
                        // 2 and 3 both checked, answerScore ends at 5.
                        answerScore += reservationFormItemJson.getScore();
                        answersPicked.add(reservationFormItemJson.getAnswerText());
                    }
                }

                reservationFormQuestionJson.setAnswerScore(answerScore);

                // A question with nothing checked gets null instead of an empty list.
                reservationFormQuestionJson.setAnswerPicked(answersPicked.isEmpty() ? null : answersPicked);

                finalScore += answerScore;
            }
        }

        // Sum over every question of every session; two questions scoring 5 and 0 give a final
        // score of 5.
        reservationFormJson.setFinalScore(finalScore);

        ReservationFormResultJson reservationFormResultJson = new ReservationFormResultJson();
        reservationFormResultJson.setFormJson(reservationFormJson);
        final UserJson user = userStore.loadUser();

        // The reply arrives on the callback below, which decides whether the user may continue.
        server.get35(selectedPlace.getToken(), String.valueOf(user.getId()), reservationFormResultJson).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // The progress dialog is closed first for every response, whatever its status.
                activity.progressDialog.cancel();

                if ((response.isSuccessful()) && (response.body() != null)) {
                    // A body carrying a "password" key is treated as an expired session, not as a
                    // form result.
                    if (response.body().has("password")) {
                        if (activity != null) {
                            activity.showSessionExpired();
                        }
                    } else {
                        DynamicFormJson dynamicFormJson = new Gson().fromJson(response.body(), DynamicFormJson.class);
                        // A passing result moves on to step 2 with the activity's own place and
                        // finishes this screen, so Back does not return to the form.
                        if (dynamicFormJson.getTestResult()) {
                            activity.progressDialog.cancel();

                            Intent intent = new Intent(activity, CreateReservationStep2Activity.class);
                            intent.putExtra("selectedPlace", new Gson().toJson(activity.place));
                            activity.startActivity(intent);

                            activity.finish();


                        } else {
                            // A failing result keeps the user on the form and only shows the
                            // blocked-access dialog.
                            AlertDialog dialog = new AlertDialog.Builder(activity).create();
                            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, activity.getResources().getString(R.string.ok_button), new DialogDismissListener(dialog));
                            dialog.setTitle(activity.getResources().getString(R.string.reservation_block_access_title));
                            dialog.setMessage(activity.getResources().getString(R.string.reservation_block_access_text));
                            dialog.setCanceledOnTouchOutside(true);
                            dialog.show();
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
                // The dialog is closed here too, since no response will arrive after a failure.
                DynamicFormPresenter.this.activity.progressDialog.cancel();

                if (t.getMessage() != null) {
                    // Only messages containing one of these fragments show the connection error;
                    // any other failure is silent.
                    if ((RetrofitFactory.messageContains(t, "timeout")) || (UrlUtils.messageContains(t, "unable")) || (UrlUtils.messageContains(t, "failed to connect"))) {
                        activity.showConnectionError();
                    }
                }
            }
        });
    }

    /**
     * Questions are checked in session order and then question order, and the exception carries
     * the ask text of the first required question with no checked item.
     */
    public static void validateRequiredQuestions(LinearLayout linearLayout, String formJson) throws FormFieldRequiredException {

        ReservationFormJson reservationFormJson = (ReservationFormJson) new Gson().fromJson(formJson, ReservationFormJson.class);

        for (ReservationFormSessionJson reservationFormSessionJson:reservationFormJson.getSessions()) {
            for (ReservationFormQuestionJson reservationFormQuestionJson:reservationFormSessionJson.getQuestions()) {
                if (reservationFormQuestionJson.isRequired()) {
                    boolean anyChecked = false;
                    for (ReservationFormItemJson itemJson : reservationFormQuestionJson.getItens()) {
                        final CompoundButton radioButton = linearLayout.findViewWithTag(itemJson.getId());
                        // One checked item satisfies the question, so the scan stops there.
                        if(radioButton.isChecked()){
                            anyChecked = true;
                            break;
                        }
                    }

                    if (! anyChecked) {
                        throw new FormFieldRequiredException(reservationFormQuestionJson.getAsk());
                    }
                }
            }
        }
    }

}
