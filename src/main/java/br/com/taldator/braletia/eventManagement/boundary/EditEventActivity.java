/*
 * Shows one event on a tabbed screen with a data tab and, when the event allows editing, an
 * invited tab. onCreate reads the event and place from the launching intent. When the launch comes
 * from a notification, it rebuilds the event from the notification payload and, if a place was
 * also passed, writes it to Realm in one transaction with its dates, area groups and integrations.
 * It then builds matching fragment and title lists for the inner pager adapter, links the pager to
 * the tab strip, and listens for page changes so onPageSelected can recolor the tab labels.
 */
package br.com.taldator.braletia.eventManagement.boundary;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.event.ui.BackButtonListener;
import app.event.ui.EventDataFragment;
import app.event.ui.InvitedFragment;

import br.com.taldator.braletia.ApplicationApp;
import br.com.taldator.braletia.R;
import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.IntegrationAreaJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.accessManagement.entity.PlaceJson;
import br.com.taldator.braletia.eventManagement.entity.EventJson;
import br.com.taldator.braletia.eventManagement.entity.EventJsonFromNotification;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.tabManagement.PagerSlidingTabStrip;

import io.realm.RealmList;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmException;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import records.LinkRecord;
import records.ContainerRecord;
import records.NumberRecord;
import records.CountRecord;
import records.RangeBounds;
import records.RealmAreaGroupId;

import app.persistence.EventStore;


