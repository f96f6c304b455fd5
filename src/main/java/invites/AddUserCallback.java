/*
 * Handles the server reply to a request that adds users to an event, updating the invite store and
 * the invites screen held by an EventServices. onResponse first dismisses the fragment's progress
 * dialog and then branches on which field the JSON body carries. A password field or an
 * unrecognised body only hides loading. An invite list saves each invite and builds
 * comma-separated messages for created, blocked and repeated addresses, and a status field is
 * passed straight to onInviteResult. Each view call is skipped when the holder's view is null.
 */
package invites;

import android.app.Dialog;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.eventManagement.entity.InviteEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.AddUserToEventJson;
import br.com.taldator.braletia.braletiaManagement.entity.CreateInvitesEventListResponseJson;
import br.com.taldator.braletia.braletiaManagement.entity.StatusResponseJson;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import app.event.ui.InvitedFragment;
import app.event.ui.InvitesView;
import app.braletia.open.MainFragment;
import app.persistence.InviteEventStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import network.RetrofitFactory;
import app.util.UrlUtils;


/**
 * Callback for adding users to an event
 */
public final class AddUserCallback implements Callback<JsonObject>{

	/**
	 * Supplies the view and the invite store that both callbacks use.
	 */
	public final EventServices context;
	/**
	 * The request that was sent; only its event id is read, to reload this event's invites from
	 * the store after saving.
	 */
	public final AddUserToEventJson addUserJson;
	
	public AddUserCallback(EventServices context, AddUserToEventJson addUser)
	{
		this.context = context;
		this.addUserJson = addUser;
	}
	
	@Override
	public final void onFailure(Call<JsonObject> call, Throwable t) {
		// Because && binds tighter than ||, the non-null check guards only the timeout test, and
		// the "unable" and "failed to connect" tests are evaluated on their own. A match shows
		// loading, and any other failure reports result -1 to the invites screen.
		EventServices dataHolder = context;
		//INTERNET
		if((t != null && t.getMessage() !=null) && RetrofitFactory.messageContains(t, "timeout")
				|| UrlUtils.messageContains(t, "unable") || UrlUtils.messageContains(t, "failed to connect")){
			
			InvitesView view = dataHolder.view;
			if(view != null) {
				((MainFragment)view).showLoading();
			}
			
		} else {
			InvitesView view = dataHolder.view;
			if(view != null){
				((InvitedFragment)view).onInviteResult(-1);
			}
		}		
	}

	@Override
	public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
		
		EventServices dataHolder = context;
		InvitesView view = dataHolder.view;
		if(view != null) {
			// The progress dialog is dismissed before any branch, so it closes whatever the
			// outcome, including non-success codes.
			Dialog progressBar = ((InvitedFragment)view).progressDialog;
			if(progressBar != null){
				progressBar.dismiss();
			}
		}
					
