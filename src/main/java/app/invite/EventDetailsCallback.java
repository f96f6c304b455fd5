/*
 * Handles the server reply for one event's details on the invite details screen. Both outcomes
 * first hide the loading indicator, and a failure shows a connection error only when the exception
 * message mentions a timeout or a failed connection. A successful body is treated as an expired
 * session when it carries a "password" key. Otherwise it is parsed into an EventJson, stored on
 * the activity and rendered as labelled detail rows, with the share and calendar sections toggled
 * by guest type.
 */
package app.invite;

import android.text.Html;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.accessManagement.entity.EventJson;

import app.listeners.InviteDetailsEditClickListener;
import app.util.UrlUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public final class EventDetailsCallback implements Callback<JsonObject> {
	
	public final InviteDetailsPresenter presenter;
	
	
	public EventDetailsCallback(final InviteDetailsPresenter presenter) {
		
		this.presenter = presenter;
	}
	
	
	@Override
	public void onFailure(final Call<JsonObject> call, final Throwable t) {
		
		final InviteDetailsPresenter presenter = this.presenter;
		
		presenter.activity.hideLoading();
		
		// A throwable with no message shows nothing more, so only the loading indicator is
		// cleared.
		if (t.getMessage() != null) {
			
			if (UrlUtils.messageContains(t, "timeout") ||
				UrlUtils.messageContains(t, "unable") ||
				UrlUtils.messageContains(t, "failed to connect")) {
				
				presenter.activity.showConnectionError();
			}
		}
	}
	
	
	@Override
	public void onResponse(final Call<JsonObject> call, final Response<JsonObject> response) {
		
		final InviteDetailsPresenter presenter = this.presenter;
		
		presenter.activity.hideLoading();
		
		// A successful status with an empty body drops to the status checks below; they match none
		// of 203, 401 or 408, so only the loading indicator is hidden.
		if (response.isSuccessful() && response.body() != null) {
			
			if (response.body()
				.has("password")) {
				
				final InviteDetailsActivity activity = presenter.activity;
				
				if (activity != null) {
					activity.showSessionExpired();
				}
			}
			else {
				
				final Gson jsonParser = new Gson();
				
				EventJson eventJson = jsonParser.fromJson(response.body(), EventJson.class);
				
				InviteDetailsActivity activity = presenter.activity;
				
				// The title and rows below read the event back through activity.event, so it must
				// be assigned first.
				activity.event = eventJson;
				
				activity.invitedsLayout.setOnClickListener(new InviteDetailsEditClickListener(activity, 1));
				
				activity.titleView.setText(activity.event.getName());
				
				// Clearing old rows first keeps a repeated response from appending a second set of
				// details.
				activity.formLayout.removeAllViews();
				
				// Each row formats a string resource with the value wrapped in bold tags, and
				// Html.fromHtml turns that into styled text so only the value shows in bold.
				activity.addDetailRow(Html.fromHtml(activity.getResources()
															.getString(R.string.invite_name, "<b>" +
																activity.event.getName() +
																"</b>")));
				
				activity.addDetailRow(Html.fromHtml(activity.getResources()
															.getString(R.string.area_or_group,
																	   "<b>" +
																			   activity.event.getAreasGroupName() +
																			   "</b>")));
				
				activity.addDetailRow(Html.fromHtml(activity.getResources()
															.getString(R.string.invited_type,
																	   "<b>" +
																			   activity.event.getInviteTypeLabel() +
																			   "</b>")));
				
				activity.addDetailRow(Html.fromHtml(activity.getResources()
															.getString(R.string.invite_time_resume,
																	   "<b>" +
																			   activity.event.getTimeString() +
																			   "</b>")));
				
				// Self-registration events hide both the share and calendar sections; any other
				// guest type, including null, shows them.
				if ("self_registration".equals(activity.event.getGuestType())) {
					activity.shareLayout.setVisibility(View.GONE);
					activity.calendarLayout.setVisibility(View.GONE);
				}
				else {
					activity.shareLayout.setVisibility(View.VISIBLE);
					activity.calendarLayout.setVisibility(View.VISIBLE);
				}
			}
			
		}
		else
			if (response.code() == 203 || response.code() == 401) {
				
				// Status 203 is handled like 401, as an expired session.
				final InviteDetailsActivity activity = presenter.activity;
				
				if (activity != null) {
					activity.showSessionExpired();
				}
			}
			else
				if (response.code() == 408) {
					
					// Status 408 shows a connection error; any other failing code only hides the
					// loading indicator.
					final InviteDetailsActivity activity = presenter.activity;
					
					activity.showConnectionError();
				}
	}
	
	
}
