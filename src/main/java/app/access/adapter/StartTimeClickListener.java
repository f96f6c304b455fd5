/*
 * Routes taps from many unrelated screens through one View.OnClickListener. The action number
 * chosen at construction picks a branch. The target is cast to the screen, fragment, holder or
 * handler that branch expects. A branch reads input fields or state from its target, then posts an
 * event, calls a method on the target, starts an activity, or sends a request whose reply goes to
 * a callback. Pairing an action with a target of another type throws ClassCastException on the
 * first tap, and unknown action numbers do nothing.
 */
package app.access.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteNewGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSuccessActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteNewGuestJson;
import br.com.taldator.braletia.accessManagement.entity.CreateInviteOneDayJson;
import br.com.taldator.braletia.accessManagement.entity.EventTimeLongDateJson;
import br.com.taldator.braletia.accessManagement.entity.EventTimeOneDayJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteOneDayParametersVo;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.snackbar.Snackbar;

import framework.exception.ValidateException;

import reservation.ReservationCalendarHandler;
import app.core.AppVersionProvider;
import app.invite.CreateInviteNewGuestCallback;
import app.invite.CreateInviteNewGuestController;
import app.invite.CreateInviteOneDayCallback;
import app.invite.CreateInviteOneDayContext;
import app.listeners.DismissClickListener;
import app.listeners.DoorListFragment;
import app.listeners.FragmentActionClickListener;
import app.listeners.TestLockClickListener;
import app.lock.holder.UserHolder;
import records.PlacesConfigRealm;
import records.TransferRecord;

import java.util.Calendar;
import java.util.TimeZone;
import com.google.gson.Gson;

