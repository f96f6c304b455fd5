/*
 * Declares getters and setters for the columns of a stored event. EventStore fills and reads them
 * through save and findAll. Three list columns hold dates: NumberRecord for both the multiple-days
 * and extended-period lists, LinkRecord for weekly dates and RangeBounds for monthly dates. Area
 * groups are kept as RealmAreaGroupId entries, which hold only an id.
 */
package app.realm;

import io.realm.RealmList;
import records.CountRecord;
import records.LinkRecord;
import records.NumberRecord;
import records.RangeBounds;
import records.RealmAreaGroupId;

/**
 * Accessors of {@link records.ContainerRecord} (table EventRealm),
 * named after the columns they read and write.
 */
public interface ContainerRecordAccessor {
    RealmList<NumberRecord> getMultipleDaysDates();
    void setResponsibleEmail(String responsibleEmail);
    void setPlaceId(long placeId);
    RealmList<CountRecord> getIntegrations();
    void setWeeklyDates(RealmList<LinkRecord> weeklyDates);
    RealmList<RangeBounds> getMonthlyDates();
    String getResponsibleEmail();
    void setCanSeeInvites(boolean canSeeInvites);
    /**
     * The int code of an InviteDateType; EventStore compares it with MULTIPLEDAYS,
     * EXTENDED_PERIOD, WEEKLY and MONTHLY to choose which date list is filled.
     */
    void setDateType(int dateType);
    String getDescription();
    RealmList<LinkRecord> getWeeklyDates();
    void setAreaGroups(RealmList<RealmAreaGroupId> areaGroups);
    void setMonthlyDates(RealmList<RangeBounds> monthlyDates);
    void setIntegrations(RealmList<CountRecord> integrations);
    void setName(String name);
    String getName();
    void setDescription(String description);
    long getId();
    void setMultipleDaysDates(RealmList<NumberRecord> multipleDaysDates);
    long getPlaceId();
    /**
     * The value by which EventStore.save replaces an already stored event.
     */
    void setId(long id);
    boolean isCanSeeInvites();
    int getDateType();
    RealmList<RealmAreaGroupId> getAreaGroups();
    void setExtendedPeriodDates(RealmList<NumberRecord> extendedPeriodDates);
    boolean isCanEdit();
    RealmList<NumberRecord> getExtendedPeriodDates();
    void setCanEdit(boolean canEdit);
}
