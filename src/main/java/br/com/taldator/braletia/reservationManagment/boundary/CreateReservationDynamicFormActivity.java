/*
 * Builds a reservation questionnaire at runtime from a JSON form definition passed in the
 * launching intent. onCreate decodes the place and the raw form from the extras and sets the
 * header title. Each form session becomes an elevated card holding a bold session title, then
 * every question's prompt with its answers. Radio questions become a single-choice RadioGroup and
 * checkbox questions become independent check boxes. Each answer view is tagged with its item id.
 * A click on the invite layout is handed to SubmitFormClickListener, and onDestroy drops the
 * presenter's store and server references.
 */
package br.com.taldator.braletia.reservationManagment.boundary;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormItemJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormQuestionJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservationFormSessionJson;

import base.BaseActivity;

import network.RetrofitFactory;

import app.reservation.api.DynamicFormPresenter;

import app.reservation.listeners.SubmitFormClickListener;

import records.PlaceRealm;

import com.google.gson.Gson;

import form.FormViewBuilder;

import retrofit2.Retrofit;

public class CreateReservationDynamicFormActivity extends BaseActivity {

    /**
     * Decoded from the selectedPlace extra; it stays null when the intent has no extras.
     */
    public PlaceRealm place;
    /**
     * Raw JSON of the form definition, read from the formJson extra. The form below cannot be
     * built without it.
     */
    public String formJson;
    public TextView titleView;
    public LinearLayout formLayout;
    public RelativeLayout inviteLayout;
    public ProgressDialog progressDialog;
    public DynamicFormPresenter presenter;

    @Override
    public boolean hasNavigation() {
        return false;
    }

