/*
 * Lists the people invited to one event and lets an editor invite another person by email. The
 * event comes from the fragment arguments, and onCreateView wires the swipe refresh, the add
 * button and an empty InvitedAdapter. Each time the tab is enabled or the fragment resumes,
 * fetchInvited first shows the locally stored invites and may then ask the server through the
 * presenter. AddEmailDialog checks an address, shows a shared progress dialog and sends the
 * invite. onInviteResult and the show methods present the outcomes.
 */
package app.event.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.InvitedAdapter;
import app.core.CommonUtils;
import app.braletia.open.MainFragment;
import app.braletia.open.NavigationHost;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.eventManagement.entity.EventJson;
import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.AddUserToEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.EventJsonId;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import app.util.UrlUtils;

import network.RetrofitFactory;

import invites.AddUserCallback;
import invites.EventServices;
import invites.InviteEventsCallback;

import java.util.ArrayList;

import retrofit2.Retrofit;
import app.listeners.DialogDismissListener;

public class InvitedFragment extends MainFragment implements InvitesView {
    public static final int DEFAULT_FLAG = 0;
    public View rootView;
    public EventJson event;
    public TextView emptyText;
    /**
     * Created by the first fetchInvited call and kept afterwards. The add dialog reads it without
     * a check, so fetchInvited must run before an invite is sent.
     */
    public EventServices presenter;

    public SwipeRefreshLayout refreshLayout;
    public RecyclerView invitedRecycler;
    public InvitedAdapter adapter;
    public FloatingActionButton addButton;
    /**
     * Created by the first invite, shown again for later invites, and dismissed by onInviteResult.
     */
    public ProgressDialog progressDialog;

    @Override
    public void setTabEnabled(boolean enabled) {
        // The views exist only while the fragment is added, so earlier calls do nothing. The
        // refreshing flag is set through post, so it runs later on the layout's message queue
        // rather than inside this call.
        if (isAdded()) {
            refreshLayout.post(new SetRefreshingRunnable(this));

            // enabled decides whether the server is asked; with false, only the stored invites are
            // shown.
            fetchInvited(enabled, true);
        }
    }

    @Override
    public void onHostAttached(NavigationHost navigationHost) { }

