/*
 * Renders a read-only summary of the invite parameters that arrive as JSON in the intent extra
 * "createInviteParameters". onCreate builds a server client and a CreateInviteHandler presenter,
 * then decodes the parameters. It appends rows through addFormRow in a fixed order: place, invite
 * type, area or group, the date section, and last the guests or emails chosen by the invite type's
 * check-in type. Each row is an HTML-formatted string resource, so values wrapped in bold tags
 * render bold. Clicks on the confirm area go to a ClickHandler with code 5, and onDestroy detaches
 * the presenter from this activity and the server.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.BaseActivity;
import app.core.ClickHandler;
import app.invite.CreateInviteHandler;
import com.google.gson.Gson;
import app.ble.DensityUtils;
import network.RetrofitFactory;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteLongDateParametersVo;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteOneDayParametersVo;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;

import retrofit2.Retrofit;

public class CreateInviteConfirmationActivity extends BaseActivity {

	public final static int DEFAULT_CODE = 0;
	/**
	 * Created in onCreate; onDestroy clears its activity and server fields, so nothing should rely
	 * on them after this screen is destroyed.
	 */
	public CreateInviteHandler presenter;
	public TextView titleView;
	public LinearLayout formLayout;
	public RelativeLayout confirmLayout;
	//from intent
	public CreateInviteParametersVo inviteParameters;

	@Override
	public final boolean hasNavigation() {
		return Boolean.FALSE;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_invite_confirmation);
		// The service interface comes from a Retrofit builder with a fixed base URL, finished by
		// RetrofitFactory.build, and is handed with the application's realm to the presenter.
		Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
				.baseUrl("https://api.invites.example/");
		Retrofit retrofit = RetrofitFactory.build(retrofitBuilder);
		BraletiaServer server = retrofit.create(BraletiaServer.class);
		final ApplicationApp applicationApp = (ApplicationApp) getApplication();
		presenter = new CreateInviteHandler(this, server, applicationApp.realm);
		Gson parser = new Gson();
		// Without extras inviteParameters stays null, and every row built below dereferences it,
		// so callers must supply the createInviteParameters JSON.
		Bundle params = getIntent().getExtras();
		if (params != null) {
			inviteParameters = (CreateInviteParametersVo) parser.fromJson(params.getString("createInviteParameters"),
					CreateInviteParametersVo.class);
		}
		titleView = (TextView) findViewById(R.id.tv_title);
		formLayout = (LinearLayout) findViewById(R.id.ll_form);
		confirmLayout = (RelativeLayout) findViewById(R.id.rl_confirm);
		titleView.setText(R.string.title_invite_confirmation);
		// Each value is wrapped in <b> before Html.fromHtml parses the formatted resource, so a
		// place named Lobby shows as a bold Lobby inside the label text.
		CharSequence formText = Html.fromHtml(getResources().getString(R.string.place_name, "<b>" + inviteParameters.getSelectedPlaceConfig().getName() + "</b>"));
		addFormRow(formText);
		formText = Html.fromHtml(getResources().getString(R.string.invited_type, "<b>" + inviteParameters.getSelectInviteType().getName() + "</b>"));
		addFormRow(formText);
		formText = Html.fromHtml(getResources().getString(R.string.area_or_group, "<b>" + inviteParameters.getSelectedAreaGroupInviteRealm().getName() + "</b>"));
		addFormRow(formText);
		// Only the exact value "one_day" selects the single-day rows; any other date type goes to
		// the long-date branch.
		if (inviteParameters.getSelectedDateType().equals("one_day")) {
			CreateInviteOneDayParametersVo createInviteOneDayParametersVo = inviteParameters
					.getCreateInviteOneDayParametersVo();
			// A whole-day invite shows only the day; otherwise the day, start time and end time
			// fill the three placeholders of one_day_date.
			if (createInviteOneDayParametersVo.getWholeDay()) {
				formText = Html.fromHtml(getResources().getString(R.string.one_day_date_all_day,
						createInviteOneDayParametersVo.getDay()));
				addFormRow(formText);
			}
			else {
				formText = Html.fromHtml(getResources().getString(R.string.one_day_date,
						createInviteOneDayParametersVo.getDay(), createInviteOneDayParametersVo.getStartTime(),
						createInviteOneDayParametersVo.getEndTime()));
				addFormRow(formText);
			}
		}
		else {
			// Long-date invites first show the overall start and end, then one row per enabled
			// weekday in Sunday-to-Saturday order, each with the abbreviated day name and that
			// day's own times.
			CreateInviteLongDateParametersVo createInviteLongDateParametersVo = inviteParameters
					.getCreateInviteLongDateParametersVo();
			formText = Html.fromHtml(getResources().getString(R.string.long_date_date,
					createInviteLongDateParametersVo.getStartDatetime(),
					createInviteLongDateParametersVo.getEndDatetime()));
			addFormRow(formText);
			//dates
			if (createInviteLongDateParametersVo.isSunday()) {
				formText = Html
						.fromHtml(getResources().getString(R.string.long_date_days, getResources().getString(R.string.sunday_abrv),
								createInviteLongDateParametersVo.getSundayStartTime(),
								createInviteLongDateParametersVo.getSundayEndTime()));
				addFormRow(formText);
			}
			if (createInviteLongDateParametersVo.isMonday()) {
				formText = Html
						.fromHtml(getResources().getString(R.string.long_date_days, getResources().getString(R.string.monday_abrv),
								createInviteLongDateParametersVo.getMondayStartTime(),
								createInviteLongDateParametersVo.getMondayEndTime()));
				addFormRow(formText);
			}
			if (createInviteLongDateParametersVo.isTuesday()) {
				formText = Html.fromHtml(
						getResources().getString(R.string.long_date_days, getResources().getString(R.string.tuesday_abrv),
								createInviteLongDateParametersVo.getTuesdayStartTime(),
								createInviteLongDateParametersVo.getTuesdayEndTime()));
				addFormRow(formText);
			}
			if (createInviteLongDateParametersVo.isWednesday()) {
				formText = Html
						.fromHtml(getResources().getString(R.string.long_date_days, getResources().getString(R.string.wednesday_abrv),
								createInviteLongDateParametersVo.getWednesdayStartTime(),
								createInviteLongDateParametersVo.getWednesdayEndTime()));
				addFormRow(formText);
			}
			if (createInviteLongDateParametersVo.isThursday()) {
				formText = Html
						.fromHtml(getResources().getString(R.string.long_date_days, getResources().getString(R.string.thursday_abrv),
								createInviteLongDateParametersVo.getThursdayStartTime(),
								createInviteLongDateParametersVo.getThursdayEndTime()));
				addFormRow(formText);
			}
			if (createInviteLongDateParametersVo.isFriday()) {
				formText = Html
						.fromHtml(getResources().getString(R.string.long_date_days, getResources().getString(R.string.friday_abrv),
								createInviteLongDateParametersVo.getFridayStartTime(),
								createInviteLongDateParametersVo.getFridayEndTime()));
				addFormRow(formText);
			}
			if (createInviteLongDateParametersVo.isSaturday()) {
				formText = Html
						.fromHtml(getResources().getString(R.string.long_date_days, getResources().getString(R.string.saturday_abrv),
								createInviteLongDateParametersVo.getSaturdayStartTime(),
								createInviteLongDateParametersVo.getSaturdayEndTime()));
				addFormRow(formText);
			}
		}
		// The check-in type is read from the invite type's check-in JSON and decides which list
		// closes the summary.
		String checkinType = inviteParameters.getSelectInviteType().loadCheckinJson().getCheckinType();
		switch (checkinType) {
			case "check_in_hostess_only":
			case "check_in_hostess_and_guest":
				// Both hostess check-in types list the selected guests numbered from 1, so the
				// third guest in the list is shown as 3 with a bold name.
				for (int i = 0; i < inviteParameters.getSelectedGuestList().size(); i++) {
					GuestJson guest = inviteParameters.getSelectedGuestList().get(i);
					formText = Html.fromHtml(getResources().getString(R.string.invited_list,
							(i + 1), "<b>" + guest.getName() + "</b>"));
					addFormRow(formText);
				}
				break;
			case "self_registration":
				// Self-registration lists the invited emails instead, numbered the same way, with
				// each email passed between <b> and </b> to RetrofitFactory.concat before
				// formatting.
				for (int i = 0; i < inviteParameters.getInvitedEmails().size(); i++) {
					String invitedEmail = inviteParameters.getInvitedEmails().get(i);
					formText = Html.fromHtml(getResources().getString(R.string.email, (i + 1),
							RetrofitFactory.concat("<b>", invitedEmail, "</b>")));
					addFormRow(formText);
				}
				break;
			// Any other check-in type adds no rows after the date section.
			default:
				break;
		}
		confirmLayout.setOnClickListener(new ClickHandler(this, 5));
	}

	/**
	 * Appends one grey TextView of size 16 that wraps its content, with DensityUtils.dp(16) on the
	 * left and DensityUtils.dp(21) above and below. It then adds a full-width divider
	 * DensityUtils.dp(2) tall in grey_3. Rows go into formLayout in call order, so the summary
	 * follows the order of calls in onCreate.
	 */
	public final void addFormRow(CharSequence formText) {
		TextView formTextView = new TextView(this);
		formTextView.setText(formText);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(DensityUtils.dp(16), DensityUtils.dp(21), 0, DensityUtils.dp(21));
		formTextView.setLayoutParams(layoutParams);
		formTextView.setTextColor(getResources().getColor(R.color.grey_6));
		formTextView.setTextSize(16);
		formTextView.setLayoutParams(layoutParams);
		formLayout.addView(formTextView);
		View delimiter = new View(this);
		delimiter.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp(2)));
		delimiter.setBackgroundColor(getResources().getColor(R.color.grey_3));
		formLayout.addView(delimiter);
	}

	@Override
	public final void onDestroy() {
		// The presenter is still null if onCreate stopped before building it. Clearing its fields
		// leaves it with no path to this destroyed activity or to the server.
		if (presenter != null) {
			presenter.activity = null;
			presenter.server = null;
		}
		super.onDestroy();
	}
}
