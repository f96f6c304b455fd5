/*
 * Screen for editing the user's e-mail addresses. onCreate loads the stored user, marks its
 * confirmed and unconfirmed main e-mails in the list adapter, and wires the back, add and save
 * buttons to listeners. saveEmails builds a change request from the adapter's list and deleted
 * e-mails, then sends it through the presenter's server with a UserEmailCallback. The
 * EmailListView overrides react to outcomes: removeEmailAt and showProgress close the progress
 * dialog through clearEmails, showEmails and removeEmailAt show alerts whose OK goes back,
 * showProgress shows a no-connection alert, and hideProgress finishes with result 11. onDestroy
 * clears the presenter's callback and server.
 */
package br.com.taldator.braletia.userManagement.boundary;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.EmailListModel;

import app.network.ServerRequest;
import app.network.UserEmailCallback;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserChangeEmailJson;
import br.com.taldator.braletia.userManagement.entity.UserEmailJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import network.RetrofitFactory;

import java.util.ArrayList;

import app.profile.ui.AddEmailClickListener;
import app.profile.ui.EditProfileBackClickListener;
import app.profile.ui.EmailListView;
import app.profile.ui.SaveProfileClickListener;

import retrofit2.Retrofit;
import app.listeners.DialogDismissListener;

public class EditProfileActivity extends AppCompatActivity implements EmailListView {

    public ImageView backButton;
    public EditText emailEditText;
    public RecyclerView emailList;
    public EmailListModel emailAdapter;

    public ImageView addEmailButton;
    public RelativeLayout saveButton;

    /**
     * Created by saveEmails only when null and reset to null by clearEmails, so a second save
     * while it is open reuses the same dialog.
     */
    public ProgressDialog progressDialog;

    public ServerRequest presenter;
    /**
     * Address of the stored e-mail that is both main and confirmed; stays null when there is none,
     * and is sent as the current main e-mail.
     */
    public String mainEmail = null;
    /**
     * Address of a main e-mail not yet confirmed; saveEmails blanks both main fields when the
     * chosen new main equals it.
     */
    public String originalMainEmail = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        Retrofit retrofit = RetrofitFactory.build(new Retrofit.Builder().baseUrl("https://api.host.example/"));
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        BraletiaServer server = retrofit.create(BraletiaServer.class);
        // The presenter pairs a BraletiaServer from this Retrofit instance with the application's
        // realm; its store supplies the user read below and again in saveEmails.
        presenter = new ServerRequest(this, server, ((ApplicationApp) getApplication()).realm);

        backButton = (ImageView)findViewById(R.id.iv_back);
        emailEditText = (EditText)findViewById(R.id.et_email);
        emailList = (RecyclerView)findViewById(R.id.rv_emails);
        addEmailButton = (ImageView)findViewById(R.id.iv_add_email);
        saveButton = (RelativeLayout)findViewById(R.id.rl_save);

        emailList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        emailList.setLayoutManager(layoutManager);

        emailAdapter = new EmailListModel(this);
        UserJson user = presenter.store.loadUser();
        ArrayList<UserEmailJson> emails = user.getUserEmails();
        int mainEmailPosition = 0;

        // When several e-mails match, the last one wins, e.g. two confirmed mains leave mainEmail
        // set to the second address.
        for (UserEmailJson userEmailJson: emails) {
            if (userEmailJson.isMainEmail() && userEmailJson.isConfirmed()) {
                mainEmail = userEmailJson.getEmail();
            } else if (userEmailJson.isMainEmail() && !userEmailJson.isConfirmed()) {
                originalMainEmail = userEmailJson.getEmail();
            }
        }

        // saveEmails later reads emailAdapter.emails, which starts out as this same list object
        // from the stored user.
        emailAdapter.emails = emails;

        // Second pass records positions, e.g. [a, b flagged main and confirmed] sets
        // mainEmailIndex to 1; an index with no match is left untouched.
        for (UserEmailJson userEmailJson: emails) {
            if (userEmailJson.isMainEmail() && userEmailJson.isConfirmed()) {
                emailAdapter.mainEmailIndex = mainEmailPosition;
            }

            if (userEmailJson.isMainEmail() && !userEmailJson.isConfirmed()) {
                emailAdapter.unconfirmedMainEmailIndex = mainEmailPosition;
            }
            mainEmailPosition++;
        }