    @Override
    public void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() { super.onDetach(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // getArguments() must be non-null and the event must be present, since isCanEdit and
        // fetchInvited use it without a check.
        if (getArguments().getSerializable("EVENT_JSON_EXTRA") != null) {
            event = (EventJson) getArguments().getSerializable("EVENT_JSON_EXTRA");
        }

        try {
            rootView = inflater.inflate(R.layout.fragment_event_invited, container, false);
        } catch (InflateException e) {
            // A failed inflation reuses the view from an earlier call; if there is none, the
            // exception is rethrown.
            if (rootView == null) {
                throw e;
            }
        }

        addButton = rootView.findViewById(R.id.fab_add_email);
        refreshLayout = rootView.findViewById(R.id.srl_inviteds);
        emptyText = rootView.findViewById(R.id.tv_no_results);
        refreshLayout.setOnRefreshListener(new InvitedRefreshListener(this));

        // Only events the user can edit show the add button. GONE also removes the button's space
        // from the layout.
        if (event.isCanEdit()) { addButton.setVisibility(View.VISIBLE); }
        else { addButton.setVisibility(View.GONE); }

        invitedRecycler = rootView.findViewById(R.id.rv_invited);
        invitedRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        invitedRecycler.setLayoutManager(layoutManager);
        adapter = new InvitedAdapter(context);
        adapter.items = null;
        adapter.notifyDataSetChanged();
        invitedRecycler.setAdapter(adapter);

        addButton.setOnClickListener(new AddEmailClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume shows the stored invites and queries the server again, with the refresh
        // indicator on.
        setTabEnabled(true);
    }

    /**
     * Shows invites in two steps. First the stored invites for this event appear right away. Then,
     * if withServerData is true, an asynchronous request is sent whose InviteEventsCallback
     * receives the presenter, the request id, showProgress and the start time. The fragment must
     * be attached, because getActivity() is used when the presenter is first built.
     */
    public void fetchInvited(boolean withServerData, boolean showProgress) {
        if (presenter == null) {
            Retrofit retrofit = RetrofitFactory.build(UrlUtils.baseUrl("https://api.server.example/"));
            ApplicationApp app = (ApplicationApp) getActivity().getApplication();
            presenter = new EventServices(retrofit.create(BraletiaServer.class), app.realm, this);
        }
        EventJsonId eventJsonId = new EventJsonId();
        eventJsonId.setEventId(event.getId());
        long startTime = System.currentTimeMillis();
        long eventId = eventJsonId.getEventId();
        // show the locally stored invites first
        ArrayList<InviteEventJson> storedInvites = presenter.inviteStore.findByEventId(eventId);
        // When the presenter was built here, its view is this fragment, so the stored list goes
        // straight to showInvited.
        if (presenter.view != null) {
            ((InvitedFragment) presenter.view).showInvited(storedInvites);
        }
        if (withServerData) {
            UserJson user = presenter.eventStore.loadUser();
            String mobileToken = user.getMobileToken();
            // The user id is sent as a decimal string, so 42 becomes "42".
            String userId = String.valueOf(user.getId());
            presenter.server.get23(mobileToken, userId, eventJsonId)
                    .enqueue(new InviteEventsCallback(presenter, eventJsonId, showProgress, startTime));
        }
    }

    /**
     * Maps the result code to feedback. 0 gives a success snackbar, 1 gives an unauthorized
     * dialog, and any other value, such as -1 or 2, gives a generic error dialog. Any open
     * progress dialog is dismissed first in every case.
     */
    public void onInviteResult(int result) {
        if (progressDialog != null) { progressDialog.dismiss(); }

        switch (result) {
            case 0:
                Snackbar.make(addButton, getResources().getString(R.string.invite_event_user_added_successfully), Snackbar.LENGTH_SHORT).show();
                break;
            case 1:
                showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.invite_event_user_unauthorized));
                break;
            default:
                showMessageDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_generic_message));
                break;
        }
    }

    /**
     * Builds a one-button dialog whose OK button dismisses it. Touching outside does not close it,
     * so the user must press OK.
     */
    public void showMessageDialog(String title, String message) {
        android.app.AlertDialog messageDialog =
                new android.app.AlertDialog.Builder(context).create();
        messageDialog.setButton(android.app.AlertDialog.BUTTON_NEUTRAL,
                getResources().getString(R.string.ok_button),
                new DialogDismissListener(messageDialog));
        messageDialog.setTitle(title);
        messageDialog.setMessage(message);
        messageDialog.setCanceledOnTouchOutside(false);
        messageDialog.show();
    }

    /**
     * A null or empty list shows the empty-state text and makes the recycler INVISIBLE, which
     * keeps its space. In that case the adapter gets a new empty list, not null. A non-empty list
     * is handed to the adapter as the same object.
     */
    public void showInvited(ArrayList<InviteEventJson> invitedList) {
        // The refresh indicator is turned off only while the fragment is added; the list views are
        // updated either way.
        if (this.isAdded()) { refreshLayout.setRefreshing(false); }

        if(invitedList != null && invitedList.size() > 0) {
            invitedRecycler.setVisibility(View.VISIBLE);
            adapter.items = invitedList;
            adapter.notifyDataSetChanged();
            emptyText.setVisibility(View.GONE);
        } else {
            adapter.items = new ArrayList<>();
            adapter.notifyDataSetChanged();
            invitedRecycler.setVisibility(View.INVISIBLE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reports that no invite was created for a blocked user, with the email formatted into the
     * message.
     */
    public void showBlockedUserError(String email) {
        showMessageDialog(getResources().getString(R.string.not_created_invite),
                getResources().getString(R.string.created_invite_message_blocked_user, email));
    }

    /**
     * Reports that the email was already invited, using the same one-button dialog.
     */
    public void showRepeatedInviteMessage(String email) {
        showMessageDialog(getResources().getString(R.string.created_invite),
                getResources().getString(R.string.created_invite_event_reapet_message, email));
    }

    /**
     * Dialog for inviting one email address; as an inner class it reads the enclosing fragment's
     * event and presenter. It passes theme id 0, so the dialog theme is resolved from the context.
     */
    public final class AddEmailDialog extends androidx.appcompat.app.AlertDialog {
        public AddEmailDialog(Context context) {
            super(context, 0);

            View view = getLayoutInflater().inflate(R.layout.dialog_add_email_to_event, null);
            final EditText emailField = view.findViewById(R.id.et_email);
            final TextView warningView = view.findViewById(R.id.tv_warning);
            // use the inflated layout as the dialog's custom view
            setView(view);
            setTitle(getResources().getString(R.string.invite_an_user));

            view.findViewById(R.id.tv_send).setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InvitedFragment fragment = getInvitedFragment();
                            String error = null;

                            String email = emailField.getText().toString();

                            // The checks run in order: a blank field gives one warning and an
                            // invalid address gives another. The first failing check wins, and no
                            // request is sent.
                            if (CommonUtils.isBlank(email)) {
                                error = fragment.getResources()
                                        .getString(R.string.send_password_warning);
                            } else if (!CommonUtils.isValidEmail(email)) {
                                error = fragment.getResources().getString(R.string.error_email);
                            }

                            if (error == null) {
                                warningView.setVisibility(View.INVISIBLE);

                                AddUserToEventJson addUserToEventJson = new AddUserToEventJson();
                                InvitedFragment fragmentInv = getInvitedFragment();
                                addUserToEventJson.setEventId(fragmentInv.event.getId());
                                // The request holds a list of emails, but this dialog always sends
                                // exactly one: the field text as typed, not trimmed.
                                ArrayList<String> emails = new ArrayList<>();
                                emails.add(emailField.getText().toString());
                                addUserToEventJson.setEmails(emails);
                                EventServices presenter = fragmentInv.presenter;
                                // The progress dialog is stored on the presenter's view so that
                                // onInviteResult can close it. An existing progress dialog is
                                // shown again rather than created anew.
                                if (presenter.view != null) {
                                    InvitedFragment invitedView = (InvitedFragment) presenter.view;
                                    if (invitedView.progressDialog == null) {
                                        invitedView.progressDialog = ProgressDialog.show(invitedView.context, "",
                                                invitedView.getString(R.string.adding_user_to_event), true);
                                    } else {
                                        invitedView.progressDialog.show();
                                    }
                                }
                                UserJson user = presenter.eventStore.loadUser();
                                String mobileToken = user.getMobileToken();
                                String userId = String.valueOf(user.getId());
                                // The result arrives later through AddUserCallback. The dialog is
                                // dismissed right away without waiting for it.
                                presenter.server.get24(mobileToken, userId, addUserToEventJson)
                                        .enqueue(new AddUserCallback(presenter, addUserToEventJson));
                                dismiss();
                            } else {
                                warningView.setText(error);
                                warningView.setVisibility(View.VISIBLE);
                            }
                        }
                    });

            view.findViewById(R.id.tv_cancel).setOnClickListener(
                    new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) { dismiss(); }
                    });
        }

        /**
         * Returns the enclosing fragment for the anonymous listener, where this refers to the
         * listener itself.
         */
        final InvitedFragment getInvitedFragment() { return InvitedFragment.this; }
    }
}
