/*
 * Serves as one click listener for many screens: the constructor fixes an action code and a target
 * object, and onClick switches on that code, casts the target to the type the branch expects and
 * acts on it. Branches finish a screen, post a holder wrapping the clicked item on the default
 * EventBus, start another activity with intent extras, open date or time pickers, send a
 * create-invite request, or check connectivity before asking the hosting navigation screen to act.
 * Code and target must be paired correctly, since a target of the wrong type makes the cast fail
 * with a ClassCastException at click time.
 */
package app.core;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import br.com.taldator.braletia.ImageViewActivity;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteCheckinSelfRegistrationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteConfirmationActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.CreateInviteSelectGuestActivity;
import br.com.taldator.braletia.accessManagement.boundary.EditInviteDefineDateTimeOneDayActivity;
import br.com.taldator.braletia.accessManagement.boundary.InviteDetailsActivity;
import br.com.taldator.braletia.accessManagement.entity.GuestJson;
import br.com.taldator.braletia.accessManagement.vo.CreateInviteParametersVo;
import br.com.taldator.braletia.openManagement.boundary.ConfigurationActivity;
import br.com.taldator.braletia.reservationManagment.boundary.CreateReservationStep3Activity;
import br.com.taldator.braletia.reservationManagment.entity.ReservableUnitJson;
import br.com.taldator.braletia.userManagement.boundary.RegisterCPFAndRGActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterCompleteRegistrationCPFAndRGAndEmailActivity;
import br.com.taldator.braletia.userManagement.boundary.RegisterPhotoActivity;
import br.com.taldator.braletia.userManagement.boundary.WelcomeActivity;
import br.com.taldator.braletia.userManagement.entity.UserJson;

import com.google.android.material.snackbar.Snackbar;

import framework.exception.ValidateException;

import app.access.adapter.InviteListAdapter;
import app.access.adapter.GuestViewHolder;
import app.access.adapter.TextRowHolder;
import app.invite.CreateInviteHandler;
import app.invite.ForwardingCallback;
import app.listeners.InviteCreatedByUserFragment;
import app.listeners.OneDayDateSetListener;
import app.lock.holder.GroupHolder;
import app.lock.holder.GuestDataHolder;
import app.lock.holder.ProfileHolder;
import app.braletia.open.NavigationHost;
import app.reservation.adapter.ReservableUnitItem;
import reservation.ReservationCalendarHandler;
import app.reservation.listeners.ReservationsFragment;
import records.DetailRecord;
import records.LabelRecord;
import records.TransferRecord;
import reservation.holder.ReservableUnitJsonHolder;
import reservation.holder.TransferRecordHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import com.google.gson.Gson;

public final class ClickHandler implements View.OnClickListener
{
    /**
     * Picks the branch in onClick: 0 to 16 each have their own case, and any other value falls to
     * the default branch, which expects a WelcomeActivity target.
     */
    public final int action;
    /**
     * The object the chosen branch casts and acts on; held as Object so one listener class can
     * serve activities, fragments and list view holders alike.
     */
    public final Object target;

