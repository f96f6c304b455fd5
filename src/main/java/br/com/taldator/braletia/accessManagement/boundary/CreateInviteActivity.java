/*
 * Runs the screen for creating or editing an invite. It fills a place and area-group spinner from
 * locally stored places, shows the invite's schedule as stacked rows, and reports server outcomes
 * through dialogs and snackbars. onCreate chooses between create and edit mode by whether the
 * invite extra is present, builds the presenter, and hands this activity to every click listener.
 * A schedule arrives either from the edited invite or through onActivityResult; each path sets one
 * of the four schedule fields, clears the other three and calls the matching show method. Save and
 * delete outcomes come back as integer codes, and their handlers close the progress dialog before
 * either finishing or keeping the screen open.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.PlaceAreaGroupSpinnerItem;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;
import br.com.taldator.braletia.braletiaManagement.BraletiaServer;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.MonthlyJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeklyJson;

import com.google.android.material.snackbar.Snackbar;

import app.core.CommonUtils;
import app.access.adapter.InviteLabelAdapter;
import app.access.adapter.PlaceAreaGroupAdapter;
import app.listeners.CreateInviteBackClickListener;
import app.listeners.CreateInviteSaveListener;
import app.listeners.DeleteInviteClickListener;
import app.listeners.CreateInviteView;
import app.invite.InviteFragmentHolder;
import network.RetrofitFactory;
import app.util.UrlUtils;
import io.realm.RealmResults;
import io.realm.RealmList;
import records.PlaceRealm;
import records.TimedRecord;
import records.CounterRecord;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import app.listeners.DialogDismissListener;
import app.listeners.DayOfMonthComparator;
import app.listeners.WeekdayComparator;

public class CreateInviteActivity extends AppCompatActivity implements CreateInviteView {

    /**
     * Request code checked in onActivityResult; only a result for this code with RESULT_OK changes
     * the schedule.
     */
    final static int REQUEST_ID = 1;

    public InviteFragmentHolder presenter;

    public RelativeLayout inviteLayout;
    public RelativeLayout inviteDateLayout;

    public TextView titleText;
    public TextView inviteButton;
    public TextView inviteDateText;
    public TextView excludeText;
    public TextView emailLabel;

    public ImageView backButton;

    public Spinner identificationSpinner;
    public Spinner placeSpinner;

    public EditText emailField;
    public EditText observationField;

    /**
     * Kind of schedule shown; it stays NONE until a date is picked or the edited invite's type is
     * read.
     */
    public InviteDateType dateType = InviteDateType.NONE;

    public Switch receiveNotificationSwitch;
    public Switch sendPasswordSwitch;

    public boolean isEditing = false;
    /**
     * Starts false and becomes true once any loaded place reports isFlagged; nothing in this class
     * sets it back to false.
     */
    public boolean canInviteAnyDate = false;
    /**
     * False only for an edited invite that is not pending; in that case the e-mail field shows the
     * invitee's name.
     */
    public boolean isPendingInvite = true;

    /**
     * Schedule holders: every path that fills one of these four nulls the other three, so the
     * filled one matches dateType.
     */
    public OneDayJson oneDayInvite;
    public MonthlyJson monthlyInvite;
    public ExtendedDateJson extendedPeriodInvite;
    public WeeklyJson weeklyInvite;
    public InviteJson editingInvite;

    public ArrayList<String> stringItems;

    /**
     * Null whenever no saving dialog is held; showLoading and dismissProgressDialog both keep to
     * this rule.
     */
    public ProgressDialog progressDialog;

    /**
     * Inflates one label/value row into inviteDateLayout, places it BELOW aboveViewId, and returns
     * its new id and height so callers can chain the next row under it and add up the heights. The
     * row is inflated against the layout without being attached, so it gets layout params from its
     * XML; its height is read from those params before addView replaces them with
     * MATCH_PARENT/WRAP_CONTENT params.
     */
    public final InviteDateRow addDateRow(int aboveViewId, String label, String value) {
        View inviteDateDataElement = LayoutInflater.from(this).inflate(R.layout.invite_date_data_element, inviteDateLayout, false);
        // The next row's BELOW rule refers to this id, so each row needs its own; rows inflated
        // from the same layout file would otherwise share one id or have none.
        inviteDateDataElement.setId(View.generateViewId());

        TextView title = inviteDateDataElement.findViewById(R.id.tv_title);
        TextView subtitle = inviteDateDataElement.findViewById(R.id.tv_subtitle);

        title.setText(label);
        subtitle.setText(value);

        RelativeLayout.LayoutParams oneDayParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        oneDayParams.addRule(RelativeLayout.BELOW, aboveViewId);
        int viewId = inviteDateDataElement.getId();
        int height = inviteDateDataElement.getLayoutParams().height;
        inviteDateLayout.addView(inviteDateDataElement, oneDayParams);
        return new InviteDateRow(viewId, height);
    }

    /**
     * Maps a save outcome code to feedback, with isEditing choosing only between create and edit
     * wording. Code 0 shows a success snackbar, sets result 567 and finishes. Code 6 shows a plain
     * alert and leaves the screen open. Codes 1, 10, 11 and any other value show a dialog that
     * finishes with 567 when OK is tapped.
     */
    public final void handleSaveResult(int result, boolean isEditing){
        // Runs before the switch so the saving dialog is never left on top of the result dialog or
        // the finishing screen.
        dismissProgressDialog();
        switch (result){
            case 11:
                if (!isEditing){
                    showFinishingDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.invite_creation_not_allowed_for_this_place));
                } else {
                    showFinishingDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.invite_edition_not_allowed_for_this_place));
                }
                break;
            default:
                showFinishingDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_generic_message));
                break;
            case 6:
                if (!isEditing){
                    showAlertDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.invite_creation_not_allowed_for_this_time));
                } else {
                    showAlertDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.invite_edition_not_allowed_for_this_time));
                }
                break;
            case 0:
                if (!isEditing){
                    Snackbar.make(inviteLayout, getResources().getString(R.string.invite_created_successfully), Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(inviteLayout, getResources().getString(R.string.invite_edit_successfully), Snackbar.LENGTH_SHORT).show();
                }
                // This is the same 567 that showFinishingDialog sets, as opposed to the 11 set by
                // cancelAndFinish.
                setResult(567);
                finish();
                break;
            case 10:
                if (!isEditing){
                    showFinishingDialog(getResources().getString(R.string.error_title),
                            getResources().getString(R.string.invite_creation_limit_reached));
                } else {
                    showFinishingDialog(getResources().getString(R.string.error_title),
                            getResources().getString(R.string.invite_edition_limit_reached));
                }
                break;
            case 1:
                if (!isEditing){
                    showFinishingDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.invite_creation_unauthorized));
                } else {
                    showFinishingDialog(getResources().getString(R.string.error_title), getResources().getString(R.string.invite_edit_unauthorized));
                }
                break;
        }

    }

    /**
     * Code 0 confirms the deletion with a snackbar, sets result 567 and finishes. Code 1 and any
     * other code show a finishing dialog with the unauthorized or the generic message.
     */
    public final void handleDeleteResult(int result){
        dismissProgressDialog();

        switch (result){
            case 0:
                Snackbar.make(inviteLayout, getResources().getString(R.string.invite_deleted_successfully), Snackbar.LENGTH_SHORT).show();
                setResult(567);
                finish();
                break;

            case 1:
                showFinishingDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.invite_delete_unauthorized));
                break;

            default:
                showFinishingDialog(getResources().getString(R.string.error_title),
                        getResources().getString(R.string.error_generic_message));
                break;
        }
    }

    /**
     * Renders an extended period as two rows, start above end. Each row holds the date, then " -
     * ", then either the time or the whole-day label.
     */
    public final void showExtendedPeriodDates(){
        // Removes every child after the first so rows from an earlier rendering do not pile up;
        // when only one child exists the count is zero and nothing is removed. The requestLayout
        // at the end makes the new height take effect.
        inviteDateLayout.removeViewsInLayout(1, inviteDateLayout.getChildCount() - 1);

        inviteDateText.setText(getResources().getString(R.string.extended_period));
        String initLabel = getResources().getString(R.string.init);
        String formattedDate = RetrofitFactory.concat(CommonUtils.formatDate(new Date(extendedPeriodInvite.getStartDatetime()), getResources().getConfiguration().locale), " - ");
        // isWholeDay belongs to the whole period, so the start and end rows always use the same
        // style.
        String initValue = (!extendedPeriodInvite.isWholeDay()) ?
                RetrofitFactory.newBuilder(formattedDate).append(CommonUtils.formatMillis(extendedPeriodInvite.getStartDatetime(), getResources().getConfiguration().locale)).toString()
                :
                RetrofitFactory.newBuilder(formattedDate).append(getResources().getString(R.string.entire_day_label)).toString();
        InviteDateRow initRow = addDateRow(inviteDateText.getId(), initLabel, initValue);

        String endLabel = getResources().getString(R.string.end);
        String endDate = RetrofitFactory.concat(CommonUtils.formatDate(new Date(extendedPeriodInvite.getEndDatetime()), getResources().getConfiguration().locale), " - ");
        String endValue = (!extendedPeriodInvite.isWholeDay()) ?
                RetrofitFactory.newBuilder(endDate).append(CommonUtils.formatMillis(extendedPeriodInvite.getEndDatetime(), getResources().getConfiguration().locale)).toString()
                :
                RetrofitFactory.newBuilder(endDate).append(getResources().getString(R.string.entire_day_label)).toString();
        InviteDateRow endRow = addDateRow(initRow.viewId, endLabel, endValue);
        int inviteDateLayoutTotalHeight = initRow.height + endRow.height;
        // The container height is 58dp converted to pixels plus both row heights; for rows of 60
        // and 60 pixels that is the rounded dpToPx(58) plus 120.
        inviteDateLayout.getLayoutParams().height = Math.round(CommonUtils.dpToPx(58, getApplicationContext())) + inviteDateLayoutTotalHeight;
        inviteDateLayout.requestLayout();
    }

    /**
     * Sorts the month entries in place with DayOfMonthComparator, then adds one row per entry,
     * each below the previous one, starting below the heading text.
     */
    public final void showMonthlyDates() {
        inviteDateLayout.removeViewsInLayout(1, inviteDateLayout.getChildCount() - 1);

        inviteDateText.setText(getResources().getString(R.string.monthly_invite_label));
        int totalHeight = 0;
        int idBelow = inviteDateText.getId();
        Collections.sort(monthlyInvite.getDayOfMonthInfos(), new DayOfMonthComparator());
        for (DayOfMonthInfoJson dayOfMonthInfoJson : monthlyInvite.getDayOfMonthInfos()) {
            // An entry without a day of month is described from its weekday and which-weekday
            // values. The text is stored back on the entry with setDateInString and read again
            // just below.
            if (dayOfMonthInfoJson.getDayOfMonth() == null) {
                dayOfMonthInfoJson.setDateInString(CommonUtils.weekDescription(dayOfMonthInfoJson.getWeekday(), dayOfMonthInfoJson.getWhichWeekday(), CreateInviteActivity.this, getResources().getConfiguration().locale));
            } else {
                dayOfMonthInfoJson.setDateInString(getResources().getString(R.string.day_of_month,
                        dayOfMonthInfoJson.getDayOfMonth() + " " + getResources().getString(R.string.from_month)));
            }
            String timePeriod = dayOfMonthInfoJson.getDateInString();
            // Start and end times are added to the start of today in milliseconds, so only the
            // time of day comes from the entry; for example, a start of 32,400,000 ms lands 9
            // hours after today's start.
            long initialDate = CommonUtils.todayStartMillis();
            String text =
                    (!dayOfMonthInfoJson.isWholeDay()) ?
                            RetrofitFactory.newBuilder(RetrofitFactory.concat(CommonUtils.formatDateTime(new Date(dayOfMonthInfoJson.getStartTime() + initialDate), getResources().getConfiguration().locale), " - "))
                                    .append(CommonUtils.formatDateTime(new Date(dayOfMonthInfoJson.getEndTime() + initialDate), getResources().getConfiguration().locale)).toString()
                            : getResources().getString(R.string.entire_day_label);
            InviteDateRow monthlyInviteDateRow = addDateRow(idBelow, timePeriod, text);
            totalHeight += monthlyInviteDateRow.height;
            idBelow = monthlyInviteDateRow.viewId;
        }
        // Same height rule as the other renderings: 58dp plus the summed row heights. An empty
        // entry list leaves only the 58dp.
        inviteDateLayout.getLayoutParams().height = Math.round(CommonUtils.dpToPx(58, getApplicationContext())) + totalHeight;
        inviteDateLayout.requestLayout();

    }

    /**
     * Shows a single row, titled with the invite's date, whose value is the time range or the
     * whole-day label; times are offsets from today's start, as in showMonthlyDates.
     */
    public final void showOneDayDate(){
        inviteDateLayout.removeViewsInLayout(1, inviteDateLayout.getChildCount() - 1);

        inviteDateText.setText(getResources().getString(R.string.one_day_invite_label));
        String timePeriod = CommonUtils.formatDate(new Date(oneDayInvite.getDate()), getResources().getConfiguration().locale);
        long initialDate = CommonUtils.todayStartMillis();
        String text =
                (!oneDayInvite.isWholeDay()) ?
                        RetrofitFactory.newBuilder(RetrofitFactory.concat(CommonUtils.formatDateTime(new Date(oneDayInvite.getStartTime() + initialDate), getResources().getConfiguration().locale), " - "))
                                .append(CommonUtils.formatDateTime(new Date(oneDayInvite.getEndTime() + initialDate), getResources().getConfiguration().locale)).toString()
                        : getResources().getString(R.string.entire_day_label);
        InviteDateRow oneDayRow = addDateRow(inviteDateText.getId(), timePeriod, text);
        inviteDateLayout.getLayoutParams().height = Math.round(CommonUtils.dpToPx(58, getApplicationContext())) + oneDayRow.height;
        inviteDateLayout.requestLayout();
    }

    /**
     * Sorts the weekday entries in place with WeekdayComparator and adds one chained row per
     * entry, titled with the string resource that WeekDaysEnum.getWeekNameByCode returns for its
     * weekday code.
     */
    public final void showWeeklyDates() {
        inviteDateLayout.removeViewsInLayout(1, inviteDateLayout.getChildCount() - 1);

        inviteDateText.setText(getResources().getString(R.string.weekly));
        int totalHeight = 0;
        int idBelow = inviteDateText.getId();
        Collections.sort(weeklyInvite.getWeeDayInfoJsons(), new WeekdayComparator());
        for(WeeDayInfoJson weeDayInfoJson : weeklyInvite.getWeeDayInfoJsons()){
            String timePeriod = getResources().getString(WeekDaysEnum.getWeekNameByCode(weeDayInfoJson.getWeekday()));
            long initialDate = CommonUtils.todayStartMillis();
            String text =
                    (!weeDayInfoJson.isWholeDay()) ?
                            RetrofitFactory.newBuilder(RetrofitFactory.concat(CommonUtils.formatDateTime(new Date(weeDayInfoJson.getStartTime() + initialDate), getResources().getConfiguration().locale), " - "))
                                    .append(CommonUtils.formatDateTime(new Date(weeDayInfoJson.getEndTime() + initialDate), getResources().getConfiguration().locale)).toString()
                            : getResources().getString(R.string.entire_day_label);
            InviteDateRow weeKlyRow = addDateRow(idBelow, timePeriod, text);
            totalHeight += weeKlyRow.height;
            idBelow = weeKlyRow.viewId;
        }
        inviteDateLayout.getLayoutParams().height = Math.round(CommonUtils.dpToPx( 58, getApplicationContext())) + totalHeight;
        inviteDateLayout.requestLayout();
    }

    /**
     * Informational dialog that only closes itself; a touch outside also closes it, and the
     * activity stays open.
     */
    public final void showAlertDialog(String title, String description) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(alertDialog));
        alertDialog.setTitle(title);
        alertDialog.setMessage(description);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * Every message shown here ends the screen: OK sets result 567 and finishes. Touches outside
     * the dialog do not close it.
     */
    public final void showFinishingDialog(String title, String description) {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                setResult(567);
                finish();
            }
        });
        alertDialog.setTitle(title);
        alertDialog.setMessage(description);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Creates the indeterminate saving dialog only when none is held, so repeated calls show a
     * single dialog.
     */
    public final void showLoading(){
        if (progressDialog == null){
            progressDialog = ProgressDialog.show(this, "", getString(R.string.saving_invite), true);

        }
    }

    /**
     * Reports that the invite for this e-mail was not created because the user is blocked; the
     * screen finishes when OK is tapped.
     */
    public final void showBlockedUserError(String userEmail){
        showFinishingDialog(getResources().getString(R.string.not_created_invite),
                getResources().getString(R.string.created_invite_message_blocked_user, userEmail));
    }

    /**
     * isWeb only switches the title between created and edited; the message naming the e-mail is
     * the same either way, and both end in the finishing dialog.
     */
    public final void showCreatedDialog(String email, boolean isWeb){
        if (!isWeb){
            showFinishingDialog(getResources().getString(R.string.created_invite),
                    getResources().getString(R.string.created_invite_message, email));
        } else{
            showFinishingDialog(getResources().getString(R.string.edited_invite),
                    getResources().getString(R.string.created_invite_message, email));
        }
    }

    /**
     * Closes the saving dialog, then shows a connection alert that OK dismisses without finishing,
     * leaving the form as it was.
     */
    public final void showInternetError() {
        dismissProgressDialog();

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getResources().getString(R.string.ok_button), new DialogDismissListener(alertDialog));
        alertDialog.setTitle(getResources().getString(R.string.internet_connection));
        alertDialog.setMessage(getResources().getString(R.string.internet_connection_message));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Ends with result 11, unlike the 567 used after server replies and finishing dialogs.
     */
    public final void cancelAndFinish(){
        setResult(11);
        finish();
    }

    /**
     * Does nothing when no dialog is held. Otherwise it dismisses the dialog and clears the field
     * so the next showLoading creates a new one.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Accepts a picked schedule only for REQUEST_ID with RESULT_OK. It reads the type from
     * INVITE_DATE_TYPE, stores the matching serialized schedule, nulls the other three fields and
     * renders it. Any other type, such as NONE, only resets the heading text and leaves the
     * schedule fields as they were.
     */
    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_ID) {
            if (resultCode == Activity.RESULT_OK) {
                dateType = (InviteDateType) data.getSerializableExtra("INVITE_DATE_TYPE");
                switch (dateType){
                    case ONE_DAY:
                        oneDayInvite = (OneDayJson) data.getSerializableExtra("ONE_DAY_INVITE_DATE");
                        monthlyInvite = null;
                        extendedPeriodInvite = null;
                        weeklyInvite = null;
                        showOneDayDate();
                        break;
                    case MONTHLY:
                        monthlyInvite = (MonthlyJson) data.getSerializableExtra("MONTHLY_INVITE_DATE");
                        oneDayInvite = null;
                        extendedPeriodInvite = null;
                        weeklyInvite = null;
                        showMonthlyDates();
                        break;
                    case EXTENDED_PERIOD:
                        extendedPeriodInvite = (ExtendedDateJson) data.getSerializableExtra("EXTENDED_PERIOD_INVITE_DATE");
                        monthlyInvite = null;
                        oneDayInvite = null;
                        weeklyInvite = null;
                        showExtendedPeriodDates();
                        break;
                    case WEEKLY:
                        weeklyInvite = (WeeklyJson) data.getSerializableExtra("WEEKLY_INVITE_DATE");
                        monthlyInvite = null;
                        oneDayInvite = null;
                        extendedPeriodInvite = null;
                        showWeeklyDates();
                        break;
                    default:
                        inviteDateText.setText(getResources().getString(R.string.invite_date));
                        break;
                }
            }
        }
    }

    /**
     * Order matters here. The edit extra is read before anything else, the spinner adapter is set
     * before the edit branch selects an item, and schedules are restored last because the show
     * methods need inviteDateLayout and inviteDateText already found.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_invite2);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // The presence of the extra alone switches the screen to edit mode; its value is the
        // invite being edited.
        if (getIntent().hasExtra("INVITE_JSON_EXTRA")){
            editingInvite = (InviteJson) getIntent().getSerializableExtra("INVITE_JSON_EXTRA");
            isEditing = true;
        }

        presenter = new InviteFragmentHolder(RetrofitFactory.build(UrlUtils.baseUrl("https://server.example/")).create(BraletiaServer.class),
                this, ((ApplicationApp)getApplication()).realm);

        receiveNotificationSwitch = findViewById(R.id.swt_receive_notification);
        sendPasswordSwitch = findViewById(R.id.swt_send_password);
        titleText = findViewById(R.id.tv_title);
        emailLabel = findViewById(R.id.tv_email);
        excludeText = findViewById(R.id.tv_exclude);
        backButton = findViewById(R.id.iv_back);
        identificationSpinner = findViewById(R.id.sp_identification);
        placeSpinner = findViewById(R.id.sp_place);

        // Places are read inside a write transaction that is committed after the loop. The new
        // PlaceRealm copies are plain objects built outside the Realm, and nothing here copies
        // them into it.
        Realm eventListView = presenter.placesRepo.realm;
        eventListView.beginTransaction();
        RealmResults managedResults = eventListView.where(PlaceRealm.class).findAll();
        ArrayList<PlaceRealm> places = new ArrayList<>();
        RealmList<TimedRecord> eventList = new RealmList<>();
        // Copies each stored profile that has at least one active item into a new PlaceRealm whose
        // tags hold only the active items. Profiles with no active items are skipped.
        for (Iterator it = managedResults.iterator(); it.hasNext(); ){
            PlaceRealm profileRealm = (PlaceRealm) it.next();

            new RealmList<>();
            RealmList<TimedRecord> filteredItems = new RealmList<>();

            for (Iterator<TimedRecord> timedRecordIterator = profileRealm.getItems().iterator(); timedRecordIterator.hasNext();){
                TimedRecord timedRecord = timedRecordIterator.next();
                if (timedRecord.isActive()){
                    filteredItems.add(timedRecord);
                }
            }

            if (filteredItems.size() > 0){
                PlaceRealm profile = new PlaceRealm();
                profile.hidden = profileRealm.isReady();
                profile.priority = profileRealm.getPosition();
                profile.name = profileRealm.getName();
                profile.timestamp = profileRealm.getPlaceId();
                profile.tags = filteredItems;
                profile.ready = profileRealm.isDeleted();
                profile.open = profileRealm.isFlagged();
                profile.subject = profileRealm.getNote();
                profile.domain = profileRealm.getToken();
                profile.region = profileRealm.getSubtitle();
                places.add(profile);
            }

        }
        eventListView.commitTransaction();

        // When no place has an active item, a generic error dialog is shown and its OK finishes
        // the activity. The rest of onCreate still runs, the spinner gets no adapter, and so the
        // edit branch skips place selection.
        if (places.size() > 0){

            ArrayList<PlaceAreaGroupSpinnerItem> items = new ArrayList<>();

            // Placeholder at position 0 with place id -1; an edit selection that matches no item
            // falls back to it.
            PlaceAreaGroupSpinnerItem emptyItem = new PlaceAreaGroupSpinnerItem();
            emptyItem.setPlaceId(-1L);
            emptyItem.setPlaceName(getResources().getString(R.string.place));
            emptyItem.setAreaName(getResources().getString(R.string.area_1));

            items.add(emptyItem);

            for (PlaceRealm place : places){

                // Once a flagged place sets this to true, later places no longer overwrite it.
                if (!canInviteAnyDate) {
                    canInviteAnyDate = place.isFlagged();
                }

                for (TimedRecord areaGroup: place.getItems()){
                    // A group whose isReady is true yields one item per CounterRecord that is not
                    // done, each carrying the group's own id and name, so a group with no such
                    // record yields nothing. Any other group yields exactly one item.
                    if (areaGroup.isReady()){
                        for (CounterRecord area : areaGroup.getItems()){
                            if (!area.isDone()){
                                PlaceAreaGroupSpinnerItem item = new PlaceAreaGroupSpinnerItem();
                                item.setPlaceId(place.getPlaceId());
                                item.setCanInviteAnyDate(place.isFlagged());
                                item.setHasInviteControl(place.isDeleted());
                                item.setAreaGroupId(areaGroup.getId());
                                item.setPlaceName(place.getName());
                                item.setAreaName(areaGroup.getName());
                                items.add(item);
                            }
                        }
                    } else {
                        PlaceAreaGroupSpinnerItem item = new PlaceAreaGroupSpinnerItem();
                        item.setPlaceId(place.getPlaceId());
                        item.setAreaGroupId(areaGroup.getId());
                        item.setPlaceName(place.getName());
                        item.setCanInviteAnyDate(place.isFlagged());
                        item.setHasInviteControl(place.isDeleted());
                        item.setAreaName(areaGroup.getName());
                        items.add(item);
                    }

                }
            }

            // The adapter receives the item list; the edit branch later scans adapter.items to
            // find the invite's position.
            PlaceAreaGroupAdapter placeAreaGroupAdapter = new PlaceAreaGroupAdapter(this, items);

            placeSpinner.setAdapter(placeAreaGroupAdapter);
        }else {
            showFinishingDialog(getResources().getString(R.string.error_title),
                    getResources().getString(R.string.error_generic_message));
        }




        inviteLayout = findViewById(R.id.rl_invite);

        inviteButton = findViewById(R.id.tv_invite);
        emailField = findViewById(R.id.et_email);
        // Edit mode relabels the action, shows the delete text and locks the e-mail field. Create
        // mode hides the delete text with INVISIBLE, so it still takes up its space.
        if (isEditing){
            inviteButton.setText(getResources().getString(R.string.button_save));
            excludeText.setVisibility(View.VISIBLE);
            titleText.setText(getResources().getString(R.string.edit_invite));
            emailField.setEnabled(false);
        }else{
            inviteButton.setText(getResources().getString(R.string.invite));
            excludeText.setVisibility(View.INVISIBLE);
            titleText.setText(getResources().getString(R.string.create_invite));
            emailField.setEnabled(true);
        }
        inviteDateLayout = findViewById(R.id.rl_invite_date);
        inviteDateText = findViewById(R.id.tv_invite_date);

        observationField = findViewById(R.id.et_obs);


        // Each listener is given this activity to call back into; clicks on inviteDateLayout go to
        // InviteDateButtonListener.
        backButton.setOnClickListener(new CreateInviteBackClickListener(this));

        inviteLayout.setOnClickListener(new CreateInviteSaveListener(this));

        excludeText.setOnClickListener(new DeleteInviteClickListener(this));

        inviteDateLayout.setOnClickListener(new InviteDateButtonListener(this));

        if (isEditing){
            if (identificationSpinner.getAdapter() != null){
                // This screen never sets a label adapter, so this state is not supported
                InviteLabelAdapter adapter = (InviteLabelAdapter) identificationSpinner.getAdapter();
                editingInvite.getLabelId();
                throw new NullPointerException();
            }

            // Runs only when the places spinner was filled. editingInvite.getAreasGroup() is
            // dereferenced here, so it must not be null.
            if (placeSpinner.getAdapter() != null){
                PlaceAreaGroupAdapter adapter = (PlaceAreaGroupAdapter) placeSpinner.getAdapter();
                long placeId = editingInvite.getPlaceId();
                long areaGroupId = editingInvite.getAreasGroup().getId();
                // Select the item of the invite's place and area group, or the first item if none matches
                int index = 0;
                int position = 0;
                // For example, items [placeholder, (7,3), (7,4)] with placeId 7 and areaGroupId 4
                // give index 2.
                for (PlaceAreaGroupSpinnerItem item : adapter.items) {
                    if (item.getPlaceId() == placeId && item.getAreaGroupId() == areaGroupId) {
                        index = position;
                        break;
                    }
                    position++;
                }
                placeSpinner.setSelection(index);
            }

            // A non-pending invite shows the name, or the e-mail when the name is blank, and
            // relabels the field as name. A pending invite shows the e-mail under the e-mail
            // label.
            if (!editingInvite.isPending()){
                isPendingInvite = false;
                if (!CommonUtils.isBlank(editingInvite.getName())){
                    emailField.setText(editingInvite.getName());
                } else {
                    emailField.setText(editingInvite.getEmail());
                }
                emailLabel.setText(getResources().getString(R.string.field_name));
            } else{
                isPendingInvite = true;
                emailField.setText(editingInvite.getEmail());
                emailLabel.setText(getResources().getString(R.string.field_email));

            }

            observationField.setText(editingInvite.getObservation());

            // The invite's stored type value is mapped to the enum before choosing which schedule
            // to restore.
            dateType = InviteDateType.getInviteDateType(editingInvite.getDateType());

            receiveNotificationSwitch.setChecked(editingInvite.isToSendNotification());
            sendPasswordSwitch.setChecked(editingInvite.isToSendPassword());

            if (dateType == InviteDateType.ONE_DAY) {
                oneDayInvite = editingInvite.getOneDayJson();
                monthlyInvite = null;
                extendedPeriodInvite = null;
                weeklyInvite = null;
                showOneDayDate();
            } else if (dateType == InviteDateType.MONTHLY) {
                // Monthly and weekly invites carry only their entry lists, so these are wrapped in
                // new schedule objects for the show methods, which sort the lists in place.
                MonthlyJson monthlyJson = new MonthlyJson();
                monthlyJson.setDayOfMonthInfos(editingInvite.getMonthlyJson());
                monthlyInvite = monthlyJson;
                oneDayInvite = null;
                extendedPeriodInvite = null;
                weeklyInvite = null;
                showMonthlyDates();
            } else if (dateType == InviteDateType.EXTENDED_PERIOD) {
                extendedPeriodInvite = editingInvite.getExtendedDateJson();
                monthlyInvite = null;
                oneDayInvite = null;
                weeklyInvite = null;
                showExtendedPeriodDates();
            } else if (dateType == InviteDateType.WEEKLY) {
                WeeklyJson weeklyJson = new WeeklyJson();
                weeklyJson.setWeeDayInfoJsons(editingInvite.getWeeklyJson());
                weeklyInvite = weeklyJson;
                monthlyInvite = null;
                oneDayInvite = null;
                extendedPeriodInvite = null;
                showWeeklyDates();
            } else {
                // Any other type, including NONE, leaves all four schedule fields null and shows
                // the default heading.
                inviteDateText.setText(getResources().getString(R.string.invite_date));
            }

        }
    }

    /**
     * Clears the presenter's view, server and repository references before the activity goes away;
     * the presenter object itself stays in the field.
     */
    @Override
    public final void onDestroy() {
        if (presenter != null) {
            presenter.view = null;
            presenter.server = null;
            presenter.userRepo = null;
            presenter.placesRepo = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (presenter == null){
            presenter = new InviteFragmentHolder(RetrofitFactory.build(UrlUtils.baseUrl("https://server.example/")).create(BraletiaServer.class),
                    this, ((ApplicationApp)getApplication()).realm);
        }
    }
    /**
     * Result of addDateRow: the generated view id that anchors the next row's BELOW rule, and the
     * height added to the container's total.
     */
    public final class InviteDateRow {
        public final int viewId;
        public final int height;
        public InviteDateRow(int viewId, int height) {
            this.viewId = viewId;
            this.height = height;
        }
    }
}
