/*
 * Serves as one click listener for many screens and rows: the action code given at construction
 * picks a branch in onClick, and that branch casts target to the one holder or activity type it
 * expects, so a wrong pairing throws ClassCastException on the first click. Row branches wrap the
 * row's item in an event and post it on the default EventBus; screen branches call a method on the
 * activity, open another activity or an external page, add a calendar event, or submit an invite
 * or reservation request. No state is kept besides the two fields.
 */
package app.access.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.view.View;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteNewGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSuccessActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteGuestListActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayTimeJson;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDataJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteLongDateParametersVo;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteOneDayParametersVo;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep2Activity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.reservationManagment.entity.GroupJson;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;
import br.com.taldator.braletia.userManagement.boundary.RegisterConfirmationActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.snackbar.Snackbar;

import java.util.Calendar;

import app.core.CommonUtils;
import app.invite.EditInviteOneDayContext;
import app.invite.EditInviteOneDayUpdateCallback;
import app.lock.holder.InviteHolder;
import app.lock.holder.TokenHolder;
import app.reservation.api.ReservationStep3Submitter;
import preferences.PreferenceStore;
import records.PlaceRealm;
import reservation.holder.ReservableUnitJsonBox;
import app.reservation.adapter.ReservableUnitItem;
import util.ByteStringUtils;
import com.google.gson.Gson;

