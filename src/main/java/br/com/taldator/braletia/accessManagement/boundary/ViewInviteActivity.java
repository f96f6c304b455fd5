/*
 * Shows one access invite read-only. onCreate takes the invite, and optionally its place, from the
 * launching intent. It fills display-only spinners and text fields, then builds a list of date
 * rows whose layout depends on the invite's date type. When the screen is opened from a
 * notification, the invite arrives in a notification form and is copied into an InviteJson. If a
 * place extra is also present, that invite is written to local Realm storage with its date records
 * before anything is shown. addDateRow chains each row below the previous one and reports its id
 * and height so onCreate can size dateContainer.
 */
package br.com.taldator.braletia.accessManagement.boundary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.InviteJson;
import br.com.taldator.braletia.accessManagement.entity.InviteJsonFromNotification;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.accessManagement.entity.WeekDaysEnum;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.MonthlyJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeklyJson;

import app.core.CommonUtils;
import app.listeners.BackPressClickListener;
import app.listeners.DayOfMonthComparator;
import app.listeners.WeekdayComparator;
import app.persistence.InviteStore;
import repository.InviteRepository;

import io.realm.Realm;
import io.realm.RealmQuery;

import records.NumberRecord;
import records.IndexRecord;
import records.InviteRealm;
import records.RangeBounds;
import records.OneDayRealm;
import records.PlaceRealm;
import records.TimedRecord;
import records.LinkRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ViewInviteActivity extends AppCompatActivity {

    public ImageView backButton;
    /**
     * Found in onCreate and made non-clickable; holds the identification label text as its only
     * possible entry.
     */
    public Spinner identificationSpinner;
    public Spinner placeSpinner;
    public EditText emailInput;
    public TextView dateLabel;
    public RelativeLayout dateContainer;
    public EditText observationInput;
    public RelativeLayout emailLayout;
    public EditText responsibleInput;
    public TextView responsibleLabel;
    /**
     * Date forms: onCreate assigns one of these from the invite according to its date type and
     * sets the other three to null; for an unrecognised type none is assigned.
     */
    public WeeklyJson weekly;

    public OneDayJson oneDay;
    public MonthlyJson monthly;
    public ExtendedDateJson extendedDate;

    public InviteJson invite;
    public PlaceJson place;

    /**
     * Set from IS_FROM_NOTIFICATION; when true, the invite is rebuilt from the notification extra
     * and the email row is hidden later.
     */
    public boolean fromNotification = false;
    /**
     * Read from NOTIFICATION_TYPE only when fromNotification is true, defaulting to 0; value 1
     * shows the invitee in the responsible field, and any other value shows the host.
     */
    public int notificationType = 0;

    /**
     * Created in the notification path from the application's Realm only if not already set; its
     * store must be an InviteStore, since the save code casts it to reach the Realm.
     */
    public InviteRepository inviteRepository;

    /**
     * Inflates one date row, gives it a fresh view id and places it below anchorViewId in
     * dateContainer, then returns that id with the row's declared height. Callers chain rows by
     * passing the previous row's id as the next anchor, starting from dateLabel's id, so the rows
     * stack in call order. Callers also sum the returned heights to size the container.
     */
    public final DateRowInfo addDateRow(int anchorViewId, String day, String time) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false, so the row gets layout params generated for dateContainer without
        // being added yet; it is added further down with rowLP.
        View roww = inflater.inflate(R.layout.invite_date_data_element,
                dateContainer, false);
        // A unique generated id lets a following row name this one in its RelativeLayout.BELOW
        // rule.
        int generated = View.generateViewId();
        roww.setId(generated);
        final TextView tvDay = roww.findViewById(R.id.tv_title);
        tvDay.setText(day);
        final TextView tvTime = roww.findViewById(R.id.tv_subtitle);
        tvTime.setText(time);

        RelativeLayout.LayoutParams rowLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rowLP.addRule(RelativeLayout.BELOW, anchorViewId);
        int currentId = roww.getId();
        // Read from the inflater-created params before addView installs rowLP, so this is the
        // height declared in the row layout, not the WRAP_CONTENT of rowLP.
        int rowHeight = roww.getLayoutParams().height;

        dateContainer.addView(roww,rowLP);

        return new DateRowInfo(currentId, rowHeight);
    }

    /**
     * Result of addDateRow: id is the anchor for the next row, and height is added into the
     * container height.
     */
    public final class DateRowInfo{
        public final int id;

        public final int height;

        public DateRowInfo(int id, int height) {
            this.id = id;
            this.height = height;
        }
    }

    /**
     * Runs the whole screen setup in one pass: read the extras, optionally persist a notification
     * invite, fill the spinners and fields, build the date rows, then choose what the responsible
     * field shows. Later steps read this.invite without a check, so the intent must supply it
     * through INVITE_JSON_EXTRA or the notification extra.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_invite);
        // Keeps the keyboard closed when the screen opens, even though the screen contains edit
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Both extras are optional here; the notification branch below replaces invite when
        // IS_FROM_NOTIFICATION is true.
        if(this.getIntent().hasExtra("INVITE_JSON_EXTRA")){
            this.invite = (InviteJson) this.getIntent().getSerializableExtra("INVITE_JSON_EXTRA");
        }

        if(this.getIntent().hasExtra("PLACE_JSON_EXTRA")){
            this.place = (PlaceJson) this.getIntent().getSerializableExtra("PLACE_JSON_EXTRA");
        }

        if(this.getIntent().hasExtra("IS_FROM_NOTIFICATION")){
            this.fromNotification = this.getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false);
            if(this.fromNotification){
                this.notificationType = this.getIntent().getIntExtra("NOTIFICATION_TYPE", 0);
                // In the notification case the invite arrives as InviteJsonFromNotification and is
                // copied field by field into a new InviteJson, so the rest of onCreate works with
                // a single type.
                InviteJsonFromNotification inviteJsonFromNotification = (InviteJsonFromNotification) this.getIntent().getSerializableExtra("INVITE_FROM_NOTIFICATION_JSON_EXTRA");
                InviteJson newI = new InviteJson();
                newI.setId(inviteJsonFromNotification.getId());
                newI.setName(inviteJsonFromNotification.getName());
                newI.setPhotoUrl(inviteJsonFromNotification.getPhotoUrl());
                newI.setPlaceId(inviteJsonFromNotification.getPlaceId());
                newI.setEmail(inviteJsonFromNotification.getEmail());
                newI.setLabelId(inviteJsonFromNotification.getLabelId());
                newI.setAreasGroupId(inviteJsonFromNotification.getAreasGroupId());
                newI.setAreasGroup(inviteJsonFromNotification.getAreasGroup());
                newI.setCard(inviteJsonFromNotification.getCard());
                newI.setObservation(inviteJsonFromNotification.getObservation());
                newI.setDateType(inviteJsonFromNotification.getDateType());
                newI.setResponsibleEmail(inviteJsonFromNotification.getResponsibleEmail());
                newI.setPending(inviteJsonFromNotification.isPending());
                newI.setToSendNotification(inviteJsonFromNotification.isToSendNotification());
                newI.setResponsibleName(inviteJsonFromNotification.getResponsibleName());
                newI.setValidityInfo(inviteJsonFromNotification.getValidityInfo());
                newI.setOneDayJson(inviteJsonFromNotification.getOneDayJson());
                newI.setExtendedDateJson(inviteJsonFromNotification.getExtendedDateJson());
                newI.setMonthlyJson(inviteJsonFromNotification.getMonthlyJson());
                newI.setWeeklyJson(inviteJsonFromNotification.getWeeklyJson());
                this.invite = newI;

                if (this.inviteRepository == null) {
                    this.inviteRepository = new InviteRepository(((ApplicationApp) (this.getApplication())).realm);
                }

                // Store the invite received from the notification locally, replacing its previous date records
                InviteRepository repository = this.inviteRepository;
                InviteJson inviteToSave = this.invite;
                PlaceJson placeOfInvite = this.place;
                // Saving needs both the invite and a place from PLACE_JSON_EXTRA; without the
                // place, nothing is written and the invite is only displayed.
                if (inviteToSave != null && placeOfInvite != null) {
                    // All writes go through the repository store's Realm inside one transaction,
                    // which is committed after the invite record is upserted.
                    final Realm storeRealm = ((InviteStore) repository.store).realm;
                    storeRealm.beginTransaction();
                    InviteRealm record = new InviteRealm();
                    record.setId(inviteToSave.getId());
                    record.setName(inviteToSave.getName());
                    record.setPlaceId(inviteToSave.getPlaceId());
                    record.setObservation(inviteToSave.getObservation());
                    // The group id prefers the embedded areas group's id and falls back to
                    // areasGroupId; the place spinner below matches areas by the same rule.
                    if (inviteToSave.getAreasGroup() != null) {
                        record.setGroupId(inviteToSave.getAreasGroup().getId());
                    } else {
                        record.setGroupId(inviteToSave.getAreasGroupId());
                    }
                    record.setEmail(inviteToSave.getEmail());
                    record.setPhotoUrl(inviteToSave.getPhotoUrl());
                    record.setLabelId(inviteToSave.getLabelId());
                    record.setResponsibleEmail(inviteToSave.getResponsibleEmail());
                    // The card flag is stored as false whatever the invite's card value is.
                    record.setCard(false);
                    record.setPending(inviteToSave.isPending());
                    record.setToSendNotification(inviteToSave.isToSendNotification());
                    record.setToSendPassword(inviteToSave.isToSendPassword());
                    record.setResponsibleName(inviteToSave.getResponsibleName());
                    int dateType = inviteToSave.getDateType();

                    // Every kind of date record tied to this invite id is deleted, not just the
                    // current type, so a change of date type leaves no rows of the old kind
                    // behind.
                    RealmQuery<OneDayRealm> oneDayQuery = storeRealm.where(OneDayRealm.class);
                    oneDayQuery.equalTo("invite_id", inviteToSave.getId());
                    oneDayQuery.findAll().deleteAllFromRealm();
                    RealmQuery<NumberRecord> extendedQuery = storeRealm.where(NumberRecord.class);
                    extendedQuery.equalTo("invite_id", inviteToSave.getId());
                    extendedQuery.findAll().deleteAllFromRealm();
                    RealmQuery<RangeBounds> monthlyQuery = storeRealm.where(RangeBounds.class);
                    monthlyQuery.equalTo("invite_id", inviteToSave.getId());
                    monthlyQuery.findAll().deleteAllFromRealm();
                    RealmQuery<LinkRecord> weeklyQuery = storeRealm.where(LinkRecord.class);
                    weeklyQuery.equalTo("invite_id", inviteToSave.getId());
                    weeklyQuery.findAll().deleteAllFromRealm();

                    // Only the record kind matching dateType is recreated; an unknown code creates
                    // none but the invite itself is still saved.
                    if (dateType == InviteDateType.ONE_DAY.getCode()) {
                        int nextId = 1;
                        try {
                            // The new id is the largest existing id plus one; for example, stored
                            // ids 3 and 7 give 8. With no rows, max yields null, intValue throws
                            // NullPointerException, and the catch keeps 1.
                            nextId = storeRealm.where(OneDayRealm.class).max("id").intValue() + 1;
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) {
                            // no records yet, ids start at 1
                        }
                        // The id is given as the primary key at creation; oneDayJson must be
                        // non-null for this date type.
                        OneDayRealm oneDayRecord = storeRealm.createObject(OneDayRealm.class, (long) nextId);
                        oneDayRecord.setWholeDay(inviteToSave.getOneDayJson().isWholeDay());
                        oneDayRecord.setDate(inviteToSave.getOneDayJson().getDate());
                        oneDayRecord.setEndTime(inviteToSave.getOneDayJson().getEndTime());
                        oneDayRecord.setStartTime(inviteToSave.getOneDayJson().getStartTime());
                        oneDayRecord.setInviteId(inviteToSave.getId());
                    } else if (dateType == InviteDateType.EXTENDED_PERIOD.getCode()) {
                        int nextId = 1;
                        try {
                            nextId = storeRealm.where(NumberRecord.class).max("id").intValue() + 1;
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) {
                            // no records yet, ids start at 1
                        }
                        NumberRecord extendedRecord = storeRealm.createObject(NumberRecord.class, (long) nextId);
                        extendedRecord.setStartDatetime(inviteToSave.getExtendedDateJson().getStartDatetime());
                        extendedRecord.setEndDatetime(inviteToSave.getExtendedDateJson().getEndDatetime());
                        extendedRecord.setWholeDay(inviteToSave.getExtendedDateJson().isWholeDay());
                        extendedRecord.setInviteId(inviteToSave.getId());
                    } else if (dateType == InviteDateType.MONTHLY.getCode()) {
                        // The max is queried again on each pass, and queries inside the open write
                        // transaction see objects created earlier in it. So with a stored max of
                        // 7, three entries get ids 8, 9 and 10.
                        for (DayOfMonthInfoJson dayInfo : inviteToSave.getMonthlyJson()) {
                            int nextId = 1;
                            try {
                                nextId = storeRealm.where(RangeBounds.class).max("id").intValue() + 1;
                            } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) {
                                // no records yet, ids start at 1
                            }
                            RangeBounds monthlyRecord = storeRealm.createObject(RangeBounds.class, (long) nextId);
                            monthlyRecord.setWholeDay(dayInfo.isWholeDay());
                            monthlyRecord.setInviteId(inviteToSave.getId());
                            monthlyRecord.setDayOfMonth(dayInfo.getDayOfMonth());
                            monthlyRecord.setStartTime(dayInfo.getStartTime());
                            monthlyRecord.setEndTime(dayInfo.getEndTime());
                            monthlyRecord.setWeekday(dayInfo.getWeekday());
                            monthlyRecord.setWhichWeekday(dayInfo.getWhichWeekday());
                        }
                    } else if (dateType == InviteDateType.WEEKLY.getCode()) {
                        // Same per-entry id scheme as the monthly loop; each weekday entry becomes
                        // its own record.
                        for (WeeDayInfoJson dayInfo : inviteToSave.getWeeklyJson()) {
                            int nextId = 1;
                            try {
                                nextId = storeRealm.where(LinkRecord.class).max("id").intValue() + 1;
                            } catch (ArrayIndexOutOfBoundsException | NullPointerException ignored) {
                                // no records yet, ids start at 1
                            }
                            LinkRecord weekDayRecord = storeRealm.createObject(LinkRecord.class, (long) nextId);
                            weekDayRecord.setWholeDay(dayInfo.isWholeDay());
                            weekDayRecord.setInviteId(inviteToSave.getId());
                            weekDayRecord.setStartTime(dayInfo.getStartTime());
                            weekDayRecord.setEndTime(dayInfo.getEndTime());
                            weekDayRecord.setWeekday(dayInfo.getWeekday());
                        }
                    }
                    // dateType is set last, after the date records exist; copyToRealmOrUpdate then
                    // inserts the invite or replaces the stored one with the same primary key.
                    record.setDateType(dateType);
                    storeRealm.copyToRealmOrUpdate(record);
                    storeRealm.commitTransaction();
                }
            }
        }

        final TextView screenTitle = findViewById(R.id.tv_title);
        final TextView excludeButton = findViewById(R.id.tv_exclude);
        this.backButton = findViewById(R.id.iv_back);
        this.identificationSpinner = findViewById(R.id.sp_identification);
        // Both spinners are display-only: they are made non-clickable and given a single entry
        // each.
        this.identificationSpinner.setClickable(false);
        this.placeSpinner = findViewById(R.id.sp_place);
        this.placeSpinner.setClickable(false);
        final RelativeLayout inviteButtonLayout = findViewById(R.id.rl_invite);
        final TextView inviteButton = findViewById(R.id.tv_invite);
        this.emailInput = findViewById(R.id.et_email);
        this.dateContainer = findViewById(R.id.rl_invite_date);
        this.dateLabel = findViewById(R.id.tv_invite_date);
        this.observationInput = findViewById(R.id.et_obs);
        this.responsibleInput = findViewById(R.id.et_responsible);
        this.emailLayout = findViewById(R.id.rl_email);
        this.responsibleLabel = findViewById(R.id.tv_responsible);

        // The back arrow delegates to BackPressClickListener, bound to this activity.
        this.backButton.setOnClickListener(new BackPressClickListener(this));

        Realm realm = ((ApplicationApp) (this.getApplication())).realm;
        List<String> spinnerArray = new ArrayList<String>();

        IndexRecord idField = null;

        // The identification label is looked up by its internalCode, which equals the invite's
        // labelId. Its text becomes the only spinner entry. Only the schema migration from the
        // older version leaves labels in Realm, so on a fresh install there is none to show.
        long idNew = this.invite.getLabelId();

        // The lookup runs between begin and commit on the application's Realm; no object is
        // changed.
        realm.beginTransaction();
        RealmQuery<IndexRecord> queryIndex = realm.where(IndexRecord.class);
        queryIndex.equalTo("internalCode", idNew);
        idField = queryIndex.findFirst();
        realm.commitTransaction();
        // When no label matches, the adapter gets an empty list and the spinner shows nothing.
        if (idField != null) spinnerArray.add(idField.getText());

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item, spinnerArray);

        this.identificationSpinner.setAdapter(adapter);

        realm = ((ApplicationApp) (this.getApplication())).realm;
        spinnerArray = new ArrayList<String>();

        PlaceRealm profileNew = null;
        // The place is resolved through PlaceRealm.remoteId, which matches the invite's placeId.
        long placeId = this.invite.getPlaceId();

        realm.beginTransaction();
        RealmQuery<PlaceRealm> query = realm.where(PlaceRealm.class);
        // findFirst takes the first match; with no matching place, profileNew is null and the
        // label below stays empty.
        query.equalTo("remoteId", placeId);
        profileNew = query.findFirst();
        realm.commitTransaction();



        // The label starts as the place name. When one of the place's items has the invite's group
        // id, it becomes the name, a dash and the item name; for example, place "Tower A" with
        // matching item "Garage" gives "Tower A - Garage". The break means only the first match is
        // used.
        String placeDefaultLabel = profileNew != null ? profileNew.getName() : "";
        if(profileNew != null && profileNew.getItems() != null){
            for(TimedRecord ar: profileNew.getItems()){
                if(this.invite.getAreasGroup() != null ? ar.getId() == this.invite.getAreasGroup().getId() : ar.getId() == this.invite.getAreasGroupId()){
                    placeDefaultLabel = new StringBuilder().append(placeDefaultLabel).append(" - ").append(ar.getName()).toString();
                    break;
                }
            }
        }

        // Exactly one entry is added, possibly the empty string when the place was not found.
        spinnerArray.add(placeDefaultLabel);

        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item, spinnerArray);

        this.placeSpinner.setAdapter(spinnerArrayAdapter);


        int dateRowHeight;
        this.emailInput.setText(this.invite.getEmail());
        this.observationInput.setText(this.invite.getObservation());
        // The stored date type code selects one of four layouts. Each one clears earlier rows,
        // sets the heading, adds its rows and resizes dateContainer to fit them.
        InviteDateType inviteType = InviteDateType.getInviteDateType(this.invite.getDateType());

        if(inviteType == InviteDateType.ONE_DAY){
            this.oneDay = this.invite.getOneDayJson();
            this.monthly = null;
            this.extendedDate = null;
            this.weekly = null;

            // Keeps child 0 and removes every later child, which drops rows added before; with
            // only one child the count is 0 and nothing is removed.
            this.dateContainer.removeViewsInLayout(1, this.dateContainer.getChildCount()-1);

            this.dateLabel.setText(this.getResources().getString(R.string.one_day_invite_label));

            // The one-day date is formatted as a calendar day; the start and end times below are
            // separate values.
            final String day= CommonUtils.formatDate(new Date(this.oneDay.getDate()), this.getResources().getConfiguration().locale);
            String time = null;
            // Start and end times are treated as millisecond offsets and added to
            // CommonUtils.todayStartMillis() before formatting. For example, an offset of 30600000
            // ms lands 8.5 hours after that base.
            long millis_today_00 = CommonUtils.todayStartMillis();
            // A whole-day entry shows the entire-day label instead of a time range.
            if(this.oneDay.isWholeDay()){
                time = this.getResources().getString(R.string.entire_day_label);
            }else{
                time = CommonUtils.formatDateTime(new Date(this.oneDay.getStartTime().longValue()+millis_today_00), this.getResources().getConfiguration().locale);
                time = time + " - ";
                time = new StringBuilder().append(time).append(CommonUtils.formatDateTime(new Date(this.oneDay.getEndTime().longValue()+millis_today_00), this.getResources().getConfiguration().locale)).toString();
            }

            DateRowInfo dr = addDateRow(this.dateLabel.getId(), day, time);

            // Container height is the row height plus 58 dp for the heading, converted to pixels
            // and rounded. For example, a 150 px row at density 2 gives 150 + 116 = 266 px.
            int labelHeight = Math.round(CommonUtils.dpToPx(58, getApplicationContext()));
            dateRowHeight = dr.height + labelHeight;
            ViewGroup.LayoutParams params = this.dateContainer.getLayoutParams();
            params.height = dateRowHeight;
            // requestLayout makes the changed height parameter take effect.
            this.dateContainer.requestLayout();
        }else if(inviteType == InviteDateType.MONTHLY){
            final MonthlyJson initt = new MonthlyJson();
            // Monthly entries come from the invite's list, are sorted with DayOfMonthComparator
            // and are then shown in that order.
            initt.setDayOfMonthInfos(this.invite.getMonthlyJson());
            this.monthly = initt;
            this.oneDay = null;
            this.extendedDate = null;
            this.weekly = null;
            this.dateContainer.removeViewsInLayout(1, this.dateContainer.getChildCount()-1);

            this.dateLabel.setText(this.getResources().getString(R.string.monthly_invite_label));
            int lastView = this.dateLabel.getId();
            int heightDates = 0;
            Collections.sort(this.monthly.getDayOfMonthInfos(), new DayOfMonthComparator());
            for(DayOfMonthInfoJson dr : this.monthly.getDayOfMonthInfos()){
                final String day;
                // An entry with a day of month shows it as a numbered day. Otherwise it is
                // described from weekday and whichWeekday through CommonUtils.weekDescription.
                if(dr.getDayOfMonth() != null){
                    day = this.getResources().getString(R.string.day_of_month,  dr.getDayOfMonth() + " " + this.getResources().getString(R.string.from_month));
                }else{
                    day = CommonUtils.weekDescription(dr.getWeekday(), dr.getWhichWeekday(), this,this.getResources().getConfiguration().locale);
                }

                // The built text is stored on the entry and then read back for the row.
                dr.setDateInString(day);

                String time = null;
                long millis_today_00 = CommonUtils.todayStartMillis();
                if(dr.isWholeDay()){
                    time = this.getResources().getString(R.string.entire_day_label);
                }else{
                    time = CommonUtils.formatDateTime(new Date(dr.getStartTime().longValue()+millis_today_00), this.getResources().getConfiguration().locale);
                    time = time + " - ";
                    time = new StringBuilder().append(time).append(CommonUtils.formatDateTime(new Date(millis_today_00+dr.getEndTime().longValue()), this.getResources().getConfiguration().locale)).toString();
                }

                // Each row anchors below the previous one, starting from dateLabel, and the row
                // heights add up for sizing.
                DateRowInfo r = addDateRow(lastView, dr.getDateInString(), time);
                lastView = r.id;
                heightDates += r.height;
            }

            int labelHeight = Math.round(CommonUtils.dpToPx(58, getApplicationContext()));
            dateRowHeight = heightDates + labelHeight;
            ViewGroup.LayoutParams params = this.dateContainer.getLayoutParams();
            params.height = dateRowHeight;
            this.dateContainer.requestLayout();
        }else if(inviteType == InviteDateType.EXTENDED_PERIOD){
            this.extendedDate = this.invite.getExtendedDateJson();
            this.monthly = null;
            this.oneDay = null;
            this.weekly = null;
            this.dateContainer.removeViewsInLayout(1, this.dateContainer.getChildCount()-1);

            this.dateLabel.setText(this.getResources().getString(R.string.extended_period));

            // An extended period is shown as two rows, start then end. Each row has its date plus
            // either the entire-day label or the time from formatMillis, and the end row anchors
            // below the start row.
            String label = this.getResources().getString(R.string.init);
            final String dayInit = CommonUtils.formatDate(new Date(this.extendedDate.getStartDatetime()), this.getResources().getConfiguration().locale);
            String time = dayInit + " - ";

            if(this.extendedDate.isWholeDay()){
                time = new StringBuilder().append(time).append(this.getResources().getString(R.string.entire_day_label)).toString();
            }else{
                time = new StringBuilder().append(time).append(CommonUtils.formatMillis(this.extendedDate.getStartDatetime(), this.getResources().getConfiguration().locale)).toString();
            }

            DateRowInfo init = addDateRow(this.dateLabel.getId(), label, time);

            label = this.getResources().getString(R.string.end);
            final String dayEnd = CommonUtils.formatDate(new Date(this.extendedDate.getEndDatetime()), this.getResources().getConfiguration().locale);
            time = dayEnd + " - ";

            if(this.extendedDate.isWholeDay()){
                time = new StringBuilder().append(time).append(this.getResources().getString(R.string.entire_day_label)).toString();
            }else{
                time = new StringBuilder().append(time).append(CommonUtils.formatMillis(this.extendedDate.getEndDatetime(), this.getResources().getConfiguration().locale)).toString();
            }

            DateRowInfo end = addDateRow(init.id, label, time);

            int labelHeight = Math.round(CommonUtils.dpToPx(58, getApplicationContext()));
            // The height covers both rows and the heading: start height plus end height plus 58 dp
            // in pixels.
            dateRowHeight = init.height + end.height + labelHeight;
            ViewGroup.LayoutParams params = this.dateContainer.getLayoutParams();
            params.height = dateRowHeight;
            this.dateContainer.requestLayout();
        }else if(inviteType == InviteDateType.WEEKLY){
            WeeklyJson in = new WeeklyJson();
            in.setWeeDayInfoJsons(this.invite.getWeeklyJson());
            this.weekly = in;
            this.monthly = null;
            this.oneDay = null;
            this.extendedDate = null;
            this.dateContainer.removeViewsInLayout(1, this.dateContainer.getChildCount()-1);

            this.dateLabel.setText(this.getResources().getString(R.string.weekly));
            int heightDates = 0;
            int lastView = this.dateLabel.getId();
            // Weekly entries are sorted with WeekdayComparator, so the rows appear in that
            // comparator's order.
            Collections.sort(this.weekly.getWeeDayInfoJsons(), new WeekdayComparator());
            for(WeeDayInfoJson dr : this.weekly.getWeeDayInfoJsons()){
                // The weekday code maps through WeekDaysEnum to a string resource id, which is
                // resolved to the localized day name.
                final String day = this.getResources().getString(WeekDaysEnum.getWeekNameByCode(dr.getWeekday()));

                String time = null;
                long millis_today_00 = CommonUtils.todayStartMillis();
                if(dr.isWholeDay()){
                    time = this.getResources().getString(R.string.entire_day_label);
                }else{
                    time = CommonUtils.formatDateTime(new Date(millis_today_00+dr.getStartTime().longValue()), this.getResources().getConfiguration().locale);
                    time = time + " - ";
                    time = new StringBuilder().append(time).append(CommonUtils.formatDateTime(new Date(millis_today_00+dr.getEndTime().longValue()), this.getResources().getConfiguration().locale)).toString();
                }

                DateRowInfo r = addDateRow(lastView, day, time);
                lastView = r.id;
                heightDates += r.height;
            }

            int labelHeight = Math.round(CommonUtils.dpToPx(58, getApplicationContext()));
            dateRowHeight = heightDates + labelHeight;
            ViewGroup.LayoutParams params = this.dateContainer.getLayoutParams();
            params.height = dateRowHeight;
            this.dateContainer.requestLayout();
        }else{
            this.dateLabel.setText(this.getResources().getString(R.string.invite_date));
        }


        // From a notification, the email row is hidden and the responsible field depends on
        // notificationType. Otherwise the email row is visible and the field always shows the
        // host.
        if(this.fromNotification){
            this.emailLayout.setVisibility(View.GONE);
            // Type 1 shows the invitee: the name under the name label, or the email under the
            // email label when the name is blank.
            if (this.notificationType==1){
                if(!CommonUtils.isBlank(invite.getName())){
                    this.responsibleLabel.setText(this.getResources().getString(R.string.field_name));
                    this.responsibleInput.setText(invite.getName());
                }else{
                    this.responsibleLabel.setText(this.getResources().getString(R.string.field_email));
                    this.responsibleInput.setText(invite.getEmail());
                }
            }else{
                // Any other notification type shows the host: the responsible name, or the
                // responsible email when the name is blank.
                this.responsibleLabel.setText(this.getResources().getString(R.string.host_1));
                if(!CommonUtils.isBlank(invite.getResponsibleName())){
                    this.responsibleInput.setText(invite.getResponsibleName());
                }else{
                    this.responsibleInput.setText(invite.getResponsibleEmail());
                }

            }
        }else{
            // Same host fallback as in the notification case: the name if it is not blank,
            // otherwise the email.
            this.responsibleLabel.setText(this.getResources().getString(R.string.host_1));
            this.emailLayout.setVisibility(View.VISIBLE);
            if(!CommonUtils.isBlank(invite.getResponsibleName())){
                this.responsibleInput.setText(invite.getResponsibleName());
            }else{
                this.responsibleInput.setText(invite.getResponsibleEmail());
            }
        }




    }


}
