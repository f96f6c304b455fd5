/*
 * Handles the server reply with one event's invites and keeps that event's stored invites in step
 * with it. Both callbacks first stop the invites screen's refresh spinner when the fragment is
 * attached. A successful reply with the invites field is parsed with InviteEventListType and
 * compared with the stored invites for the event id. On a mismatch, the event's MarkerRecord rows
 * are deleted in a transaction, the new invites are saved and the list is shown. Network-type
 * failures show loading unless the call is silent, and other failures show the invites already
 * stored for the event.
 */
package invites;

import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.EventJsonId;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;

import app.event.ui.InvitedFragment;
import app.event.ui.InvitesView;
import app.braletia.open.MainFragment;
import app.persistence.InviteEventStore;
import records.MarkerRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;

/**
 * Handles the server response with the invites of an event
 */
public final class InviteEventsCallback implements Callback<JsonObject> {
	
	public final EventServices context;
	/**
	 * Identifies the event whose invites were requested; its id scopes every store lookup and
	 * delete below.
	 */
	public final EventJsonId eventId;
	/**
	 * When true, network-type failures and code 408 do not show loading.
	 */
	public final boolean silent;
	
	public InviteEventsCallback(EventServices context, EventJsonId eventId, boolean silent, long currentTime)
	{
		this.context = context;
		this.eventId = eventId;
		this.silent = silent;
	}
	
	@Override
	public final void onFailure(Call<JsonObject> call, final Throwable t)
	{
		long currentTime = System.currentTimeMillis();

		InvitesView view = context.view;
		if(view != null) {
			InvitedFragment fragment = (InvitedFragment) view;
			if(fragment.isAdded()){
				fragment.refreshLayout.setRefreshing(false);
			}
		}
		
		//INTERNET
		view = context.view;
		// Because && binds tighter than ||, the non-null check covers only the timeout test.
		if((t != null && t.getMessage() !=null) && RetrofitFactory.messageContains(t, "timeout")
				|| UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")){
			
			//MENSAGEM DE ERRO
			if(view != null && !silent){
				((MainFragment)view).showLoading();
			}
		}
			
		else {
			// SHOW LOCAL INVITES
			if(view != null) {
				// Other failures fall back to the invites already stored for this event.
				long eventID = eventId.getEventId();
				ArrayList<InviteEventJson> invitesFound = context.inviteStore.findByEventId(eventID );
				((InvitedFragment)view).showInvited(invitesFound);
			}
		}
	}
	
	@Override
	public final void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
		
		InvitesView view = context.view;
		if(view != null) {
			InvitedFragment fragment = (InvitedFragment) view;
			if(fragment.isAdded()){
				fragment.refreshLayout.setRefreshing(false);
			}
		}			
		
		view = context.view;
		if(response != null && response.isSuccessful() && response.body() != null) {
			if(response.body().has("password")){
				
				if(view != null) {
					((MainFragment)view).hideLoading();
				}
			}
			
			else if (response.body().has(InviteEventJson.INVITE_EVENTS_JSON_FIELD)){
				
				// get list in payload
				Gson parser = new Gson();
				ArrayList<InviteEventJson> inviteEvents = null;
				JsonElement inviteEventsword = response.body().get(InviteEventJson.INVITE_EVENTS_JSON_FIELD);
				TypeToken<ArrayList<InviteEventJson>> typeToken = new InviteEventListType();
				inviteEvents = parser.fromJson(inviteEventsword, typeToken.getType());

				// A null parse result becomes an empty list, so the size checks below never see
				// null.
				if(inviteEvents == null) { inviteEvents = new ArrayList<InviteEventJson>(); }
				InviteEventStore store = context.inviteStore;
				EventJsonId id = eventId;
				
				// check match and store
				if (store != null) {
					ArrayList<InviteEventJson> invites = store.findByEventId(id.getEventId());
					// A rewrite happens only when the stored and parsed lists differ element by
					// element; an equal list leaves both the store and the screen untouched.
					if(invites == null|| !(invites.equals(inviteEvents))){
						// delete this event's stored invites in one transaction
						Realm realm = store.realm;
						realm.beginTransaction();
						// The delete filters MarkerRecord rows by eventId, so invites stored for
						// other events are kept.
						realm.where(MarkerRecord.class).equalTo("eventId", id.getEventId()).findAll().deleteAllFromRealm();
						realm.commitTransaction();
						
						if(inviteEvents.size() > 0) {
							for(InviteEventJson invite : inviteEvents) {
								store.save(invite);
							}
						}
						
						invites = store.findByEventId(id.getEventId());
						if(view != null){
							((InvitedFragment) view).showInvited(invites);
						}
					}
				}
					
				// The comparison is repeated after the block above. An empty server list clears
				// this event's stored invites here instead of saving any.
				ArrayList<InviteEventJson> invites = store.findByEventId(id.getEventId());
				if(invites == null|| !(invites.equals(inviteEvents))){									

					if(inviteEvents.size() > 0) {
						for(InviteEventJson invite : inviteEvents) {
							store.save(invite);
						}
					} 
					else {
						// delete this event's stored invites in one transaction
						Realm realm = store.realm;
						realm.beginTransaction();
						realm.where(MarkerRecord.class).equalTo("eventId", id.getEventId()).findAll().deleteAllFromRealm();
						realm.commitTransaction();
					}
					
					// The list is reread after the writes so the screen shows exactly what the
					// store now holds for the event.
					invites = store.findByEventId(id.getEventId());
				
					if(view != null){
						((InvitedFragment) view).showInvited(invites);
					}
				}
			}
			
			else {
				if(view != null){
					((MainFragment)view).hideLoading();
				}
			}
		}
		
		else if(response.code() == 203 || response.code() == 401)
		{
			// Codes 203 and 401 hide loading; any other non-success code except 408 leaves the
			// view unchanged.
			if(view != null) {
				((MainFragment)view).hideLoading();
			}
		} else if (response.code() == 408) {
			
			// 408, the HTTP request-timeout code, shows loading like a timeout failure unless the
			// call is silent.
			if(view != null && !silent) {
				((MainFragment)view).showLoading();
			}
		}
	}
}
