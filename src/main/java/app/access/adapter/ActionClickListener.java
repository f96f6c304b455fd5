/*
 * Routes a click to one of many screen actions, chosen by the integer actionId fixed at
 * construction. The target field is the holder, activity, fragment or handler that the action
 * reads from and acts on. Each case casts target to the one type it expects, so pairing an id with
 * another kind of target throws ClassCastException on click. The actions post a wrapper object on
 * the default EventBus, start an activity, open a picker or dialog, or build a request through a
 * controller reached from the target and enqueue it with a callback that receives that controller.
 */
package app.access.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineNameActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSuccessActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateTtlockSmartlockPasswordActivity;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteActivity;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteAddMoreGuestsActivity;
import br.com.taldator.braletia.accessManagement.boundary.TtlockSmartlockActivity;
import br.com.taldator.braletia.accessManagement.entity.AddGuestInviteJson;
import br.com.taldator.braletia.accessManagement.entity.EventJson;
import br.com.taldator.braletia.accessManagement.entity.EventUpdateJson;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import app.listeners.DateSetListener;
import app.listeners.DismissClickListener;
import app.listeners.TtlockResetConfirmListener;
import app.invite.AddMoreGuestsCallback;
import app.invite.EditInviteCallback;
import app.invite.EditInviteController;
import app.invite.InviteAddMoreGuestsController;
import app.lock.holder.DeviceHolder;
import records.InviteTypeRealm;
import records.LabelRecord;
import records.TransferRecord;
import app.braletia.open.OpenFragment;
import app.reservation.listeners.DatePickerListener;
import reservation.holder.TransferRecordBox;
import reservation.ReservationCalendarHandler;
import base.BaseActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch; 0 to 12 each have their own branch, and any other value falls to
     * default, which finishes the target activity.
     */
    public final int actionId;
    /**
     * Object the chosen branch casts and uses; its required type depends on actionId, e.g. 0 needs
     * an InvitedTypeRowHolder and 12 a RegisterPhotoActivity.
     */
    public final Object target;

    public ActionClickListener(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override public void onClick(View view) {
        switch (actionId) {
            case 0: {
                InvitedTypeRowHolder holder = (InvitedTypeRowHolder) target;
                // Wraps the row's bound item, cast to InviteTypeRealm, in a DeviceHolder and posts
                // it, so EventBus subscribers rather than this listener react to the tapped invite
                // type.
                DeviceHolder deviceHolder = new DeviceHolder((InviteTypeRealm) holder.item);
                EventBus.getDefault().post(deviceHolder);
                break;
            }
            case 1: {
                CreateInviteDefineDateTimeOneDayActivity activity = (CreateInviteDefineDateTimeOneDayActivity) target;
                // Opens the activity's time picker for its end-time field; the activity handles
                // the chosen value.
                activity.pickTime(activity.endTimeInput);
                break;
            }
            case 2: {
                CreateInviteDefineNameActivity activity = (CreateInviteDefineNameActivity) target;
                // The typed name and the notification choice are stored in the shared selection
                // before it is serialized, so the next screen receives them in its
                // createInviteParameters extra.
                String inviteName = activity.nameInput.getText().toString();
                activity.selection.setInviteName(inviteName);
                activity.selection.setSendNotification(activity.notifyCheck.isChecked());
                // The check-in type of the selected invite type picks the next step: both hostess
                // types go to guest selection and self_registration goes to self-registration; any
                // other value starts no activity.
                switch(activity.selection.getSelectInviteType().loadCheckinJson().getCheckinType()) {
                    case "check_in_hostess_only":
                    case "check_in_hostess_and_guest":
                        Intent nextIntent0 = new Intent(activity, CreateInviteSelectGuestActivity.class);
                        // Gson turns the whole selection into JSON so it fits in a String extra;
                        // the receiving activity must read the same key.
                        nextIntent0.putExtra("createInviteParameters", new Gson().toJson(activity.selection));
                        activity.startActivity(nextIntent0);
                        break;
                    case "self_registration":
                        Intent nextIntent1 = new Intent(activity, CreateInviteCheckinSelfRegistrationActivity.class);
                        nextIntent1.putExtra("createInviteParameters", new Gson().toJson(activity.selection));
                        activity.startActivity(nextIntent1);
                        break;
                }
                break;
            }
            case 3: {
                CreateInviteSuccessActivity activity = (CreateInviteSuccessActivity) target;
                int defaultValue = CreateInviteSuccessActivity.DEFAULT_VALUE;
                // ACTION_SEND with the text/plain type carries the invite's share message; a
                // chooser with a null title lets the user pick the sharing app each time.
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, activity.parameters.getShareMessage());
                sharingIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(sharingIntent, null));
                break;
            }
            case 4: {
                CreateTtlockSmartlockPasswordActivity activity = (CreateTtlockSmartlockPasswordActivity) target;
                // Opens the time picker for the start-time field of the password screen.
                activity.showTimePicker(activity.startTimeInput);
                break;

            }
            case 5: {
                EditInviteActivity activity = (EditInviteActivity) target;
                int defaultValue = EditInviteActivity.NONE;
                // The update carries the current name field and the single selected area, which is
                // sent as a one-item id list.
                EventUpdateJson updateJson = new EventUpdateJson();
                updateJson.setName(activity.nameInput.getText().toString());
                // The spinner must have a selected item, because its id is read directly with no
                // check.
                LabelRecord selectedArea = (LabelRecord) activity.areaSpinner.getSelectedItem();
                ArrayList<String> areaIds = new ArrayList<>();
                areaIds.add(selectedArea.getId());
                updateJson.setAreasGroupIds(areaIds);
                EditInviteController presenter = activity.presenter;
                String eventAlias = activity.event.getEventAlias();
                // The stored user supplies the mobile token and id sent with the request, and the
                // event alias names the invite to update; EditInviteCallback receives the
                // presenter to handle the response.
                final UserJson user = presenter.repository.loadUser();
                presenter.server.get53(user.getMobileToken(), String.valueOf(user.getId()), eventAlias, updateJson)
                        .enqueue(new EditInviteCallback(presenter));
                break;
            }
            case 6: {
                EditInviteDefineDateTimeOneDayActivity activity = (EditInviteDefineDateTimeOneDayActivity) target;
                int defaultValue = EditInviteDefineDateTimeOneDayActivity.DEFAULT_VALUE;
                // Today's day, month and year are found by formatting the current Date with three
                // patterns in the default locale and parsing the digits back.
                DateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
                DateFormat monthFormatter = new SimpleDateFormat("MM", Locale.getDefault());
                DateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
                Date date = new Date();
                int day = Integer.parseInt(dateFormat.format(date));
                int month = Integer.parseInt(monthFormatter.format(date));
                int year = Integer.parseInt(yearFormatter.format(date));

                // DatePickerDialog takes a zero-based month, so the 1 to 12 value from the MM
                // pattern is lowered by one: a formatted 03 becomes 2. DateSetListener receives
                // the activity and 2 and handles the picked date.
                DatePickerDialog dialog = new DatePickerDialog(activity,
                        new DateSetListener(activity, 2),
                        year,
                        month - 1,
                        day
                );
                // Setting the minimum to the current instant disables every day before today, so
                // only today or a later day can be chosen.
                dialog.getDatePicker().setMinDate(date.getTime());
                dialog.show();
                break;
            }
            case 7: {
                InviteAddMoreGuestsActivity activity = (InviteAddMoreGuestsActivity) target;
                int defaultValue = InviteAddMoreGuestsActivity.defaultValue;
                // Loading is shown before the empty check, which is why the else branch below has
                // to hide it again.
                activity.showLoading(activity.getString(R.string.add_inviteds));
                InviteAddMoreGuestsController presenter = activity.guestPresenter;
                EventJson event = activity.event;
                ArrayList<GuestJson> selectedGuests = activity.selectedGuests;

                // With no guests selected, no request is sent and the loading message goes.
                if (selectedGuests.size() != 0) {
                    // Only guest ids are sent, in selection order, together with the event alias.
                    AddGuestInviteJson parameters = new AddGuestInviteJson();
                    ArrayList<Long> idList = new ArrayList<>();

                    for (GuestJson guest : selectedGuests) {
                        idList.add(guest.getId());
                    }

                    parameters.setGuestIds(idList);
                    parameters.setEventAlias(event.getEventAlias());
                    final UserJson user = presenter.repository.loadUser();
                    // AddMoreGuestsCallback receives the presenter and handles this request's
                    // response.
                    presenter.server.get51(user.getMobileToken(), String.valueOf(user.getId()), parameters)
                            .enqueue(new AddMoreGuestsCallback(presenter));
                } else {
                    activity.hideLoading();
                }
                break;
            }
            case 8: {
                TtlockSmartlockActivity activity = (TtlockSmartlockActivity) target;
                int defaultCode = TtlockSmartlockActivity.defaultCode;
                // The dialog is built on the activity's activity field. Yes hands the activity to
                // TtlockResetConfirmListener and No uses DismissClickListener, so nothing proceeds
                // unless Yes is pressed.
                android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(activity.activity);
                alertDialog.setTitle(activity.smartlockJson.getName());
                alertDialog.setMessage(activity.getResources().getString(R.string.are_you_sure_you_want_to_delete_this_smartlock));
                alertDialog.setPositiveButton(activity.getString(R.string.yes), new TtlockResetConfirmListener(activity));
                alertDialog.setNegativeButton(activity.getString(R.string.no), new DismissClickListener());
                alertDialog.show();
                break;
            }
            case 9: {
                OpenFragment fragment = (OpenFragment) target;
                int initialState = OpenFragment.INITIAL_STATE;
                // Only tells the fragment's host that sync is done; this branch does nothing else.
                fragment.host.onSyncDone();
                break;
            }
            case 10: {
                ReservationCalendarHandler handler = (ReservationCalendarHandler) target;
                int flag = ReservationCalendarHandler.flag;
                // Follows the same EventBus pattern as case 0: the handler's item, cast to
                // TransferRecord, is posted in a TransferRecordBox.
                TransferRecordBox box = new TransferRecordBox((TransferRecord) handler.item);
                EventBus.getDefault().post(box);
                break;
            }
            case 11: {
                CreateReservationStep3Activity activity = (CreateReservationStep3Activity) target;
                int defaultValue = CreateReservationStep3Activity.DEFAULT_INT;
                // Builds the same today-onward date picker as case 6, but DatePickerListener
                // handles the result for the reservation step.
                DateFormat dateFormat = new SimpleDateFormat("dd", Locale.getDefault());
                DateFormat monthFormatter = new SimpleDateFormat("MM", Locale.getDefault());
                DateFormat yearFormatter = new SimpleDateFormat("yyyy", Locale.getDefault());
                Date date = new Date();
                int day = Integer.parseInt(dateFormat.format(date));
                int month = Integer.parseInt(monthFormatter.format(date));
                int year = Integer.parseInt(yearFormatter.format(date));

                DatePickerDialog dialog = new DatePickerDialog(activity,
                        new DatePickerListener(activity),
                        year,
                        month - 1,
                        day
                );

                dialog.getDatePicker().setMinDate(date.getTime());
                dialog.show();
                break;
            }
            case 12: {
                RegisterPhotoActivity activity = (RegisterPhotoActivity) target;
                // Set before the permission check, so the flag is already true whichever branch
                // runs.
                activity.fromCamera = true;
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    // Without CAMERA permission the system prompt is requested with code 1011, and
                    // the result goes to the activity's permission callback instead of opening the
                    // camera here; with the permission already granted, the camera opens at once.
                    ActivityCompat.requestPermissions(activity,
                            new String[]{Manifest.permission.CAMERA},
                            1011);

                } else {
                    activity.openCamera();
                }
                break;
            }
            default: {
                // Any actionId not listed above ends the target screen, so target must then be a
                // BaseActivity.
                Activity activity = (BaseActivity) target;
                int defaultValue = BaseActivity.DEFAULT_VALUE;
                activity.finish();
                break;
            }
        }
    }
}