public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; codes with no case make a click do nothing.
     */
    public final int action;
    /**
     * Held as Object and cast per branch, so it must match the type that the action's branch casts
     * to.
     */
    public final Object target;

    public ViewClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        CreateInviteDefineDateTimeOneDayActivity activity3;
        CreateInviteSuccessActivity activity7;
        CreateTtlockSmartlockPasswordActivity activity5;
        EditInviteDefineDateTimeOneDayActivity activity8;
        InviteAddMoreGuestsActivity activity9;
        InviteGuestListActivity activity10;
        ConfigurationActivity configurationActivity;
        CreateReservationStep2Activity activity13;
        CreateReservationStep3Activity activity12;
        RegisterPhotoActivity activity11;
        WelcomeActivity welcomeActivity;
        switch (action) {
            case 0:
                // The holder's current item is taken as the invite-type string and posted as a
                // TokenHolder for whatever subscribes to that event type.
                InviteTypeViewHolder viewHolder = (InviteTypeViewHolder) target;
                String inviteType = (String) viewHolder.item;
                TokenHolder tokenHolder = new TokenHolder(inviteType);
                org.greenrobot.eventbus.EventBus.getDefault().post(tokenHolder);
                return;
            case 1:
                GuestItemHolder dataItem = (GuestItemHolder) target;
                // The row's item must be an InviteDataJson for the cast to succeed.
                InviteHolder inviteHolder = new InviteHolder((InviteDataJson) dataItem.item);
                org.greenrobot.eventbus.EventBus.getDefault().post(inviteHolder);
                return;
            case 2:
                activity3 = (CreateInviteDefineDateTimeOneDayActivity) target;
                // Passes the start-time input to the activity's pickTime.
                activity3.pickTime(activity3.startTimeInput);
                return;
            case 3:
                activity7 = (CreateInviteSuccessActivity) target;
                // Builds a calendar insert intent on CalendarContract.Events.CONTENT_URI; the
                // extra keys are the string values of the CalendarContract and Intent.EXTRA_EMAIL
                // constants, so a calendar app handling the intent can prefill title, place,
                // description, guests and times.
                Intent intent = new Intent("android.intent.action.INSERT");
                intent.setData(CalendarContract.Events.CONTENT_URI);
                intent.putExtra("title", activity7.parameters.getInviteName());
                intent.putExtra("allDay", false);
                intent.putExtra("eventLocation", activity7.parameters.getSelectedPlaceConfig().getName());
                intent.putExtra("description", activity7.parameters.getShareMessage());
                // Addresses are joined with a comma after each one, trailing comma included; e.g.
                // two addresses a and b become "a,b,".
                StringBuilder emailListString = new StringBuilder();
                String selectedInviteType = activity7.parameters.getSelectInviteType().loadCheckinJson().getCheckinType();
                // Hostess check-in types take addresses from the selected guests,
                // self_registration takes the invited emails list, and any other type leaves the
                // list empty.
                switch (selectedInviteType) {
                    case "check_in_hostess_only":
                    case "check_in_hostess_and_guest":
                        for (GuestJson ss : activity7.parameters.getSelectedGuestList()) {
                            // Guests whose email ByteStringUtils.isEmpty reports empty are left
                            // out, so no stray commas appear for them.
                            if (!ByteStringUtils.isEmpty(ss.getEmail())) {
                                emailListString.append(ss.getEmail());
                                emailListString.append(",");
                            }
                        }
                        break;
                    case "self_registration":
                        for (String email : activity7.parameters.getInvitedEmails()) {
                            emailListString.append(email);
                            emailListString.append(",");
                        }
                        break;
                }
                intent.putExtra("android.intent.extra.EMAIL", emailListString.toString());
                // A one_day invite spans its single day from start to end time; any other date
                // type starts at the parsed start datetime and ends at 23:59 on the end date.
                if (activity7.parameters.getSelectedDateType().equals("one_day")) {
                    //programar evento horario inicial e final
                    CreateInviteOneDayParametersVo timeParameter = activity7.parameters.getCreateInviteOneDayParametersVo();
                    Calendar beginTime = ByteStringUtils.calendarFromDayAndTime(timeParameter.getDay(), timeParameter.getStartTime());
                    Calendar endTime = ByteStringUtils.calendarFromDayAndTime(timeParameter.getDay(), timeParameter.getEndTime());
                    intent.putExtra("beginTime", beginTime.getTimeInMillis());
                    intent.putExtra("endTime", endTime.getTimeInMillis());
                } else {
                    //Programar evento dia inicial e final
                    CreateInviteLongDateParametersVo longDateParameter = activity7.parameters.getCreateInviteLongDateParametersVo();
                    Calendar beginTime = ByteStringUtils.parseDate(longDateParameter.getStartDatetime());
                    Calendar endTime = ByteStringUtils.calendarFromDayAndTime(longDateParameter.getEndDatetime(), "23:59");
                    intent.putExtra("beginTime", beginTime.getTimeInMillis());
                    intent.putExtra("endTime", endTime.getTimeInMillis());
                }
                // The intent is started from the success screen without finishing it.
                activity7.startActivity(intent);
                return;
            case 4:
                activity5 = (CreateTtlockSmartlockPasswordActivity) target;
                // Passes the end-date input to the activity's showDatePicker.
                activity5.showDatePicker(activity5.endDateInput);
                return;
            case 5:
                activity8 = (EditInviteDefineDateTimeOneDayActivity) target;
                // Builds a one-day invite from the edit screen: each timestamp combines the date
                // field's text with a time field's text, and place alias, date type and invite
                // type are copied from the loaded event.
                CreateInviteOneDayJson oneDayJson = new CreateInviteOneDayJson();
                CreateInviteOneDayTimeJson oneDayTimeJson = new CreateInviteOneDayTimeJson();
                Calendar startTime = ByteStringUtils.calendarFromDayAndTime(activity8.dateField.getText().toString(), activity8.startTimeField.getText().toString());
                Calendar endTime = ByteStringUtils.calendarFromDayAndTime(activity8.dateField.getText().toString(), activity8.endTimeField.getText().toString());
                oneDayTimeJson.setStartTime(startTime.getTimeInMillis());
                oneDayTimeJson.setEndTime(endTime.getTimeInMillis());
                oneDayJson.setTimeJson(oneDayTimeJson);
                oneDayJson.setPlaceAlias(activity8.eventJson.getPlaceAlias());
                oneDayJson.setDateType(activity8.eventJson.getDateType());
                oneDayJson.setInviteTypeId(activity8.eventJson.getInviteTypeId());
                EditInviteOneDayContext presenter = activity8.presenter;
                // The stored user supplies the mobile token and id sent with the request; a null
                // user throws here.
                UserJson user = presenter.repository.loadUser();
                // The reply is handled by EditInviteOneDayUpdateCallback, which is given the
                // presenter and the json that was sent.
                presenter.server.createInviteOneDay(user.getMobileToken(), String.valueOf(user.getId()), oneDayJson).enqueue(new EditInviteOneDayUpdateCallback(presenter, oneDayJson));
                return;
            case 6:
                activity9 = (InviteAddMoreGuestsActivity) target;
                // Opens the new-guest screen for the event's place with cpfRequired set to false.
                Intent createNewGuest = new Intent(activity9, CreateInviteNewGuestActivity.class);
                createNewGuest.putExtra("placeAlias", activity9.event.getPlaceAlias());
                createNewGuest.putExtra("cpfRequired", false);
                activity9.startActivity(createNewGuest);
                return;
            case 7:
                activity10 = (InviteGuestListActivity) target;
                // The constant-first equals sends a null guest type to the else branch;
                // self_registration guests get the invite dialog with a null argument instead of a
                // new screen.
                if ("self_registration".equals(activity10.event.getGuestType())) {
                    activity10.showInviteDialog(null);
                    return;
                } else {
                    Intent intent2 = new Intent(activity10, InviteAddMoreGuestsActivity.class);
                    intent2.putExtra("EventJson", new Gson().toJson(activity10.event));
                    // The event travels as Gson JSON under EventJson, and request code 1 marks the
                    // result in onActivityResult.
                    activity10.startActivityForResult(intent2, 1);
                    return;
                }
            case 8:
                configurationActivity = (ConfigurationActivity) target;
                // Opens the privacy-policy page through ACTION_VIEW, leaving it to whatever app
                // handles the URL.
                configurationActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.accessapp.example/politica-de-privacidade")));
                return;
            case 9:
                ReservableUnitItem unitItem = (ReservableUnitItem) target;
                // The row's item must be a ReservableUnitJson; it is posted wrapped in a
                // ReservableUnitJsonBox.
                ReservableUnitJsonBox unitJsonBox = new ReservableUnitJsonBox((ReservableUnitJson) unitItem.item);
                org.greenrobot.eventbus.EventBus.getDefault().post(unitJsonBox);
                return;
            case 10:
                activity13 = (CreateReservationStep2Activity) target;
                // Checks run in order: a group spinner with exactly one entry shows the permission
                // error before the group is looked at, a group whose place_id is -1 shows the
                // selection error, and only then are place and group sent as Gson JSON to step 3.
                if (activity13.groupSpinner.getAdapter().getCount() == 1) {
                    activity13.showError(R.string.reservation_permission_need);
                    return;
                } else if (activity13.group.getPlace_id().intValue() == -1) {
                    activity13.showError(R.string.you_must_select_a_reservation_group);
                    return;
                } else {
                    Intent intent3 = new Intent(activity13, CreateReservationStep3Activity.class);
                    Gson jsonEncoder = new Gson();
                    intent3.putExtra("selectedPlace", jsonEncoder.toJson(activity13.place));
                    intent3.putExtra("selectedGroup", jsonEncoder.toJson(activity13.group));
                    activity13.startActivity(intent3);
                    return;
                }
            case 11:
                activity12 = (CreateReservationStep3Activity) target;
                // Passes when plates are off for the group or the plate field holds at least 7
                // characters; e.g. 6 characters with plates on shows the plate error.
                if (!activity12.group.getVehiclePlateEnable() || activity12.vehiclePlateField.length() >= 7) {
                    ReservationStep3Submitter presenter2 = activity12.presenter;
                    String date = activity12.dateField.getText().toString();
                    String startHour = activity12.startTimeField.getText().toString();
                    String endHour = activity12.endTimeField.getText().toString();
                    PlaceRealm place = activity12.place;
                    GroupJson group = activity12.group;
                    try {
                        // The date is read as day/month/year and each time as hour:minute; a
                        // missing part or non-number throws, and the catch shows
                        // reservation_fields_error, as it does for any exception from
                        // requestReservation.
                        String[] spDate = date.split("/");
                        String[] spStartHour = startHour.split(":");
                        String[] spEndHour = endHour.split(":");
                        Calendar init = Calendar.getInstance();
                        init.set(Calendar.DAY_OF_MONTH, Integer.parseInt(spDate[0]));
                        // Calendar months are zero-based, so a month field of 03 becomes MONTH 2.
                        init.set(Calendar.MONTH, Integer.parseInt(spDate[1]) - 1);
                        init.set(Calendar.YEAR, Integer.parseInt(spDate[2]));
                        init.set(Calendar.HOUR_OF_DAY, Integer.parseInt(spStartHour[0]));
                        init.set(Calendar.MINUTE, Integer.parseInt(spStartHour[1]));
                        // Seconds and milliseconds are cleared because getInstance starts from the
                        // current instant, which would otherwise leak into the reservation times.
                        init.set(Calendar.SECOND, 0);
                        init.set(Calendar.MILLISECOND, 0);
                        // finish repeats the same day with the end hour and minute, so start and
                        // end always share one date.
                        Calendar finish = Calendar.getInstance();
                        finish.set(Calendar.DAY_OF_MONTH, Integer.parseInt(spDate[0]));
                        finish.set(Calendar.MONTH, Integer.parseInt(spDate[1]) - 1);
                        finish.set(Calendar.YEAR, Integer.parseInt(spDate[2]));
                        finish.set(Calendar.HOUR_OF_DAY, Integer.parseInt(spEndHour[0]));
                        finish.set(Calendar.MINUTE, Integer.parseInt(spEndHour[1]));
                        finish.set(Calendar.SECOND, 0);
                        finish.set(Calendar.MILLISECOND, 0);
                        presenter2.requestReservation(place, init, finish, group);
                    } catch (Exception e) {
                        presenter2.activity.showError(R.string.reservation_fields_error);
                    }
                } else {
                    // mostra um erro.
                    activity12.showError("Por favor preencha o campo placa veicular corretamente!");
                }
                return;
            case 12:
                activity11 = (RegisterPhotoActivity) target;
                boolean flag = true;
                // A blank path per CommonUtils.isBlank shows the photo error in a short snackbar
                // and clears flag.
                if (CommonUtils.isBlank(activity11.croppedPhotoPath)) {
                    String errorMsg = activity11.getResources().getString(R.string.error_photo);
                    // Without a cropped photo the user
                    // stays on this screen.
                    Snackbar snackbar = Snackbar.make(activity11.finalizeLayout, errorMsg, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    flag = false;
                }
                if (flag) {
                    PreferenceStore.init(activity11);
                    // The cropped photo path is saved under photo_key_shared_pref before leaving,
                    // after PreferenceStore is initialised with this activity.
                    PreferenceStore.Editor preferenceEditor = PreferenceStore.edit("photo_key_shared_pref");
                    preferenceEditor.value = activity11.croppedPhotoPath;
                    preferenceEditor.apply();
                    Intent homeIntent = new Intent(activity11, RegisterConfirmationActivity.class);
                    // completeRegistration is passed on so the confirmation screen receives it;
                    // this screen is then finished so back does not return to it.
                    homeIntent.putExtra("intent_extra_is_complete_registration", activity11.completeRegistration);
                    activity11.startActivity(homeIntent);
                    activity11.finish();
                    // overridePendingTransition must follow startActivity and finish to apply the
                    // slide animation to this switch.
                    activity11.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_right);
                    return;
                }
                return;
            case 13:
                welcomeActivity = (WelcomeActivity) target;
                // Opens the terms-of-use page through ACTION_VIEW.
                welcomeActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.accessapp.example/termos-de-uso")));
                return;
        }
    }
}
