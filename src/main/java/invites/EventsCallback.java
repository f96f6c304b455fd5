/*
 * Handles the server reply with the event list and keeps the local event store in step with it.
 * Both callbacks first stop the list's pull-to-refresh spinner when the fragment is attached. A
 * successful reply holding the events field is parsed with EventListType. When that list differs
 * from what the store holds, every stored event record is deleted in one transaction, the new
 * events are saved and the store's contents are shown. Network-type failures show loading unless
 * the call is silent, and other failures fall back to showing the stored events.
 */
package invites;

import br.com.taldator.braletia.eventManagement.entity.EventJson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.realm.Realm;

import java.util.ArrayList;

import app.event.ui.EventCallbacks;
import app.event.ui.EventListFragment;
import app.braletia.open.MainFragment;
import app.persistence.EventStore;
import records.ContainerRecord;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;

/**
 * Helper class for handling callback from server REST api requests
 */
public final class EventsCallback implements Callback<JsonObject> {

	public final EventDataHolder context;
	/**
	 * When true, timeout-type failures and code 408 do not show loading; all other outcomes still
	 * update the view.
	 */
	public final boolean silent;
	
	public EventsCallback(EventDataHolder context, boolean silent, long currentTime)
	{
		this.context = context;
		this.silent = silent;
	}

	@Override
	public final void onFailure(Call<JsonObject> call, final Throwable t)
	{
		
		long currentTime = System.currentTimeMillis();
		
		EventCallbacks view = context.view;
		if(view != null) {
			EventListFragment fragment = (EventListFragment) view;
			// The isAdded check keeps refreshLayout from being touched while the fragment is not
			// attached.
			if(fragment.isAdded()){
				fragment.refreshLayout.setRefreshing(false);
			}
		}		
		
		//INTERNET
		view = context.view;
		// Because && binds tighter than ||, the null checks cover only the timeout test.
		if((t != null && t.getMessage() !=null) && t.getMessage() != null && RetrofitFactory.messageContains(t, "timeout")
				|| UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect"))
			{
			
			//MENSAGEM DE ERRO
			if(view != null && !silent) {
				((MainFragment)view).showLoading();
			}
			
		} else {
			// SHOW LOCAL EVENTS			
			if(view != null) {
				// Failures that are not network-type show the events already in the store instead
				// of an error.
				ArrayList<EventJson> containerFound = context.eventStore.findAll();
				((EventListFragment)view).showEvents(containerFound);
			}
		}
	}
	
	@Override
	public final void onResponse(Call<JsonObject> call, final Response<JsonObject> response) {
		
		EventCallbacks view = context.view;
		if(view != null) {
			EventListFragment fragment = (EventListFragment) view;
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
			
			else if (response.body().has(EventJson.EVENTS_JSON_FIELD)){
				
				// get list in payload
				Gson parser = new Gson();
				ArrayList<EventJson> events = null;
				JsonElement eventswords = response.body().get(EventJson.EVENTS_JSON_FIELD);
				TypeToken<ArrayList<EventJson>> typeToken = new EventListType();
				events = parser.fromJson(eventswords, typeToken.getType());
				
				// check match and store
				EventStore store = context.eventStore;
				ArrayList<EventJson> eventsFound = store.findAll();
				// Nothing is rewritten or redrawn when the stored list equals the parsed one;
				// ArrayList.equals compares the lists element by element using EventJson.equals.
				if(eventsFound == null || !(eventsFound.equals(events))){
					// delete all stored events in one transaction
					Realm realm = store.realm;
					realm.beginTransaction();
					// Every ContainerRecord is deleted before saving, so events the server no
					// longer returns disappear locally, and a null or empty parsed list leaves the
					// store empty.
					realm.where(ContainerRecord.class).findAll().deleteAllFromRealm();
					realm.commitTransaction();
					
					if(events != null) {
						if(events.size() > 0) {
							for(EventJson container : events) {
								store.save(container);
							}
						} 
					}
					
					// Reread after saving so the screen shows exactly what the store now holds.
					eventsFound = store.findAll();
					if(view != null){
						((EventListFragment) view).showEvents(eventsFound);
					}
				}
			}
			
			else {
				if(view != null){
					((MainFragment)view).hideLoading();
				}
			}
		} 
		// Sessão acabou
		else if(response.code() == 203 || response.code() == 401)
		{
			
		
			if(view != null) {
				((MainFragment)view).hideLoading();
			}
		} else if (response.code() == 408) {
			
			if(view != null && !silent) {
				((MainFragment)view).showLoading();
			}
		}
	}
}
