/*
 * Handles the server reply listing invites for one event and keeps the local invite store in step
 * with it. Every reply first stops the view's refresh indicator. When the body carries the invite
 * list, Gson parses it and compares it with the stored invites for the event; on a difference the
 * received invites are saved and the reloaded list is shown. Connection failures and 408 replies
 * refresh the screen unless the call is silent, and other failures fall back to the stored list.
 * Password, unrecognised, 203 or 401 replies trigger a settings change.
 */
package invite;

import app.eventinvite.EventsView;
import app.eventinvite.InvitedFragment;
import app.opendoor.MainFragment;
import app.access.sync.InviteRepository;

import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.EventJsonId;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import util.RealmErrors;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteEventsCallback implements Callback<JsonObject> {
    public final InviteManager manager;
    public final EventJsonId eventId;
    /**
     * When true, connection failures and 408 replies do not refresh the screen.
     */
    public final boolean silent;
    public final long startTime;

    public InviteEventsCallback(InviteManager inviteManager, EventJsonId eventJsonId, boolean z10, long j10) {
        this.manager = inviteManager;
        this.eventId = eventJsonId;
        this.silent = z10;
        this.startTime = j10;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable th2) {
        System.currentTimeMillis();
        EventsView eventsView = this.manager.view;
        if (eventsView != null) {
            ((InvitedFragment) eventsView).stopRefreshing();
        }
        // This is the negation of the connection-error test: anything other than a timeout,
        // "unable" or "failed to connect" message shows the invites already stored for the event
        // instead of refreshing.
        if ((th2 == null || th2.getMessage() == null || !RealmErrors.messageEquals(th2, "timeout")) && !RealmErrors.messageContains(th2, "unable") && !RealmErrors.messageContains(th2, "failed to connect")) {
            InviteManager inviteManager = this.manager;
            if (inviteManager.view != null) {
                ArrayList<InviteEventJson> findInvitesByEvent = inviteManager.inviteStore.findInvitesByEvent(this.eventId.getEventId());
                InvitedFragment invitedFragment = (InvitedFragment) this.manager.view;
                invitedFragment.showInvites(findInvitesByEvent);
                return;
            }
            return;
        }
        EventsView eventsView2 = this.manager.view;
        // Connection errors refresh the screen only for calls that are not silent.
        if (eventsView2 != null && !this.silent) {
            ((MainFragment) eventsView2).refresh();
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        EventsView eventsView = this.manager.view;
        if (eventsView != null) {
            ((InvitedFragment) eventsView).stopRefreshing();
        }
        if (response != null && response.isSuccessful() && response.body() != null) {
            if (response.body().has("password")) {
                EventsView eventsView2 = this.manager.view;
                if (eventsView2 != null) {
                    ((MainFragment) eventsView2).onSettingsChanged();
                    return;
                }
                return;
            }
            boolean has = response.body().has(InviteEventJson.INVITE_EVENTS_JSON_FIELD);
            if (has) {
                Gson jsonParser = new Gson();
                // A TypeToken keeps the ArrayList<InviteEventJson> element type that erasure would
                // otherwise lose, so Gson builds InviteEventJson objects rather than generic maps.
                Type type = new TypeToken<ArrayList<InviteEventJson>>() {}.getType();
                ArrayList arrayList = (ArrayList) jsonParser.fromJson(response.body().get(InviteEventJson.INVITE_EVENTS_JSON_FIELD), type);
                // A missing or null invite array is treated as an empty list, so the later size
                // and equals calls never see null.
                ArrayList arrayList2 = arrayList == null ? new ArrayList() : arrayList;
                InviteRepository inviteRepository = this.manager.inviteStore;
                if (inviteRepository != null) {
                    ArrayList findInvitesByEvent = inviteRepository.findInvitesByEvent(this.eventId.getEventId());
                    // ArrayList.equals compares element by element in order, so the same invites
                    // in a different order, or any invite whose equals differs, counts as a
                    // change.
                    if (findInvitesByEvent == null || !findInvitesByEvent.equals(arrayList2)) {
                        // Here hasInvites is called on every change before saving, and its result
                        // is discarded; the second block below calls it only when the received
                        // list is empty.
                        this.manager.inviteStore.hasInvites();
                        if (arrayList2.size() > 0) {
                            Iterator it = arrayList2.iterator();
                            while (it.hasNext()) {
                                this.manager.inviteStore.saveInvite((InviteEventJson) it.next());
                            }
                        }
                        ArrayList findInvitesByEvent2 = this.manager.inviteStore.findInvitesByEvent(this.eventId.getEventId());
                        EventsView eventsView3 = this.manager.view;
                        if (eventsView3 != null) {
                            ((InvitedFragment) eventsView3).showInvites(findInvitesByEvent2);
                        }
                    }
                }
                // The comparison is repeated against the store as it stands after the block above;
                // if it still differs, the invites are saved again or, for an empty list,
                // hasInvites is called, and the reloaded list is shown.
                ArrayList findInvitesByEvent3 = this.manager.inviteStore.findInvitesByEvent(this.eventId.getEventId());
                if (findInvitesByEvent3 == null || !findInvitesByEvent3.equals(arrayList2)) {
                    if (arrayList2.size() > 0) {
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            this.manager.inviteStore.saveInvite((InviteEventJson) it2.next());
                        }
                    } else {
                        this.manager.inviteStore.hasInvites();
                    }
                    ArrayList findInvitesByEvent4 = this.manager.inviteStore.findInvitesByEvent(this.eventId.getEventId());
                    EventsView eventsView4 = this.manager.view;
                    if (eventsView4 != null) {
                        ((InvitedFragment) eventsView4).showInvites(findInvitesByEvent4);
                    }
                }
                return;
            }
            // A successful body with neither a password nor an invite list triggers a settings
            // change.
            EventsView eventsView5 = this.manager.view;
            if (eventsView5 != null) {
                ((MainFragment) eventsView5).onSettingsChanged();
            }
        } else if (response.code() == 203 || response.code() == 401) {
            // A 203 reaches here only with a null body, since Retrofit counts it as successful; a
            // 401 also triggers a settings change, and a 408 refreshes only when the call is not
            // silent.
            EventsView eventsView6 = this.manager.view;
            if (eventsView6 != null) {
                ((MainFragment) eventsView6).onSettingsChanged();
            }
        } else if (response.code() == 408 && !this.silent) {
            EventsView eventsView7 = this.manager.view;
            if (eventsView7 != null) {
                ((MainFragment) eventsView7).refresh();
            }
        }
    }
}