    public ClickHandler(Object targetInstance, int actionCode)
    {
        this.action = actionCode;
        this.target = targetInstance;
    }
    @Override
    public final void onClick(View v)
    {
        Object view = this.target;
        int code = this.action;
        Intent intent;
        switch (code)
        {
            case 0:
                ImageViewActivity zero = (ImageViewActivity) view;
                // Finishing the activity removes it from the back stack, so the click acts as a
                // close button.
                zero.finish();
                return;
            case 1:
                TextRowHolder one = (TextRowHolder) view;
                // The row's item is cast to the record type each holder wraps; the event goes to
                // whatever is registered on the default EventBus, so the list itself does no
                // navigation here.
                ProfileHolder profileUser = new ProfileHolder(((LabelRecord) one.item));
                org.greenrobot.eventbus.EventBus.getDefault().post(profileUser);
                return;
            case 2:
                InviteListAdapter.CreatedByUserHolder two = (InviteListAdapter.CreatedByUserHolder) view;
                GroupHolder group = new GroupHolder(((DetailRecord) two.item));
                org.greenrobot.eventbus.EventBus.getDefault().post(group);
                return;
            case 3:
                GuestViewHolder three = (GuestViewHolder) view;
                GuestDataHolder dataHolder = new GuestDataHolder(((GuestJson) three.item));
                org.greenrobot.eventbus.EventBus.getDefault().post(dataHolder);
                return;
            case 4:
                CreateInviteCheckinSelfRegistrationActivity four =
                        (CreateInviteCheckinSelfRegistrationActivity) view;
                try
                {
                    // An empty list is rejected before anything is built, so the confirmation
                    // screen is never started without at least one e-mail.
                    ArrayList<String> emails = four.invitedEmails;
                    if (emails.isEmpty())
                    {
                        // Thrown only to reach the catch below, which shows this message through
                        // the activity's error display.
                        throw new ValidateException("\u00c9 necess\u00e1rio informar ao menos um e-mail");
                    }

                    Intent intentFour = new Intent(four, CreateInviteConfirmationActivity.class);
                    // The e-mails are stored in the parameters before serializing, since the Gson
                    // JSON under the createInviteParameters extra is the only data this branch
                    // hands to the next screen.
                    four.inviteParameters.setInvitedEmails(emails);
                    intentFour.putExtra("createInviteParameters",
                    new Gson().toJson(four.inviteParameters));
                    four.startActivity(intentFour);
                }
                catch (ValidateException ex)
                {
                    four.showError(ex.getMessage());
                }
                return;
            case 5:
                CreateInviteConfirmationActivity five = (CreateInviteConfirmationActivity) view;
                // The loading state is shown first; the request below is asynchronous, so its
                // outcome reaches the presenter later through ForwardingCallback.
                five.showLoading("Criando Convite");
                CreateInviteHandler presenter = five.presenter;
                CreateInviteParametersVo parameters = five.inviteParameters;
                // Only the exact type string one_day uses the get44 request with one-day JSON;
                // every other value takes the get48 branch with the long-date JSON.
                if (parameters.getSelectedDateType().equals("one_day"))
                {
                    UserJson user = presenter.repository.loadUser();
                    presenter.server.get44(user.getMobileToken(), String.valueOf(user.getId()),
                            parameters.toCreateInviteOneDayJson()).enqueue(new ForwardingCallback(presenter));
                }
                else
                {
                    try
                    {
                        UserJson user = presenter.repository.loadUser();
                        // Building the long-date JSON can throw ParseException; in that case the
                        // stack trace is printed and get48 is never called.
                        presenter.server.get48(user.getMobileToken(), String.valueOf(user.getId()),
                                parameters.toCreateInviteLongDateJson()).enqueue(new ForwardingCallback(presenter));
                    }
                    catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                }
                return;
            case 6:
                CreateInviteDefineDateTimeOneDayActivity six =
                        (CreateInviteDefineDateTimeOneDayActivity) view;
                // Today's day, month and year are read through three formatters in the default
                // locale, so a day 15 in month 03 gives day 15 and month 3.
                SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd", Locale.getDefault());
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM", Locale.getDefault());
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyy", Locale.getDefault());

                Date date = new Date();

                int day = Integer.parseInt(simpleDateFormat1.format(date));
                int month = Integer.parseInt(simpleDateFormat2.format(date));
                int year = Integer.parseInt(simpleDateFormat3.format(date));

                // DatePickerDialog counts months from 0 while the MM pattern counts from 1, so
                // month 3 is passed as 2; the chosen date goes to OneDayDateSetListener for this
                // activity.
                DatePickerDialog datePicker = new DatePickerDialog(six, new OneDayDateSetListener(six), year, month - 1, day);
                // Using the current instant as the minimum keeps days before today from being
                // picked.
                datePicker.getDatePicker().setMinDate(date.getTime());
                datePicker.show();
                return;
            case 7:
                CreateInviteSelectGuestActivity seven = (CreateInviteSelectGuestActivity) view;
                Intent intentSeven = new Intent(seven, CreateInviteConfirmationActivity.class);
                // With no guest selected the user gets a message and stays on this screen;
                // otherwise the parameters travel as JSON under the same extra key case 4 uses.
                if (seven.parameters.getSelectedGuestList().isEmpty())
                {
                    seven.showMessage(R.string.need_select_invited);
                }
                else
                {
                    intentSeven.putExtra("createInviteParameters",
                            new Gson().toJson(seven.parameters));
                    seven.startActivity(intentSeven);
                }
                return;
            case 8:
                EditInviteDefineDateTimeOneDayActivity eight =
                        (EditInviteDefineDateTimeOneDayActivity) view;
                // Opens the time picker for the end-time field only; the chosen value is handled
                // by the activity's pickTime.
                eight.pickTime(eight.endTimeField);
                return;
            case 9:
                InviteCreatedByUserFragment nine = (InviteCreatedByUserFragment) view;
                // Offline, the click only shows a short snackbar anchored to the floating button
                // and nothing else happens.
                if (AppVersionProvider.isConnected(nine.getContext()))
                {
                    // The host is resolved lazily from the activity and cached on the fragment,
                    // only while the fragment is attached and has an activity; if it stays null,
                    // the click does nothing.
                    if ((nine.host == null) && (nine.isAdded()) && (nine.getActivity() != null))
                    {
                        nine.host = (NavigationHost) nine.getActivity();
                    }
                    if (nine.host != null)
                    {
                        nine.host.showProgress();
                    }
                }
                else
                {
                    Snackbar.make(nine.floatingButton,
                    nine.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                }
                return;
            case 10:
                InviteDetailsActivity ten = (InviteDetailsActivity) view;
                intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The invite's share message goes out as plain text through the system chooser,
                // which has no title because null is passed.
                intent.putExtra("android.intent.extra.TEXT", ten.event.getShareMessage());
                intent.setType("text/plain");
                ten.startActivity(Intent.createChooser(intent, null));
                return;
            case 11:
                ConfigurationActivity eleven = (ConfigurationActivity) view;
                // Opens a fixed web page in whatever app handles ACTION_VIEW for web links; the
                // default branch does the same with another page.
                intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("http://www.doorapp.example/termos-de-uso"));
                eleven.startActivity(intent);
                return;
            case 12:
                ReservableUnitItem twelve = (ReservableUnitItem) view;
                ReservableUnitJsonHolder jsonHolder = new ReservableUnitJsonHolder(
                        ((ReservableUnitJson) twelve.item));
                org.greenrobot.eventbus.EventBus.getDefault().post(jsonHolder);
                return;
            case 13:
                ReservationCalendarHandler thirteen = (ReservationCalendarHandler) view;
                TransferRecordHolder transferHolder = new TransferRecordHolder(((TransferRecord) thirteen.item));
                org.greenrobot.eventbus.EventBus.getDefault().post(transferHolder);
                return;
            case 14:
                CreateReservationStep3Activity fourteen = (CreateReservationStep3Activity) view;
                // Same pattern as case 8, here for the reservation step's end-time field.
                fourteen.showTimePicker(fourteen.endTimeField);
                return;
            case 15:
                ReservationsFragment fifteen = (ReservationsFragment) view;
                // Unlike case 9, requireContext throws if the fragment is not attached, and a
                // reachable host is asked to retry instead of showing progress.
                if (AppVersionProvider.isConnected(fifteen.requireContext()))
                {
                    if ((fifteen.host == null) && (fifteen.isAdded()) && (fifteen.getActivity() != null))
                    {
                        fifteen.host = (NavigationHost) fifteen.getActivity();
                    }
                    if (fifteen.host != null)
                    {
                        fifteen.host.onRetry();
                    }
                }
                else
                {
                    Snackbar.make(fifteen.fab, fifteen.getResources().getString(R.string.no_internet_connection), Snackbar.LENGTH_SHORT).show();
                }
                return;
            case 16:
                RegisterPhotoActivity sixteen = (RegisterPhotoActivity) view;
                // Back navigation from the photo step returns to the complete-registration form
                // when that flag is set, otherwise to the CPF and RG form; both get
                // is_from_back_intent_extra set true.
                if (sixteen.completeRegistration)
                {
                    Intent complete = new Intent(sixteen,
                            RegisterCompleteRegistrationCPFAndRGAndEmailActivity.class);
                    complete.putExtra("is_from_back_intent_extra", true);
                    complete.putExtra("intent_extra_is_complete_registration", sixteen.completeRegistration);
                    sixteen.startActivity(complete);
                }
                else
                {
                    Intent created = new Intent(sixteen, RegisterCPFAndRGActivity.class);
                    created.putExtra("is_from_back_intent_extra", true);
                    sixteen.startActivity(created);
                }
                // The slide animation is applied after startActivity, and finish then removes the
                // photo screen so back does not return to it.
                sixteen.overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_from_left);
                sixteen.finish();
                return;
            default:
                WelcomeActivity seventeen = (WelcomeActivity) view;
                intent = new Intent("android.intent.action.VIEW", Uri.parse("http://www.doorapp.example/politica-de-privacidade"));
                seventeen.startActivity(intent);
        }
    }
}