        emailList.setAdapter(emailAdapter);

        backButton.setOnClickListener(new EditProfileBackClickListener(this));
        addEmailButton.setOnClickListener(new AddEmailClickListener(this));
        saveButton.setOnClickListener(new SaveProfileClickListener(this));
    }

    /**
     * Builds the change request: the new main is a flagged main whose address differs from
     * mainEmail, each e-mail without an id goes in as included, and the adapter's deletedEmails go
     * in as deleted.
     */
    public static void saveEmails(final EditProfileActivity context) {
        if(context.progressDialog == null)
            context.progressDialog = ProgressDialog.show(context, "", context.getString(R.string.updating_invite), true);

        UserChangeEmailJson emailJson = new UserChangeEmailJson();
        emailJson.setMainEmail(context.mainEmail);
        // Empty means no change of main e-mail unless the loop below finds one.
        emailJson.setNewMainEmail("");

        for(UserEmailJson email: context.emailAdapter.emails){
            // Lower-casing both sides means a case-only difference does not count as a new main;
            // with mainEmail null any flagged main counts, and the last one found wins.
            if(email.isMainEmail() && (context.mainEmail == null || !context.mainEmail.toLowerCase().equals(email.getEmail().toLowerCase())))
                emailJson.setNewMainEmail(email.getEmail());
            // e-mails without an id were added locally
            if(email.getId() == null)
                emailJson.addIncludedEmail(email.getEmail());
        }

        emailJson.setDeletedEmail(context.emailAdapter.deletedEmails);


        // Picking the still-unconfirmed main again is not a change, so both main fields are
        // blanked and only the included and deleted lists matter.
        if(emailJson.getNewMainEmail().equals(context.originalMainEmail)){
            emailJson.setNewMainEmail("");
            emailJson.setMainEmail("");
        }
        ServerRequest presenter = context.presenter;
        UserJson user = presenter.store.loadUser();
        // The call runs asynchronously; the result is handled by UserEmailCallback, built with the
        // presenter and this user.
        presenter.server.get25(user.getMobileToken(), String.valueOf(user.getId()), emailJson).enqueue(new UserEmailCallback(presenter, user));
    }

    @Override
    public final void showEmails(ArrayList<String> ignoredEmails) {
        // A null or empty list means nothing was skipped, so the plain success text is shown.
        if (ignoredEmails != null && ignoredEmails.size() > 0) {
            String emails = "";
            for (String email : ignoredEmails) {
                emails = emails + email + ", ";
            }
            // Removes the trailing separator, e.g. [a, b] builds "a, b, " and becomes "a, b".
            emails = emails.substring(0, emails.length()-2);
            showAlert(getResources().getString(R.string.email_edition_success_title),
                    getResources().getString(R.string.ignored_emails, emails));
       } else {
            showAlert(getResources().getString(R.string.email_edition_success_title), getResources().getString(R.string.email_edition_success));
        }
    }

    @Override
    public final void removeEmailAt(int position) {
        // On failure the progress dialog is closed first, then a generic error alert is shown.
        clearEmails();
        showAlert(getResources().getString(R.string.error_title), getResources().getString(R.string.error_generic_message));
    }

    @Override
    public final void clearEmails() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void showAlert(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(EditProfileActivity.this).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // OK goes back through onBackPressed rather than only closing the alert, so each
                // result alert also leaves the screen.
                onBackPressed();
            }
        });
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // Touching outside does not close the alert, so OK is the way to reach the back step.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    @Override
    public final void showProgress() {
        // Closes any progress dialog before the no-connection alert; OK here only dismisses the
        // alert and keeps the screen open.
        clearEmails();
        AlertDialog alertDialog = new AlertDialog.Builder(EditProfileActivity.this).create();
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(alertDialog));
        alertDialog.setTitle(getResources().getString(R.string.internet_connection));
        alertDialog.setMessage(getResources().getString(R.string.internet_connection_message));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public final void hideProgress() {
        // Returns result code 11 to the starting activity and closes the screen.
        setResult(11);
        finish();
    }

    @Override
    public final void onDestroy() {
        // Drops the presenter's callback and server references before the activity is destroyed.
        if(presenter != null){
            presenter.callback = null;
            presenter.server = null;
        }

        super.onDestroy();
    }
}
