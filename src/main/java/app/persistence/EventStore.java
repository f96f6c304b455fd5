/*
 * Stores events in Realm and reads them back as EventJson objects. save and findAll each open and
 * commit their own write transaction on the shared Realm. save turns one event into a
 * ContainerRecord. Its date rows get ids from nextId, and the record replaces any stored event
 * with the same id. findAll copies every ContainerRecord out of the Realm and then rebuilds the
 * JSON objects from those detached copies, so no Realm access happens after the commit.
 */
package app.persistence;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.IntegrationAreaJson;
import br.com.taldator.braletia.accessManagement.entity.InviteDateType;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;
import br.com.taldator.braletia.eventManagement.entity.EventJson;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import records.ContainerRecord;
import records.CountRecord;
import records.LinkRecord;
import records.NumberRecord;
import records.RangeBounds;
import records.RealmAreaGroupId;

/**
 * Access for persistent {@link EventJson} records, each with its dates, area group ids and
 * integrations.
 */
public final class EventStore {
    /**
     * Shared by both methods; each call begins a transaction on it, so neither may be called while
     * a transaction on this Realm is already open, and calls must come from the thread that owns
     * this Realm instance.
     */
    public final Realm realm;

    public EventStore(Realm realm) {
        this.realm = realm;
    }