    @Override
    public void showSessionExpired() {
        // Result code 11 tells the calling activity the session expired before this screen closes.
        setResult(11);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_reservation_dynamic_form);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder()
                .baseUrl("https://api.reservations.example/"));
        // The presenter gets this activity, a Retrofit client for BraletiaServer and the
        // application's realm.
        presenter = new DynamicFormPresenter(this,
                retrofit.create(BraletiaServer.class),
                ((ApplicationApp) getApplication())
                        .realm);

        Gson parser = new Gson();
        Bundle extras = getIntent().getExtras();
        // Without extras, both place and formJson stay null.
        if (extras != null) {
            place = (PlaceRealm) parser.fromJson(extras.getString("selectedPlace", null),
                    PlaceRealm.class);
            formJson = extras.getString("formJson", null);
        }

        titleView = ((TextView) findViewById(R.id.tv_title));
        formLayout = ((LinearLayout) findViewById(R.id.ll_form));

        inviteLayout = ((RelativeLayout) findViewById(R.id.rl_invite));

        // One card per form session; questions become radio groups or check boxes
        ReservationFormJson form = (ReservationFormJson) new Gson().fromJson(formJson, ReservationFormJson.class);
        // The form header supplies the screen title.
        titleView.setText(form.getHeader().getTitle());
        // The builder wraps formLayout. Its context and root are used below for every view that is
        // created.
        FormViewBuilder formBuilder = new FormViewBuilder(formLayout);
        for (ReservationFormSessionJson session : form.getSessions()) {
            String name = session.getName();
            Context context = formBuilder.context;
            CardView card = new CardView(context, null);
            // Cards span the full width with 10 dp side margins and a 20 dp gap below each one,
            // which separates consecutive sessions.
            ViewGroup.MarginLayoutParams cardParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            cardParams.setMargins(FormViewBuilder.dpToPx(10), FormViewBuilder.dpToPx(0),
                    FormViewBuilder.dpToPx(10), FormViewBuilder.dpToPx(20));
            card.setLayoutParams(cardParams);
            // The elevation is given in dp and converted to pixels, like every other size here.
            card.setCardElevation(FormViewBuilder.dpToPx(11));
            // This vertical column inside the card stacks the session title, then each question's
            // label and answers in form order.
            LinearLayout sessionLayout = new LinearLayout(context);
            LinearLayout.LayoutParams sessionParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            sessionLayout.setOrientation(LinearLayout.VERTICAL);
            sessionLayout.setLayoutParams(sessionParams);
            card.addView(sessionLayout);
            // addLabel returns the label it created, so its margins and style can be adjusted
            // here.
            TextView sessionTitle = formBuilder.addLabel(sessionLayout, name);
            // Margins are only set when the label's layout params support them. requestLayout
            // makes the new margins take effect.
            if (sessionTitle.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) sessionTitle.getLayoutParams())
                        .setMargins(FormViewBuilder.dpToPx(10), FormViewBuilder.dpToPx(10),
                                FormViewBuilder.dpToPx(10), FormViewBuilder.dpToPx(10));
                sessionTitle.requestLayout();
            }
            // The session title is 20 sp and bold, to stand out from the question labels that
            // addLabel creates.
            sessionTitle.setTextSize(20.0F);
            sessionTitle.setTypeface(Typeface.DEFAULT_BOLD);
            // The card is attached to the builder's root once its column exists. Questions added
            // to the column afterwards still show inside it.
            formBuilder.root.addView(card);
            for (ReservationFormQuestionJson question : session.getQuestions()) {
                String type = question.getType();
                // Only "radio" and "checkbox" create views. Any other type adds neither a label
                // nor answers.
                switch (type) {
                    case "radio": {
                        formBuilder.addLabel(sessionLayout, question.getAsk());
                        // Buttons inside one RadioGroup are mutually exclusive, so only one answer
                        // per radio question can be checked.
                        RadioGroup radioGroup = new RadioGroup(context);
                        sessionLayout.addView(radioGroup);
                        for (ReservationFormItemJson item : question.getItens()) {
                            String id = item.getId();
                            String answerText = item.getAnswerText();
                            AppCompatRadioButton button = new AppCompatRadioButton(context);
                            button.setText(answerText);
                            button.setChecked(false);
                            // The view's tag holds the item id, so the chosen answer can be
                            // matched to its item from the view alone.
                            button.setTag(id);
                            ViewGroup.MarginLayoutParams itemParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            // Each answer gets a 10 dp margin left, right and below, and none
                            // above.
                            itemParams.setMargins(FormViewBuilder.dpToPx(10), 0,
                                    FormViewBuilder.dpToPx(10), FormViewBuilder.dpToPx(10));
                            button.setLayoutParams(itemParams);
                            button.setTextSize(16.0F);
                            radioGroup.addView(button);
                        }
                        break;
                    }
                    // Check boxes go straight into the session column with no group, so any number
                    // of them can be checked.
                    case "checkbox": {
                        formBuilder.addLabel(sessionLayout, question.getAsk());
                        for (ReservationFormItemJson item : question.getItens()) {
                            String id = item.getId();
                            String answerText = item.getAnswerText();
                            AppCompatCheckBox box = new AppCompatCheckBox(context);
                            box.setText(answerText);
                            box.setChecked(false);
                            // As with radio buttons, the tag carries the item id.
                            box.setTag(id);
                            ViewGroup.MarginLayoutParams itemParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            itemParams.setMargins(FormViewBuilder.dpToPx(10), 0,
                                    FormViewBuilder.dpToPx(10), FormViewBuilder.dpToPx(10));
                            box.setLayoutParams(itemParams);
                            box.setTextSize(16.0F);
                            sessionLayout.addView(box);
                        }
                        break;
                    }
                }
            }
        }

        // Submitting goes through a listener that gets this activity and can read the built views
        // from it.
        inviteLayout.setOnClickListener(new
                SubmitFormClickListener(this));

    }

    @Override
    public void onDestroy() {
        // The presenter's store and server references are cleared so it no longer holds them after
        // this activity is gone.
        if (presenter != null) {
            presenter.userStore = null;
            presenter.server = null;
        }
        super.onDestroy();
    }
}
