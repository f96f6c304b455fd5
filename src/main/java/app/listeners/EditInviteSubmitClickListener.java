/*
 * Dispatches clicks on the long-date invite edit screen according to an index fixed at
 * construction. Most indexes open a time picker on one of the activity's start fields. Index 1
 * builds an update request from the start and end date fields and the selected weekdays. It copies
 * the place, date type and invite type from the event being edited, and sends the request through
 * the activity's presenter. EditInviteLongDateCallback receives both the context and the same
 * request object.
 */
package app.listeners;

import android.view.View;

import app.invite.EditInviteLongDateCallback;
import app.invite.EditInviteLongDateContext;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeLongDateActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteLongDateTimeJson;
import br.com.taldator.braletia.userManagement.entity.UserJson;
import util.ByteStringUtils;

import java.text.ParseException;
import java.util.Calendar;

public final class EditInviteSubmitClickListener implements View.OnClickListener {

    /**
     * Selects the action: 0 picks fridayStart, 1 submits, 2 picks mondayStart, and any other value
     * picks wednesdayStart.
     */
    public final int index;

    public final EditInviteDefineDateTimeLongDateActivity activity;

    public EditInviteSubmitClickListener(EditInviteDefineDateTimeLongDateActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0:
                this.activity.pickTime(this.activity.fridayStart);
                break;
            case 1:
                final String message = "Verificando Informações...";
                activity.showLoading(message);

                CreateInviteLongDateTimeJson updateLongDateTimeJson = new CreateInviteLongDateTimeJson();

                String startDateTimeStr = activity.startDateField.getText().toString(),
                        endDateTimeStr = activity.endDateField.getText().toString();

                try {
                    // The start text is parsed as given, while the end date is combined with 23:59
                    // to cover the last day; both are stored as epoch milliseconds.
                    Calendar startDateTimeCal = ByteStringUtils.parseDate(startDateTimeStr),
                            endDateTimeCal = ByteStringUtils.calendarFromDayAndTime(endDateTimeStr, "23:59");

                    updateLongDateTimeJson.setStartDatetime(startDateTimeCal.getTimeInMillis());
                    updateLongDateTimeJson.setEndDatetime(endDateTimeCal.getTimeInMillis());

                    updateLongDateTimeJson.setWeekdays(activity.buildWeekdays());
                } catch (ParseException e) {
                    activity.showError("Houve um problema ao editar o convite");
                    return;
                }

                // Only the time part comes from this form; the remaining fields are copied from
                // the activity's eventJson.
                final CreateInviteLongDateJson updateLongDateJson = new CreateInviteLongDateJson();
                updateLongDateJson.setTimeJson(updateLongDateTimeJson);
                updateLongDateJson.setPlaceAlias(activity.eventJson.getPlaceAlias());
                updateLongDateJson.setDateType(activity.eventJson.getDateType());
                updateLongDateJson.setInviteTypeId(activity.eventJson.getInviteTypeId());

                EditInviteLongDateContext editInviteLongDateContext = activity.presenter;
                UserJson userJson = editInviteLongDateContext.repository.loadUser();
                String mobileToken = userJson.getMobileToken(),
                        userId = String.valueOf(userJson.getId());
                // The request is enqueued, so onClick returns before the response arrives.
                editInviteLongDateContext.server.get58(mobileToken, userId, updateLongDateJson)
                        .enqueue(new EditInviteLongDateCallback(editInviteLongDateContext, updateLongDateJson));
                break;
            case 2:
                this.activity.pickTime(this.activity.mondayStart);
                break;
            default:
                this.activity.pickTime(this.activity.wednesdayStart);
                break;
        }
    }
}