    /**
     * Adds the event to those in persistent memory, replacing the stored event with the same id.
     * Only the date list of the event's date type is stored; each date gets the next free id of
     * its table.
     */
    public void save(EventJson event) {
        // A write transaction is required both for realm.createObject in the date loops and for
        // copyToRealmOrUpdate at the end.
        realm.beginTransaction();

        // Built unmanaged and filled in memory; it only reaches the Realm through
        // copyToRealmOrUpdate just before the commit.
        ContainerRecord eventRecord = new ContainerRecord();
        eventRecord.setId(event.getId());
        eventRecord.setName(event.getName());
        eventRecord.setPlaceId(event.getPlaceId());
        eventRecord.setCanEdit(event.isCanEdit());
        eventRecord.setResponsibleEmail(event.getResponsibleEmail());
        eventRecord.setDateType(event.getDateType());
        eventRecord.setDescription(event.getDescription());
        eventRecord.setCanSeeInvites(event.isCanSeeInvites());

        // MULTIPLEDAYS and EXTENDED_PERIOD both carry start and end datetimes, so they share the
        // NumberRecord type and one loop. A matching date type with a null date list stores no
        // dates at all, and any other date type skips this branch.
        int dateType = event.getDateType();
        if ((dateType == InviteDateType.MULTIPLEDAYS.getCode() || dateType == InviteDateType.EXTENDED_PERIOD.getCode())
                && event.getExtendedDateJson() != null) {
            RealmList<NumberRecord> dates = new RealmList<>();
            for (ExtendedDateJson dateJson : event.getExtendedDateJson()) {
                // Created directly in the Realm with its primary key. Each new row counts toward
                // the next max, so three dates saved into an empty table get ids 1, 2 and 3, and
                // the same three saved after a row with id 5 get 6, 7 and 8.
                NumberRecord date = realm.createObject(NumberRecord.class, nextId(NumberRecord.class));
                date.setEventId(event.getId());
                date.setStartDatetime(dateJson.getStartDatetime());
                date.setEndDatetime(dateJson.getEndDatetime());
                date.setWholeDay(dateJson.isWholeDay());
                dates.add(date);
            }
            // The same list goes into the column matching the date type. findAll reads it back
            // with the same test.
            if (dateType == InviteDateType.MULTIPLEDAYS.getCode()) {
                eventRecord.setMultipleDaysDates(dates);
            } else {
                eventRecord.setExtendedPeriodDates(dates);
            }
        } else if (dateType == InviteDateType.WEEKLY.getCode() && event.getWeeklyJson() != null) {
            RealmList<LinkRecord> dates = new RealmList<>();
            for (WeeDayInfoJson weekDayJson : event.getWeeklyJson()) {
                LinkRecord date = realm.createObject(LinkRecord.class, nextId(LinkRecord.class));
                date.setEventId(event.getId());
                date.setStartTime(weekDayJson.getStartTime());
                date.setEndTime(weekDayJson.getEndTime());
                date.setWeekday(weekDayJson.getWeekday());
                date.setWholeDay(weekDayJson.isWholeDay());
                dates.add(date);
            }
            eventRecord.setWeeklyDates(dates);
        } else if (dateType == InviteDateType.MONTHLY.getCode() && event.getMonthlyJson() != null) {
            RealmList<RangeBounds> dates = new RealmList<>();
            for (DayOfMonthInfoJson dayJson : event.getMonthlyJson()) {
                RangeBounds date = realm.createObject(RangeBounds.class, nextId(RangeBounds.class));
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
        }

        // Only each group's id is kept.
        RealmList<RealmAreaGroupId> areaGroups = new RealmList<>();
        // A null group list still stores an empty list, so the record always has an area group
        // list.
        if (event.getAreasGroups() != null) {
            for (AreaGroupJson areaGroupJson : event.getAreasGroups()) {
                RealmAreaGroupId areaGroup = new RealmAreaGroupId();
                areaGroup.setAreaGroupId(areaGroupJson.getId());
                areaGroups.add(areaGroup);
            }
        }
        eventRecord.setAreaGroups(areaGroups);

        // Unlike area groups, a null integration list leaves the column unset rather than storing
        // an empty list.
        if (event.getIntegrations() != null) {
            RealmList<CountRecord> integrations = new RealmList<>();
            for (IntegrationAreaJson integrationJson : event.getIntegrations()) {
                CountRecord integration = new CountRecord();
                integration.setAreaName(integrationJson.getAreaName());
                // The id is assigned to the field itself, not through a setter.
                integration.id = integrationJson.getId();
                integration.setIntegrationType(integrationJson.getIntegrationType());
                integrations.add(integration);
            }
            eventRecord.setIntegrations(integrations);
        }

        // The stored event with the same primary key gets its columns overwritten; without a
        // stored match a new row is added. Nothing is visible to other readers until the commit.
        realm.copyToRealmOrUpdate(eventRecord);
        realm.commitTransaction();
    }

    /**
     * @return every stored event, in the order stored, empty if there are none. Area groups come
     * back with their id only.
     */
    public ArrayList<EventJson> findAll() {
        // copyFromRealm gives detached copies, so the conversion loop below runs after the commit
        // without touching the Realm.
        realm.beginTransaction();
        ArrayList<ContainerRecord> records = new ArrayList<>(realm.copyFromRealm(realm.where(ContainerRecord.class).findAll()));
        realm.commitTransaction();

        ArrayList<EventJson> events = new ArrayList<>();
        for (ContainerRecord eventRecord : records) {
            EventJson event = new EventJson();
            event.setId(eventRecord.getId());
            event.setName(eventRecord.getName());
            event.setPlaceId(eventRecord.getPlaceId());
            event.setCanEdit(eventRecord.isCanEdit());
            event.setResponsibleEmail(eventRecord.getResponsibleEmail());
            event.setDateType(eventRecord.getDateType());
            event.setDescription(eventRecord.getDescription());
            event.setCanSeeInvites(eventRecord.isCanSeeInvites());

            // Only MULTIPLEDAYS reads the multiple-days list. Every other date type, weekly and
            // monthly included, reads the extended-period list, which is converted whenever it is
            // not null.
            RealmList<NumberRecord> extendedDates = eventRecord.getDateType() == InviteDateType.MULTIPLEDAYS.getCode()
                    ? eventRecord.getMultipleDaysDates() : eventRecord.getExtendedPeriodDates();
            if (extendedDates != null) {
                ArrayList<ExtendedDateJson> dates = new ArrayList<>();
                for (NumberRecord date : extendedDates) {
                    ExtendedDateJson dateJson = new ExtendedDateJson();
                    dateJson.setStartDatetime(date.getStartDatetime());
                    dateJson.setEndDatetime(date.getEndDatetime());
                    dateJson.setWholeDay(date.isWholeDay());
                    dates.add(dateJson);
                }
                event.setExtendedDateJson(dates);
            }
            // Weekly and monthly lists are converted whenever present, independent of the date
            // type; save fills only the one that matches it.
            if (eventRecord.getWeeklyDates() != null) {
                ArrayList<WeeDayInfoJson> dates = new ArrayList<>();
                for (LinkRecord date : eventRecord.getWeeklyDates()) {
                    WeeDayInfoJson weekJson = new WeeDayInfoJson();
                    weekJson.setStartTime(date.getStartTime());
                    weekJson.setEndTime(date.getEndTime());
                    weekJson.setWeekday(date.getWeekday());
                    weekJson.setWholeDay(date.isWholeDay());
                    dates.add(weekJson);
                }
                event.setWeeklyJson(dates);
            }
            if (eventRecord.getMonthlyDates() != null) {
                ArrayList<DayOfMonthInfoJson> dates = new ArrayList<>();
                for (RangeBounds date : eventRecord.getMonthlyDates()) {
                    DayOfMonthInfoJson monthJson = new DayOfMonthInfoJson();
                    monthJson.setDayOfMonth(date.getDayOfMonth());
                    monthJson.setStartTime(date.getStartTime());
                    monthJson.setEndTime(date.getEndTime());
                    monthJson.setWeekday(date.getWeekday());
                    monthJson.setWhichWeekday(date.getWhichWeekday());
                    monthJson.setWholeDay(date.isWholeDay());
                    dates.add(monthJson);
                }
                event.setMonthlyJson(dates);
            }
            if (eventRecord.getAreaGroups() != null) {
                ArrayList<AreaGroupJson> areaGroups = new ArrayList<>();
                for (RealmAreaGroupId areaGroup : eventRecord.getAreaGroups()) {
                    AreaGroupJson areaGroupJson = new AreaGroupJson();
                    areaGroupJson.setId(areaGroup.getAreaGroupId());
                    areaGroups.add(areaGroupJson);
                }
                event.setAreasGroups(areaGroups);
            }
            if (eventRecord.getIntegrations() != null) {
                ArrayList<IntegrationAreaJson> integrations = new ArrayList<>();
                for (CountRecord integration : eventRecord.getIntegrations()) {
                    IntegrationAreaJson integrationJson = new IntegrationAreaJson();
                    integrationJson.setAreaName(integration.getAreaName());
                    integrationJson.setId(integration.id);
                    integrationJson.setIntegrationType(integration.getIntegrationType());
                    integrations.add(integrationJson);
                }
                event.setIntegrations(integrations);
            }
            events.add(event);
        }
        return events;
    }

    /** @return one more than the highest stored id of the table, or 1 when it is empty. */
    private long nextId(Class<? extends io.realm.RealmModel> table) {
        // Example: stored ids 3 and 7 give 8. The table must have a numeric field named id, which
        // max reads.
        Number max = realm.where(table).max("id");
        return max == null ? 1 : max.longValue() + 1;
    }
}
