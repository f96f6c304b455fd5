/*
 * Handles the server's reply to deleting an invite. The progress dialog is dismissed first. A
 * status body with status 0 removes the invite's local rows from the event repository's Realm, and
 * every status is then passed to handleDeleteResult. A "password" body, or any other successful
 * body, cancels and finishes the screen. An error reply, or a failure not related to the
 * connection, reports -1. The holder's view is cast to CreateInviteActivity, so it must be that
 * activity.
 */
package app.invite;

import br.com.taldator.braletia.accessManagement.boundary.CreateInviteActivity;
import br.com.taldator.braletia.braletiaManagement.entity.DeleteInviteJson;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import network.RetrofitFactory;
import app.util.UrlUtils;

import records.OneDayRealm;
import records.LinkRecord;
import records.NumberRecord;
import records.RangeBounds;
import records.InviteRealm;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteInviteCallback implements Callback<JsonObject> {
    /**
     * The request that was sent; its invite id selects the local rows to delete once the server
     * confirms.
     */
    public final DeleteInviteJson deleteJson;
    public final InviteFragmentHolder presenter;


    public DeleteInviteCallback(InviteFragmentHolder activity, DeleteInviteJson dataJson) {
        this.presenter = activity;
        this.deleteJson = dataJson;
    }

    @Override
    public void onResponse(Call<JsonObject> requestCall, Response<JsonObject> response) {
        // Dismissed before any branching, so the dialog closes on every reply path.
        if (presenter.view != null) {
            ((CreateInviteActivity) presenter.view).dismissProgressDialog();
        }

        StatusResponseJson statusResponseJson;
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                if (presenter.view != null) {
                    ((CreateInviteActivity) presenter.view).cancelAndFinish();
                }
            } else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS)) {
                statusResponseJson = new Gson().fromJson(response.body(), StatusResponseJson.class);
                // Only status 0 deletes local data; any other status leaves the rows in place and
                // is only passed on to the screen.
                if (statusResponseJson.getStatus() == 0) {
                    Long inviteId = this.deleteJson.getInviteId();
                    Realm realm = this.presenter.eventRepo.realm;
                    // All five deletions run inside one transaction, which Realm requires for
                    // writes, and they are committed together below.
                    realm.beginTransaction();

                    // OneDayRealm, NumberRecord, RangeBounds and LinkRecord rows match on
                    // "invite_id".
                    RealmQuery<OneDayRealm> query = realm.where(OneDayRealm.class);
                    query.equalTo("invite_id", inviteId);
                    RealmResults<OneDayRealm> guests = query.findAll();
                    guests.deleteAllFromRealm();

                    RealmQuery<NumberRecord> removeQuery = realm.where(NumberRecord.class);
                    removeQuery.equalTo("invite_id", inviteId);
                    RealmResults<NumberRecord> numbers = removeQuery.findAll();
                    numbers.deleteAllFromRealm();

                    RealmQuery<RangeBounds> baseRemoveQuery = realm.where(RangeBounds.class);
                    baseRemoveQuery.equalTo("invite_id", inviteId);
                    RealmResults<RangeBounds> ranges = baseRemoveQuery.findAll();
                    ranges.deleteAllFromRealm();

                    RealmQuery<LinkRecord> baseGuestRemoveQuery = realm.where(LinkRecord.class);
                    baseGuestRemoveQuery.equalTo("invite_id", inviteId);
                    RealmResults<LinkRecord> baseGuests = baseGuestRemoveQuery.findAll();
                    baseGuests.deleteAllFromRealm();

                    // InviteRealm rows match the invite id on "remoteId", not "invite_id".
                    RealmQuery<InviteRealm> subjectRemoveQuery = realm.where(InviteRealm.class);
                    // Only invites flagged as created by the user are removed, even if another row
                    // shares the same remote id.
                    subjectRemoveQuery.equalTo("isInviteCreatedByUser", true);
                    subjectRemoveQuery.equalTo("remoteId", inviteId);
                    RealmResults<InviteRealm> subjects = subjectRemoveQuery.findAll();
                    subjects.deleteAllFromRealm();

                    realm.commitTransaction();
                }

                // Called for every status, including 0 after the local rows are gone.
                if (this.presenter.view != null) {
                    ((CreateInviteActivity) this.presenter.view).handleDeleteResult(statusResponseJson.getStatus());
                }
            } else {
                if (presenter.view != null) {
                    ((CreateInviteActivity) presenter.view).cancelAndFinish();
                }
            }
        } else {
            // An unsuccessful reply, or one with no body, is reported to the screen as status -1.
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).handleDeleteResult(-1);
            }
        }
    }

    @Override
    public void onFailure(Call<JsonObject> requestCall, Throwable t) {
        // A failure whose message mentions "timeout", "unable" or "failed to connect" shows the
        // internet error; every other failure reports -1.
        if (t != null && t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout") || UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")) {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).showInternetError();
            }
        } else {
            if (presenter.view != null) {
                ((CreateInviteActivity) presenter.view).handleDeleteResult(-1);
            }
        }
    }
}
