/*
 * Collects invitee e-mail addresses for a check-in self-registration invite. The invite's other
 * parameters arrive as JSON under createInviteParameters. onCreate parses those parameters, builds
 * an EmailValidator over the server client, and wires the more row to StartTimeClickListener and
 * the next row to ClickHandler. showEmailDialog opens an input dialog whose confirm button passes
 * the typed field to AddEmailItemListener.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.access.adapter.StartTimeClickListener;
import base.BaseActivity;
import app.core.ClickHandler;
import app.invite.EmailValidator;
import app.listeners.AddEmailItemListener;
import app.listeners.DismissClickListener;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import io.realm.Realm;

import java.util.ArrayList;

import com.google.gson.Gson;

import retrofit2.Retrofit;

public class CreateInviteCheckinSelfRegistrationActivity extends BaseActivity  {
    public static final int NO_REQUEST = 0;
    public TextView titleView;
    public RelativeLayout moreLayout;
    public LinearLayout formLayout;
    public RelativeLayout nextLayout;
    public EmailValidator emailValidator;
    /**
     * Final and public, so every listener holding this activity works on one list that lasts for
     * the screen's lifetime.
     */
    public final ArrayList<String> invitedEmails = new ArrayList<>();
    public CreateInviteParametersVo inviteParameters;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_invite_checkin_self_registration);
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl("https://api.doorlock.example/");
        BraletiaServer server = RetrofitFactory.build(retrofitBuilder).create(BraletiaServer.class);
        Realm realm = ((ApplicationApp)getApplication()).realm;
        emailValidator = new EmailValidator(server);

        Gson gson = new Gson();
        Bundle bundle = getIntent().getExtras();
        // Without extras, inviteParameters stays null.
        if(bundle != null){
            String jsonPlace = bundle.getString("createInviteParameters");
            inviteParameters = (CreateInviteParametersVo) gson.fromJson(jsonPlace, CreateInviteParametersVo.class);
        }
        titleView = (TextView) this.findViewById(R.id.tv_title);
        moreLayout = (RelativeLayout) this.findViewById(R.id.rl_invite_more);
        formLayout = (LinearLayout) findViewById(R.id.ll_form);
        nextLayout = (RelativeLayout) this.findViewById(R.id.rl_next);

        titleView.setText(R.string.invited_email);

        // The click handlers receive this activity plus a numeric selector, and they work on its
        // public fields.
        moreLayout.setOnClickListener(new StartTimeClickListener(this, 1));
        nextLayout.setOnClickListener(new ClickHandler(this, 4));
    }

    /**
     * email pre-fills the input field. The dialog's title, message and button labels are fixed
     * literals rather than string resources.
     */
    public final void showEmailDialog(String email){
        AlertDialog.Builder dialogParam;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        final EditText emailField = new EditText(this);
        emailField.setText(email);

        // dialogParam and builder refer to the same builder, so settings made through either end
        // up on the one dialog that show opens.
        dialogParam = builder;
        dialogParam.setTitle("Novo Convidado");
        dialogParam.setMessage("Informe o E-mail");
        dialogParam.setView(emailField);
        builder.setPositiveButton("Convidar", new AddEmailItemListener(this, emailField));
        // The negative button gets a DismissClickListener, which is given no reference to this
        // activity.
        DialogInterface.OnClickListener cancelListener = new DismissClickListener();
        dialogParam.setNegativeButton("Cancelar", cancelListener);
        builder.show();
    }

    @Override
    public final boolean hasNavigation() {
        return false;
    }
}