public class EditEventActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    /**
     * Created on the notification path from the application's Realm; the storage steps use its
     * realm field.
     */
    public EventStore presenter;
    public ImageView backButton;
    public TextView eventNameView;
    public LinearLayout tabsContainer;
    public PagerSlidingTabStrip tabStrip;
    public ViewPager viewPager;
    public EventTabsAdapter pagerAdapter;
    /**
     * Comes either from the edit extra or from the notification payload; everything after the
     * intent handling dereferences it.
     */
    public EventJson event;
    /**
     * Only checked for null, to decide whether the notification event is stored.
     */
    public PlaceJson place;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event);
        // The edit extra is read first; on the notification path, event is overwritten with the
        // converted notification payload.
        if (getIntent().hasExtra("EDIT_EVENT_JSON_EXTRA")) {
            event = (EventJson) getIntent().getSerializableExtra("EDIT_EVENT_JSON_EXTRA");
        }
        if (getIntent().hasExtra("PLACE_JSON_EXTRA")) {
            place = (PlaceJson) getIntent().getSerializableExtra("PLACE_JSON_EXTRA");
        }
        // hasExtra and the default of false both have to pass, so a missing or false flag skips
        // the conversion and the storage.
        if (getIntent().hasExtra("IS_FROM_NOTIFICATION") && getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false)) {
            EventJsonFromNotification eventJsonNot = (EventJsonFromNotification) getIntent().getSerializableExtra("EDIT_EVENT_FROM_NOTIFICATION_JSON_EXTRA");
            // Copies the notification payload field by field into the EventJson type that the
            // fragments and the storage code expect.
            EventJson eventJson = new EventJson();
            eventJson.setId(eventJsonNot.getId());
            eventJson.setPlaceId(eventJsonNot.getPlaceId());
            eventJson.setName(eventJsonNot.getName());
            eventJson.setDescription(eventJsonNot.getDescription());
            eventJson.setDateType(eventJsonNot.getDateType());
            eventJson.setAreasGroups(eventJsonNot.getAreasGroups());
            eventJson.setIntegrations(eventJsonNot.getIntegrations());
            eventJson.setResponsibleEmail(eventJsonNot.getResponsibleEmail());
            eventJson.setCanEdit(eventJsonNot.isCanEdit());
            eventJson.setCanSeeInvites(eventJsonNot.isCanSeeInvites());
            eventJson.setValidityInfo(eventJsonNot.getValidityInfo());
            eventJson.setPlaceName(eventJsonNot.getPlaceName());
            eventJson.setExtendedDateJson(eventJsonNot.getExtendedDateJson());
            eventJson.setMonthlyJson(eventJsonNot.getMonthlyJson());
            eventJson.setWeeklyJson(eventJsonNot.getWeeklyJson());
            event = eventJson;
            // Lazy creation keeps an existing presenter if one is already set.
            if (presenter == null) {
                presenter = new EventStore(((ApplicationApp) getApplication()).realm);
            }
            // store the event received from the notification
            if (event != null && place != null) {
                Realm realm = presenter.realm;
                // createObject and copyToRealmOrUpdate need an open write transaction, so every
                // write below sits between begin and commit.
                realm.beginTransaction();
                ContainerRecord eventRecord = new ContainerRecord();
                eventRecord.setId(event.getId());
                eventRecord.setName(event.getName());
                eventRecord.setPlaceId(event.getPlaceId());
                eventRecord.setCanEdit(event.isCanEdit());
                eventRecord.setResponsibleEmail(event.getResponsibleEmail());
                eventRecord.setDateType(event.getDateType());
                eventRecord.setDescription(event.getDescription());
                eventRecord.setCanSeeInvites(event.isCanSeeInvites());
                // The date type picks exactly one date list to fill; a code matching none of the
                // four branches stores the event with no dates.
                int dateType = event.getDateType();
                if (dateType == InviteDateType.MULTIPLEDAYS.getCode()) {
                    RealmList<NumberRecord> dates = new RealmList<>();
                    for (ExtendedDateJson dateJson : event.getExtendedDateJson()) {
                        // The object is created with nextId as its key, as in the other branches.
                        int nextId = 1;
                        try {
                            // The max query runs inside the same transaction, so it sees objects
                            // created in earlier loop passes. With a stored max of 7, the first
                            // date gets 8 and the next gets 9.
                            nextId = realm.where(NumberRecord.class).max("id").intValue() + 1;
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                            // nothing stored yet, ids start at 1
                        }
                        // The id is passed at creation because the class has a primary key.
                        NumberRecord date = (NumberRecord) realm.createObject(NumberRecord.class, (long) nextId);
                        date.setStartDatetime(dateJson.getStartDatetime());
                        date.setEndDatetime(dateJson.getEndDatetime());
                        date.setWholeDay(dateJson.isWholeDay());
                        date.setEventId(event.getId());
                        dates.add(date);
                    }
                    eventRecord.setMultipleDaysDates(dates);
                } else if (dateType == InviteDateType.WEEKLY.getCode()) {
                    // Weekly entries keep weekday and start/end times rather than full datetimes,
                    // and their ids run separately in the LinkRecord table.
                    RealmList<LinkRecord> dates = new RealmList<>();
                    for (WeeDayInfoJson weekDayJson : event.getWeeklyJson()) {
                        int nextId = 1;
                        try {
                            nextId = realm.where(LinkRecord.class).max("id").intValue() + 1;
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                            // nothing stored yet, ids start at 1
                        }
                        LinkRecord date = (LinkRecord) realm.createObject(LinkRecord.class, (long) nextId);
                        date.setEventId(event.getId());
                        date.setStartTime(weekDayJson.getStartTime());
                        date.setEndTime(weekDayJson.getEndTime());
                        date.setWeekday(weekDayJson.getWeekday());
                        date.setWholeDay(weekDayJson.isWholeDay());
                        dates.add(date);
                    }
                    eventRecord.setWeeklyDates(dates);
                } else if (dateType == InviteDateType.MONTHLY.getCode()) {
                    // Monthly entries carry a day of month and a weekday with a which-weekday
                    // position, so a rule can name either a fixed date or an nth weekday.
                    RealmList<RangeBounds> dates = new RealmList<>();
                    for (DayOfMonthInfoJson dayJson : event.getMonthlyJson()) {
                        int nextId = 1;
                        try {
                            nextId = realm.where(RangeBounds.class).max("id").intValue() + 1;
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                            // nothing stored yet, ids start at 1
                        }
                        RangeBounds date = (RangeBounds) realm.createObject(RangeBounds.class, (long) nextId);
                        date.setEventId(event.getId());
                        date.setEndTime(dayJson.getEndTime());
                        date.setDayOfMonth(dayJson.getDayOfMonth());
                        date.setStartTime(dayJson.getStartTime());
                        date.setWeekday(dayJson.getWeekday());
                        date.setWhichWeekday(dayJson.getWhichWeekday());
                        date.setWholeDay(dayJson.isWholeDay());
                        dates.add(date);
                    }
                    eventRecord.setMonthlyDates(dates);
                } else if (dateType == InviteDateType.EXTENDED_PERIOD.getCode()) {
                    // Extended period dates reuse the NumberRecord table, so their ids continue
                    // the same sequence as the multiple-day dates.
                    RealmList<NumberRecord> dates = new RealmList<>();
                    for (ExtendedDateJson dateJson : event.getExtendedDateJson()) {
                        int nextId = 1;
                        try {
                            nextId = realm.where(NumberRecord.class).max("id").intValue() + 1;
                        } catch (ArrayIndexOutOfBoundsException | NullPointerException e) {
                            // nothing stored yet, ids start at 1
                        }
                        NumberRecord date = (NumberRecord) realm.createObject(NumberRecord.class, (long) nextId);
                        date.setEventId(event.getId());
                        date.setStartDatetime(dateJson.getStartDatetime());
                        date.setEndDatetime(dateJson.getEndDatetime());
                        date.setWholeDay(dateJson.isWholeDay());
                        dates.add(date);
                    }
                    eventRecord.setExtendedPeriodDates(dates);
                }
                // Area groups are stored as unmanaged id holders; they are written along with the
                // event by copyToRealmOrUpdate.
                RealmList<RealmAreaGroupId> areaGroups = new RealmList<>();
                for (AreaGroupJson areaGroupJson : event.getAreasGroups()) {
                    RealmAreaGroupId areaGroup = new RealmAreaGroupId();
                    areaGroup.sequence = areaGroupJson.getId();
                    areaGroups.add(areaGroup);
                }
                eventRecord.setAreaGroups(areaGroups);
                RealmList<CountRecord> integrations = new RealmList<>();
                // When the event has no integrations, the integrations list is left unset on the
                // record.
                if (event.getIntegrations() != null) {
                    for (IntegrationAreaJson integrationJson : event.getIntegrations()) {
                        CountRecord integration = new CountRecord();
                        integration.setAreaName(integrationJson.getAreaName());
                        integration.id = integrationJson.getId();
                        integration.setIntegrationType(integrationJson.getIntegrationType());
                        integrations.add(integration);
                    }
                    eventRecord.setIntegrations(integrations);
                }
                // Inserts the event, or updates the stored one with the same key, together with
                // the unmanaged objects it links to; the managed date objects are already in the
                // Realm.
                realm.copyToRealmOrUpdate(eventRecord);
                realm.commitTransaction();
            }
        }
        backButton = findViewById(R.id.iv_back);
        eventNameView = findViewById(R.id.tv_event_name);
        tabStrip = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.vp_access);
        pagerAdapter = new EventTabsAdapter(getSupportFragmentManager());
        // Whether the user can edit decides both the fragment list and the title array, which must
        // stay the same length.
        boolean canEdit = event.isCanEdit();
        List<Fragment> fragments = new ArrayList<>();
        Fragment dataFrag = new EventDataFragment();
        Bundle eventDataArgs = new Bundle();
        // Both fragments get the same event under one key, so each can read it from its arguments
        // after being recreated.
        eventDataArgs.putSerializable("EVENT_JSON_EXTRA", event);
        dataFrag.setArguments(eventDataArgs);
        Fragment invitedFrag = new InvitedFragment();
        Bundle invitedEventArgs = new Bundle();
        invitedEventArgs.putSerializable("EVENT_JSON_EXTRA", event);
        invitedFrag.setArguments(invitedEventArgs);
        fragments.add(dataFrag);
        if (canEdit) {
            fragments.add(invitedFrag);
        }
        if (canEdit) {
            // Titles line up with fragment positions. With editing allowed there are two tabs,
            // data at 0 and invited at 1; otherwise there is one title for the single data tab.
            String[] tabTitles = {getResources().getString(R.string.data).toUpperCase(),
                    getResources().getString(R.string.events_invited).toUpperCase()};
            pagerAdapter.setTitles(tabTitles);
        } else {
            String[] tabTitles = {getResources().getString(R.string.data).toUpperCase()};
            pagerAdapter.setTitles(tabTitles);
        }
        pagerAdapter.setFragments(fragments);
        // With at most two tabs, a limit of 4 keeps every page alive, so switching tabs does not
        // rebuild the fragments.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The strip's first child holds the tab labels; onPageSelected and the line below cast its
        // children to TextView.
        tabsContainer = (LinearLayout) tabStrip.getChildAt(0);
        tabStrip.setViewPager(viewPager);
        tabStrip.setOnPageChangeListener(this);
        TextView firstTab = (TextView) tabsContainer.getChildAt(0);
        // Page 0 is shown first, so its label starts in the selected color that onPageSelected
        // would give it.
        firstTab.setTextColor(Color.WHITE);
        backButton.setOnClickListener(new BackButtonListener(this));
        eventNameView.setText(event.getName());
    }


    @Override
    public void onPageSelected(int position) {
        // The selected tab is drawn white and every other tab in the translucent white, so one
        // label stands out at a time.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView view = (TextView) tabsContainer.getChildAt(i);
            if (i == position) {
                view.setTextColor(Color.WHITE);
            } else {
                view.setTextColor(getResources().getColor(R.color.white_transparent));
            }

        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Serves the fragments and titles that onCreate supplies; titles must hold at least as many
     * entries as fragments, or getPageTitle indexes past the array.
     */
    public final class EventTabsAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<>();
        public String[] titles;

        public EventTabsAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Replaces the list and notifies the pager, which reloads its pages because
         * getItemPosition reports every item as gone.
         */
        void setFragments(List<Fragment> frags) {
            fragments = frags;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        void setTitles(String[] titles) {
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public long getItemId(int position) {
            // FragmentPagerAdapter uses this id to tag and find fragments it has already added, so
            // position alone identifies each page.
            return position;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, instead of keeping fragments for a list that may have changed.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
