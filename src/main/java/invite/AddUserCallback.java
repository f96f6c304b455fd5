/*
 * Handles the server reply to an AddUserToEventJson request and routes each outcome to the
 * manager's view. On success it checks which JSON keys the body carries, parses invite results
 * with Gson and saves each returned invite into the manager's invite store. It then reloads that
 * event's invites and shows them, with dialogs for pending, blocked or ignored addresses. Failures
 * and some HTTP codes instead trigger a refresh or a settings change. The view is cast both to
 * InvitedFragment and to MainFragment, so the object set on the manager must be both, or a
 * ClassCastException is thrown.
 */
package invite;

import app.eventinvite.EventsView;
import app.eventinvite.InvitedFragment;
import app.opendoor.MainFragment;

import android.app.ProgressDialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.AddUserToEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.CreateInvitesEventListResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;

import util.RealmErrors;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddUserCallback implements Callback<JsonObject> {

    /**
     * Its view may be null, so every use of it below is guarded, while its inviteStore is used
     * directly.
     */
    public final InviteManager manager;
    /**
     * Kept only for its event id, which is used to reload the stored invites after a response.
     */
    public final AddUserToEventJson addUserRequest;

    public AddUserCallback(InviteManager manager, AddUserToEventJson addUserRequest) {
        this.manager = manager;
        this.addUserRequest = addUserRequest;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        // Errors whose message equals "timeout" or contains "unable" or "failed to connect" are
        // treated as connection problems and refresh the screen; any other failure reports result
        // -1.
        if ((t != null && t.getMessage() != null && RealmErrors.messageEquals(t, "timeout")) ||
                RealmErrors.messageContains(t, "unable") ||
                RealmErrors.messageContains(t, "failed to connect")) {
            EventsView view = manager.view;
            if (view != null) {
                ((MainFragment) view).refresh();
            }
        } else {
            if (manager.view != null) {
                ((InvitedFragment) manager.view).showInviteResult(-1);
            }
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // The progress dialog is closed first, before any branch, so it disappears whatever the
        // outcome.
        if (manager.view != null) {
            ProgressDialog progressDialog = ((InvitedFragment) manager.view).progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
        // Retrofit's isSuccessful covers codes 200 to 299, so a 203 with a body is handled here
        // and only a 203 with a null body reaches the code checks below.
        if (response != null && response.isSuccessful() && response.body() != null) {
            // A body carrying a password key is taken as a settings change rather than as an
            // invite result.
            if (response.body().has("password")) {
                if (manager.view != null) {
                    ((MainFragment) manager.view).onSettingsChanged();
                }
            } else if (response.body().has(CreateInvitesEventListResponseJson.INVITE_EVENTS_JSON_FIELD) ||
                       response.body().has(CreateInvitesEventListResponseJson.IGNORED_INVITE_JSON_FIELD)) {
                Gson parser1 = new Gson();
                CreateInvitesEventListResponseJson response1 = parser1.fromJson(
                    response.body(), CreateInvitesEventListResponseJson.class);

                // With a non-empty invite list, each invite is saved, and the pending ones are
                // also collected for the confirmation dialog.
                ArrayList<InviteEventJson> invitedEvents = response1.getInvitesEvents();
                String ignoredInvites = "";
                if (invitedEvents != null && response1.getInvitesEvents().size() > 0) {
                    String pendingEmails = "";
                    for (InviteEventJson tmpInvite : response1.getInvitesEvents()) {
                        if (tmpInvite.isPending()) {
                            // Each pending email gets a trailing ", " that the substring below
                            // removes; for a@x and b@y the text is "a@x, b@y, ", and cutting at
                            // the last comma gives "a@x, b@y".
                            pendingEmails = RealmErrors.stringBuilderOf(pendingEmails).append(tmpInvite.getEmail()).append(", ").toString();
                        }
                        manager.inviteStore.saveInvite(tmpInvite);
                    }
                    String blockedEmails = "";
                    if (response1.getBlackList() != null && response1.getBlackList().size() > 0) {
                        for (String blockedEmail : response1.getBlackList()) {
                            blockedEmails = RealmErrors.joinWith(blockedEmails, blockedEmail, ", ");
                        }
                    }
                    // Stays true only if no dialog about pending or ignored invites is shown; the
                    // blocked-user error does not clear it, so result 0 is still shown after that
                    // error.
                    boolean showInviteResult = true;
                    if (manager.view != null && !pendingEmails.isEmpty()) {
                        InvitedFragment fragment = (InvitedFragment) manager.view;
                        pendingEmails = pendingEmails.substring(0, pendingEmails.lastIndexOf(","));
                        fragment.showMessageDialog(
                            fragment.getResources().getString(R.string.created_invite),
                            fragment.getResources().getString(R.string.created_invite_message, pendingEmails));
                        showInviteResult = false;
                    } else if (!blockedEmails.isEmpty()) {
                        if (manager.view != null) {
                            blockedEmails = blockedEmails.substring(0, blockedEmails.lastIndexOf(","));
                            ((InvitedFragment) manager.view).showBlockedUserError(blockedEmails);
                        }
                    }
                    // Ignored invites are reported regardless of whether the pending or blocked
                    // messages above were shown.
                    if (response1.getIgnoredInvites() != null && response1.getIgnoredInvites().size() > 0) {
                        for (String ignoredInvite : response1.getIgnoredInvites()) {
                            ignoredInvites = RealmErrors.joinWith(ignoredInvites, ignoredInvite, ", ");
                        }
                        if (manager.view != null && !ignoredInvites.isEmpty()) {
                            ignoredInvites = ignoredInvites.substring(0, ignoredInvites.lastIndexOf(","));
                            ((InvitedFragment) manager.view).showInviteCreated(ignoredInvites);
                            showInviteResult = false;
                        }
                    }
                    // The list is reloaded from the store after the saves above, so the screen
                    // shows every stored invite for the event, not just those in this response.
                    ArrayList<InviteEventJson> invites = manager.inviteStore.findInvitesByEvent(addUserRequest.getEventId());
                    if (manager.view != null) {
                        ((InvitedFragment) manager.view).showInvites(invites);
                        if (showInviteResult) {
                            ((InvitedFragment) manager.view).showInviteResult(0);
                        }
                    }
                } else if (response1.getIgnoredInvites() != null && response1.getIgnoredInvites().size() > 0) {
                    for (String ignoredInvite : response1.getIgnoredInvites()) {
                        ignoredInvites = RealmErrors.joinWith(ignoredInvites, ignoredInvite, ", ");
                    }
                    ArrayList<InviteEventJson> invites = manager.inviteStore.findInvitesByEvent(addUserRequest.getEventId());
                    if (manager.view != null) {
                        ignoredInvites = ignoredInvites.substring(0, ignoredInvites.lastIndexOf(","));
                        ((InvitedFragment) manager.view).showInviteCreated(ignoredInvites);
                        ((InvitedFragment) manager.view).showInvites(invites);
                    }
                } else if (response1.getBlackList() != null && response1.getBlackList().size() > 0) {
                    String blockedEmails = "";
                    for (String blockedEmail : response1.getBlackList()) {
                        blockedEmails = RealmErrors.joinWith(blockedEmails, blockedEmail, ", ");
                    }
                    if (!blockedEmails.isEmpty()) {
                        if (manager.view != null) {
                            blockedEmails = blockedEmails.substring(0, blockedEmails.lastIndexOf(","));
                            ((InvitedFragment) manager.view).showBlockedUserError(blockedEmails);
                        }
                    }
                } else if (manager.view != null) {
                    ((InvitedFragment) manager.view).showInviteResult(-1);
                }

            } else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                // A status body is parsed and its status passed straight to the view as the result
                // code; any other successful body leads to a settings change.
                Gson parser = new Gson();
                StatusResponseJson statusResponse = parser.fromJson(response.body(), StatusResponseJson.class);
                if (manager.view != null) {
                    ((InvitedFragment) manager.view).showInviteResult(statusResponse.getStatus());
                }
            } else if (manager.view != null) {
                ((MainFragment) manager.view).onSettingsChanged();
            }
        } else if (response.code() == 203 || response.code() == 401) {
            // A 203 with a null body or a 401 triggers a settings change, a 408 triggers a
            // refresh, and any other code does nothing.
            if (manager.view != null) {
                ((MainFragment) manager.view).onSettingsChanged();
            }
        } else if (response.code() == 408) {
            if (manager.view != null) {
                ((MainFragment) manager.view).refresh();
            }
        }
    }
}