public final class StartTimeClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 12 are handled, and any other value falls to the
     * default.
     */
    public final int action;
    /**
     * Held as Object and cast in each branch, so the creator must pass the type that the chosen
     * action expects.
     */
    public final Object target;

    public StartTimeClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        Object target = this.target;
        switch (action) {
            case 0: {
                // The holder's bound item must be a PlacesConfigRealm; it is wrapped in a UserHolder and
                // passed to ac.c_2.b().e.
                SmartlockItemHolder holder = (SmartlockItemHolder) target;
                UserHolder userHolder = new UserHolder((PlacesConfigRealm) holder.item);
                org.greenrobot.eventbus.EventBus.getDefault().post(userHolder);
                return;
            }
            case 1: {
                CreateInviteCheckinSelfRegistrationActivity activity = (CreateInviteCheckinSelfRegistrationActivity) target;
                activity.showEmailDialog(null);
                return;
            }
            case 2: {
                CreateInviteDefineDateTimeOneDayActivity activity = (CreateInviteDefineDateTimeOneDayActivity) target;
                // The loading message is shown before the request is built, and this branch does
                // not hide it again.
                activity.showLoading("Verificando Informa\u00e7\u00f5es...");
                CreateInviteParametersVo parametersVo = activity.inviteParameters;
                // Builds the one-day part from the date and time fields as raw text, with
                // whole-day always false. It is attached to the shared invite parameters before
                // the request JSON is produced from them.
                CreateInviteOneDayParametersVo oneDayParametersVo = new CreateInviteOneDayParametersVo();
                oneDayParametersVo.setDay(activity.dateInput.getText().toString());
                oneDayParametersVo.setWholeDay(Boolean.FALSE);
                oneDayParametersVo.setStartTime(activity.startTimeInput.getText().toString());
                oneDayParametersVo.setEndTime(activity.endTimeInput.getText().toString());
                parametersVo.setCreateInviteOneDayParametersVo(oneDayParametersVo);
                CreateInviteOneDayContext controller = activity.presenter;
                CreateInviteOneDayJson json = activity.inviteParameters.toCreateInviteOneDayJson();
                // The stored user supplies the token and the numeric id, which is sent as a
                // string; for example, id 42 becomes "42".
                UserJson user = controller.repository.loadUser();
                String mobileToken = user.getMobileToken();
                String userId = String.valueOf(user.getId());
                // Asynchronous: enqueue returns at once, and CreateInviteOneDayCallback receives
                // the reply with the same controller.
                controller.server.createInviteOneDay(mobileToken, userId, json).enqueue(new CreateInviteOneDayCallback(controller));
                return;
            }
            case 3: {
                CreateInviteNewGuestActivity activity = (CreateInviteNewGuestActivity) target;
                CreateInviteNewGuestJson json = new CreateInviteNewGuestJson();
                json.setFirstName(activity.firstNameInput.getText().toString());
                json.setLastName(activity.lastNameInput.getText().toString());
                // The phone is sent with +55 in front of the typed text, so typing 123 sends
                // +55123.
                json.setPhone("+55" + activity.phoneInput.getText().toString());
                json.setEmail(activity.emailInput.getText().toString());
                json.setPlaceAlias(activity.placeAlias);
                json.setCpf(activity.cpfInput.getText().toString());
                // Validation runs on the fully built JSON, with the screen's cpfRequired flag
                // passed along. On failure the message is shown and the branch returns, so no
                // request is sent.
                try {
                    CreateInviteNewGuestController.validate(json, activity.cpfRequired);
                } catch (ValidateException e) {
                    activity.showError(e.getMessage());
                    return;
                }
                CreateInviteNewGuestController controller = activity.presenter;
                UserJson user = controller.repository.loadUser();
                String mobileToken = user.getMobileToken();
                String userId = String.valueOf(user.getId());
                // Reached only after validation passes; CreateInviteNewGuestCallback handles the
                // reply.
                controller.server.createInviteNewGuest(mobileToken, userId, json).enqueue(new CreateInviteNewGuestCallback(controller));
                return;
            }
            case 4: {
                CreateInviteSelectGuestActivity activity = (CreateInviteSelectGuestActivity) target;
                // Opens the new-guest screen and passes two extras: the alias of the selected
                // place config and the cpfRequired setting from the chosen invite type's check-in
                // data.
                Intent intent = new Intent(activity, CreateInviteNewGuestActivity.class);
                intent.putExtra("placeAlias", activity.parameters.getSelectedPlaceConfig().getAlias());
                intent.putExtra("cpfRequired", activity.parameters.getSelectInviteType().loadCheckinJson().getCpfRequired());
                activity.startActivity(intent);
                return;
            }
            case 5: {
                CreateInviteSuccessActivity activity = (CreateInviteSuccessActivity) target;
                activity.finish();
                return;
            }
            case 6: {
                CreateTtlockSmartlockPasswordActivity activity = (CreateTtlockSmartlockPasswordActivity) target;
                // Opens the picker bound to the end-time field; cases 8 and 11 do the same for a
                // start-time field on other screens.
                activity.showTimePicker(activity.endTimeInput);
                return;
            }
            case 7: {
                DoorListFragment fragment = (DoorListFragment) target;
                // The device choice is offered only when connected; offline, a short Snackbar
                // appears on the fragment's root view instead.
                if (AppVersionProvider.isConnected(fragment.requireContext())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.context);
                    builder.setTitle(fragment.getResources().getString(R.string.choose_device_to_create));
                    // Smartlock takes the negative slot, Gateway the neutral slot and cancel the
                    // positive slot; the first two listeners receive the fragment.
                    builder.setNegativeButton("Smartlock", new TestLockClickListener(fragment));
                    builder.setNeutralButton("Gateway", new FragmentActionClickListener(fragment));
                    builder.setPositiveButton(fragment.getResources().getString(R.string.button_cancel), new DismissClickListener());
                    builder.show();
                } else {
                    Snackbar.make(fragment.rootView, fragment.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
            case 8: {
                EditInviteDefineDateTimeOneDayActivity activity = (EditInviteDefineDateTimeOneDayActivity) target;
                activity.pickTime(activity.startTimeField);
                return;
            }
            case 9: {
                InviteDetailsActivity activity = (InviteDetailsActivity) target;
                // Calendar entries are offered only for one_day and long_date_guest events; any
                // other date type gets a message instead.
                if (!"one_day".equals(activity.event.getDateType())
                        && !"long_date_guest".equals(activity.event.getDateType())) {
                    activity.showMessage("N\u00e3o \u00e9 poss\u00edvel criar uma agenda deste evento");
                } else {
                    Calendar calendar = Calendar.getInstance();
                    TimeZone zone = TimeZone.getDefault();
                    Gson converter = new Gson();
                    // Builds an EDIT intent typed as a single calendar event item, with title,
                    // location and description taken from the invite.
                    Intent intent = new Intent("android.intent.action.EDIT");
                    intent.setType("vnd.android.cursor.item/event");
                    intent.putExtra("title", activity.event.getName());
                    intent.putExtra("allDay", false);
                    intent.putExtra("eventLocation", activity.event.getAreasGroupName());
                    intent.putExtra("description", activity.event.getShareMessage());
                    // Only the first time entry is used, so the list must not be empty. The entry
                    // is written to JSON and parsed back so it can be read as the typed class that
                    // matches the date type.
                    String timeJson = converter.toJson(activity.event.getTimes().get(0));
                    if ("one_day".equals(activity.event.getDateType())) {
                        EventTimeOneDayJson time = (EventTimeOneDayJson) converter.fromJson(timeJson, EventTimeOneDayJson.class);
                        // one_day times are passed through unchanged.
                        intent.putExtra("beginTime", time.getStartDatetime());
                        intent.putExtra("endTime", time.getEndDatetime());
                    } else if ("long_date_guest".equals(activity.event.getDateType())) {
                        EventTimeLongDateJson time = (EventTimeLongDateJson) converter.fromJson(timeJson, EventTimeLongDateJson.class);
                        // Shift the stored dates from local time back to UTC
                        calendar.setTimeInMillis(time.getStartDate());
                        // The zone offset in effect at each date is subtracted. In a UTC-3 zone
                        // without DST the offset is -10,800,000 ms, so begin lands 3 hours
                        // after the stored start.
                        long begin = calendar.getTimeInMillis() - zone.getOffset(calendar.getTimeInMillis());
                        // The end date gets its own offset, looked up at that instant, so start
                        // and end can differ in offset when a DST change falls between them.
                        calendar.setTimeInMillis(time.getEndDate());
                        long end = calendar.getTimeInMillis() - zone.getOffset(calendar.getTimeInMillis());
                        intent.putExtra("beginTime", begin);
                        intent.putExtra("endTime", end);
                    }
                    activity.startActivity(intent);
                }
                return;
            }
            case 10: {
                ReservationCalendarHandler handler = (ReservationCalendarHandler) target;
                Context context = handler.context;
                try {
                    // Inserts the reservation through the calendar provider's Events URI. The
                    // record's times are multiplied by 1000, so 90 becomes 90,000 ms.
                    context.startActivity(new Intent("android.intent.action.INSERT")
                            .setData(CalendarContract.Events.CONTENT_URI)
                            .putExtra("title",
                            "Reserva em " + ((TransferRecord) handler.item).getPlace().getName() + ": " + ((TransferRecord) handler.item).getDescription())
                            .putExtra("eventLocation", ((TransferRecord) handler.item).getPlace().getName())
                            .putExtra("description", ((TransferRecord) handler.item).getDescription())
                            .putExtra("beginTime", ((TransferRecord) handler.item).getStartTime().longValue() * 1000L)
                            .putExtra("endTime", ((TransferRecord) handler.item).getEndTime().longValue() * 1000L));
                } catch (Exception e) {
                    // Any exception while building or starting the intent ends here with a long
                    // toast; this includes no app handling the intent or a null field in the
                    // record.
                    Toast.makeText(context, R.string.no_calendar_app_found, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 11: {
                CreateReservationStep3Activity activity = (CreateReservationStep3Activity) target;
                activity.showTimePicker(activity.startTimeField);
                return;
            }
            case 12: {
                RegisterPhotoActivity activity = (RegisterPhotoActivity) target;
                // The flag is cleared first, so it is already set whether the gallery opens now or
                // only after permission is asked.
                activity.fromCamera = false;
                // The gallery opens only when both storage permissions are granted; if either is
                // missing, both are requested together.
                if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                        && androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    activity.pickFromGallery();
                } else {
                    // 1010 is the request code that the activity's permission-result callback
                    // receives for this request.
                    androidx.core.app.ActivityCompat.requestPermissions(activity,
                            new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, 1010);
                }
                return;
            }
            default:
                return;
        }
    }
}
