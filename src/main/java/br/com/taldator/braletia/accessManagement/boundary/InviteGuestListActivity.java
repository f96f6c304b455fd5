/*
 * Lists the guests of an event that arrives as JSON and lets the user remove one or invite a new
 * one by e-mail. onCreate decodes the event, builds InviteGuestContext with the server client and
 * store, and fills the list from the event's invite data. Delete taps arrive as InviteHolder
 * events and go to the server, with InviteRemoveCallback handling the reply; showInviteDialog
 * collects an address for a new guest. When a child screen started with request code 1 returns OK,
 * its invites JSON replaces the event's list and the list is rebuilt.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.adapter.GuestDeleteAdapter;
import app.access.adapter.ViewClickHandler;
import base.BaseActivity;
import org.greenrobot.eventbus.Subscribe;
import app.util.UrlUtils;
import app.invite.InviteGuestContext;
import app.invite.InviteRemoveCallback;
import com.google.gson.Gson;
import app.listeners.AddGuestDialogListener;
import app.listeners.DismissClickListener;
import app.lock.holder.InviteHolder;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;
import br.com.taldator.braletia.accessManagement.entity.InvitesDataJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Retrofit;

public class InviteGuestListActivity extends BaseActivity {

    public InviteGuestContext guestContext;

    public EventJson event;
    public GuestDeleteAdapter adapter;

    public TextView titleView;
    public FloatingActionButton addButton;
    public RecyclerView guestRecyclerView;

    @Override
    public final boolean hasNavigation() {
        return true;
    }

    @Override
    public final void showSessionExpired() {
        // Result code 11 reports the expired session to the calling screen before this one closes.
        setResult(11);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_guest_list);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String eventJson = extras.getString("EventJson");
            Gson jsonParser = new Gson();
            event = jsonParser.fromJson(eventJson, EventJson.class);
        }

        Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.backend.example/"));
        BraletiaServer braletiaService = retrofit.create(BraletiaServer.class);
        guestContext = new InviteGuestContext(this, braletiaService, ((ApplicationApp) getApplication()).realm);

        this.titleView = findViewById(R.id.tv_title);
        this.addButton = findViewById(R.id.fab_add);
        this.guestRecyclerView = findViewById(R.id.recycler_view);

        titleView.setText("Convidados");
        // Relies on event having been decoded from the extras above.
        refreshGuestList();


        addButton.setOnClickListener(new ViewClickHandler(this, 7));

    }

    @Override
    public final void onDestroy() {
        if (guestContext != null) {
            guestContext.smartlockRepository = null;
            guestContext.server = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh layout manager and GuestDeleteAdapter from the event's current invite list on
     * each call, so it serves both the first fill and the rebuild after onActivityResult; a null
     * invite list leaves the recycler view as it was.
     */
    public final void refreshGuestList() {
        if (event.getInviteEventData() != null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

            guestRecyclerView.setLayoutManager(mLayoutManager);


            adapter = new GuestDeleteAdapter(event.getInviteEventData());
            guestRecyclerView.setAdapter(adapter);

        }
    }

    @Subscribe
    public void onGuestDeleteClickEvent(InviteHolder holder) {
        // The last remaining guest cannot be removed: with one entry only a message is shown and
        // no request is made.
        if (event.getInviteEventData().size() == 1) {
            showMessage("Não é possível remover todos os convidados");
        } else {
            showLoading(getString(R.string.deleting_invited));
            InviteDataJson invite = holder.invite;
            UserJson user = guestContext.smartlockRepository.loadUser();
            // The guest is identified to the server by its alias, together with the user's mobile
            // token and id; the callback is given both the context and the invite.
            guestContext.server.get52(user.getMobileToken(), String.valueOf(user.getId()), invite.getAlias())
                    .enqueue(new InviteRemoveCallback(guestContext, invite));
        }

    }

    /**
     * The e-mail field is prefilled with initialText; the confirm button gets the same EditText
     * through AddGuestDialogListener, and cancel uses DismissClickListener.
     */
    public final void showInviteDialog(String initialText) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);

        EditText editText = new EditText(this);
        editText.setText(initialText);

        // alertParams is the same builder object as mBuilder, so settings made through either name
        // end up on one dialog.
        AlertDialog.Builder alertParams = mBuilder;
        alertParams.setTitle("Novo Convidado");
        alertParams.setMessage("Informe o E-mail");
        alertParams.setView(editText);

        mBuilder.setPositiveButton("Convidar", new AddGuestDialogListener(this, editText));
        DialogInterface.OnClickListener dismissListener = new DismissClickListener();
        alertParams.setNegativeButton("Cancelar", dismissListener);
        mBuilder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled; any other result, or a cancel, leaves the
        // list untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String invitesDataJson = data.getStringExtra("invitesDataJson");
            Gson jsonParser = new Gson();
            InvitesDataJson invitesData = jsonParser.fromJson(invitesDataJson, InvitesDataJson.class);
            // The returned invites replace the event's list wholesale before the adapter is
            // rebuilt from it.
            event.setInviteEventData(invitesData.getInvites());
            refreshGuestList();
        }
    }
}
