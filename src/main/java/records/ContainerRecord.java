package records;

import app.realm.ContainerRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * getId/setId: createdTime (column id); getPlaceId/setPlaceId: updatedTime (column placeId);
 * getDateType/setDateType: position (column dateType); getName/setName: title (column name);
 * getDescription/setDescription: body (column description);
 * getResponsibleEmail/setResponsibleEmail: heading (column responsibleEmail);
 * isCanEdit/setCanEdit: expanded (column canEdit); isCanSeeInvites/setCanSeeInvites: selected (column
 * canSeeInvites). The primitives start at 0 or false.
 */
public class ContainerRecord extends RealmObject implements ContainerRecordAccessor {
    @PrimaryKey
    @RealmField("id")
    public long createdTime;
    @RealmField("placeId")
    public long updatedTime;

    @RealmField("dateType")
    public int position;

    @RealmField("name")
    public String title;
    @RealmField("description")
    public String body;

    /**
     * Each list is read and written as a typed RealmList: getMultipleDaysDates/setMultipleDaysDates:
     * firstList (column multipleDaysRealms); getWeeklyDates/setWeeklyDates: secondList (column
     * weeklyTimeRealms); getMonthlyDates/setMonthlyDates: thirdList (column monthlyTimeRealms);
     * getExtendedPeriodDates/setExtendedPeriodDates: fourthList (column extendedPeriodRealms);
     * getAreaGroups/setAreaGroups: fifthList (column areaGroupIds); getIntegrations/setIntegrations:
     * sixthList (column integrations). firstList and fourthList both hold NumberRecord, so mixing
     * their accessors would not fail at compile time.
     */
    @RealmField("multipleDaysRealms")
    public RealmList<NumberRecord> firstList;
    @RealmField("weeklyTimeRealms")
    public RealmList<LinkRecord> secondList;
    @RealmField("monthlyTimeRealms")
    public RealmList<RangeBounds> thirdList;
    @RealmField("extendedPeriodRealms")
    public RealmList<NumberRecord> fourthList;
    @RealmField("areaGroupIds")
    public RealmList<RealmAreaGroupId> fifthList;
    @RealmField("integrations")
    public RealmList<CountRecord> sixthList;

    @RealmField("responsibleEmail")
    public String heading;

    @RealmField("canEdit")
    public boolean expanded;
    @RealmField("canSeeInvites")
    public boolean selected;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public ContainerRecord() {
    }

    @Override
    public RealmList<NumberRecord> getMultipleDaysDates() {
        return this.firstList;
    }
    @Override
    public void setResponsibleEmail(String value) {
        this.heading = value;
    }
    @Override
    public void setPlaceId(long value) {
        this.updatedTime = value;
    }
    @Override
    public RealmList<CountRecord> getIntegrations() {
        return this.sixthList;
    }
    @Override
    public void setWeeklyDates(RealmList<LinkRecord> value) {
        this.secondList = value;
    }
    @Override
    public RealmList<RangeBounds> getMonthlyDates() {
        return this.thirdList;
    }
    @Override
    public String getResponsibleEmail() {
        return this.heading;
    }
    @Override
    public void setCanSeeInvites(boolean value) {
        this.selected = value;
    }
    @Override
    public void setDateType(int value) {
        this.position = value;
    }
    @Override
    public String getDescription() {
        return this.body;
    }
    @Override
    public RealmList<LinkRecord> getWeeklyDates() {
        return this.secondList;
    }
    @Override
    public void setAreaGroups(RealmList<RealmAreaGroupId> value) {
        this.fifthList = value;
    }
    @Override
    public void setMonthlyDates(RealmList<RangeBounds> value) {
        this.thirdList = value;
    }
    @Override
    public void setIntegrations(RealmList<CountRecord> value) {
        this.sixthList = value;
    }
    @Override
    public void setName(String value) {
        this.title = value;
    }
    @Override
    public String getName() {
        return this.title;
    }
    @Override
    public void setDescription(String value) {
        this.body = value;
    }
    @Override
    public long getId() {
        return this.createdTime;
    }
    @Override
    public void setMultipleDaysDates(RealmList<NumberRecord> value) {
        this.firstList = value;
    }
    @Override
    public long getPlaceId() {
        return this.updatedTime;
    }
    @Override
    public void setId(long value) {
        this.createdTime = value;
    }
    @Override
    public boolean isCanSeeInvites() {
        return this.selected;
    }
    @Override
    public int getDateType() {
        return this.position;
    }
    @Override
    public RealmList<RealmAreaGroupId> getAreaGroups() {
        return this.fifthList;
    }
    @Override
    public void setExtendedPeriodDates(RealmList<NumberRecord> value) {
        this.fourthList = value;
    }
    @Override
    public boolean isCanEdit() {
        return this.expanded;
    }
    @Override
    public RealmList<NumberRecord> getExtendedPeriodDates() {
        return this.fourthList;
    }
    @Override
    public void setCanEdit(boolean value) {
        this.expanded = value;
    }
}