		view = dataHolder.view;
		if(response != null && response.isSuccessful() && response.body() != null) {
			
			// A body carrying a password field is not treated as an invite result and only hides
			// loading.
			if(response.body().has("password")){
				if(view != null) {
					((MainFragment)view).hideLoading();
				}
			}
			else if (response.body().has(CreateInvitesEventListResponseJson.INVITE_EVENTS_JSON_FIELD)
					|| response.body().has(CreateInvitesEventListResponseJson.IGNORED_INVITE_JSON_FIELD)){
				
				// The whole body is parsed once either the invite-list field or the ignored-list
				// field is present; the other may be absent, which is why each getter result is
				// null-checked.
				CreateInvitesEventListResponseJson inviteStatus = new Gson().fromJson(response.body(), CreateInvitesEventListResponseJson.class);
				ArrayList<InviteEventJson> createInvites = inviteStatus.getInvitesEvents();

				InviteEventStore store = dataHolder.inviteStore;
				
				// Each list is built as "a, b, " and later cut at the last comma, so the pending
				// emails x and y give "x, y, " and then "x, y".
				String emailList = "";
				String blackList= "";
				String ignoredList = "";
				
				// This is the created-invites branch; replies that carry only ignored or
				// blacklisted addresses are handled in the else branch below.
				if(createInvites != null && inviteStatus.getInvitesEvents().size() > 0 ) {
					
					// Criar invite com sucesso
					for(InviteEventJson invite : inviteStatus.getInvitesEvents()) {
					
						// Every returned invite is saved, but only pending ones are named in the
						// created message.
						if(invite.isPending()){
							emailList = new StringBuilder(emailList).append(invite.getEmail()).append(", ").toString();
						}
						
						// Salvar no realm
						store.save(invite);
					}
					// retorno emails blacklist
					if(inviteStatus.getBlackList() != null && inviteStatus.getBlackList().size() > 0){
						for(String email : inviteStatus.getBlackList()){
							blackList = blackList + email + ", ";
						}

					}
					// Stays true unless the created message or the repeated message is shown. If
					// it is still true at the end, result 0 is reported after the list refresh,
					// for example when only blacklisted addresses came back next to non-pending
					// invites.
					boolean onlyBlocked = true;
					// The created message takes priority: the blocked-user error is shown only
					// when no pending email was collected.
					if(view != null && !emailList.isEmpty()){
						emailList = emailList.substring(0, emailList.lastIndexOf(","));
						InvitedFragment fragment = (InvitedFragment) view;
						String createMessage = fragment.getResources().getString(R.string.created_invite_message, emailList);
						fragment.showMessageDialog(fragment.getResources().getString(R.string.created_invite), createMessage);
						onlyBlocked = false;
						
					} else if(!blackList.isEmpty() && view != null){
						blackList = blackList.substring(0, blackList.lastIndexOf(","));
						((InvitedFragment)view).showBlockedUserError(blackList);

					}

					// retorno email invites repetidos
					if(inviteStatus.getIgnoredInvites() != null && inviteStatus.getIgnoredInvites().size() > 0){
						for(String email : inviteStatus.getIgnoredInvites()){
							ignoredList = ignoredList + email + ", ";
						}
					
						if(view != null){
							if(!ignoredList.isEmpty()){
								ignoredList = ignoredList.substring(0, ignoredList.lastIndexOf(","));
								((InvitedFragment)view).showRepeatedInviteMessage(ignoredList);
								onlyBlocked = false;
							}
						}
					}
					
					// Reread from the store after saving, so the screen shows every stored invite
					// for the event and not only the ones in this reply.
					ArrayList<InviteEventJson> invites = store.findByEventId(addUserJson.getEventId());

					if(view != null) {
						//mostra na view
						((InvitedFragment)view).showInvited(invites);
						if(onlyBlocked){
							((InvitedFragment)view).onInviteResult(0);
						}
					}
					

					
				} else {
					// se não tem invites 
					// verifica se tem email para ser dito que foi ignorado
					if(inviteStatus.getIgnoredInvites() != null && inviteStatus.getIgnoredInvites().size() > 0){
						for(String email : inviteStatus.getIgnoredInvites()){
							ignoredList = ignoredList + email + ", ";

						}
						
						// Nothing is saved in this branch, so the list shown is what the store
						// already held.
						ArrayList<InviteEventJson> invites = store.findByEventId(addUserJson.getEventId());
						if(view != null) {
							ignoredList = ignoredList.substring(0, ignoredList.lastIndexOf(","));
							((InvitedFragment)view).showRepeatedInviteMessage(ignoredList);
							((InvitedFragment)view).showInvited(invites);
						}
					} else if(inviteStatus.getBlackList() != null && inviteStatus.getBlackList().size() > 0) {
						for(String email : inviteStatus.getBlackList()){
							blackList = blackList + email + ", ";

						}
						
						if(!blackList.isEmpty() && view != null){
							blackList = blackList.substring(0, blackList.lastIndexOf(","));
							((InvitedFragment)view).showBlockedUserError(blackList);
						}
					} 
					else {
						// se não tem email a ser enviado retorna erro generico
						if(view != null){
							((InvitedFragment)view).onInviteResult(-1);
						}
					}
				}
			}
			
			else if (response.body().has(StatusResponseJson.JSON_FIELD_STATUS))
			{
				// The server's status value is forwarded as the invite result without being
				// interpreted here.
				StatusResponseJson status = new Gson().fromJson(response.body(), StatusResponseJson.class);
				
				if(view != null) {
					((InvitedFragment)view).onInviteResult(status.getStatus());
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
			// Codes 203 and 401 only hide loading; any other non-success code except 408 leaves
			// the view as it is.
			if(view != null) {
				((MainFragment)view).hideLoading();
			}
		} else if (response.code() == 408) {
			// 408 is the HTTP request-timeout code, so it shows loading the same way a timeout
			// failure does.
			if(view != null) {
				((MainFragment)view).showLoading();
			}
		}
	}
}
