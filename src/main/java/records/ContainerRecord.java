package records;

import app.realm.ContainerRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.annotations.PrimaryKey;

/**
 * Setter/getter pairs: f/c createdTime, D/d updatedTime, N3/l position, a/b title, b0/O body, B/L
 * heading, z2/y4 expanded, M4/h2 selected. The primitives start at 0 or false.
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
     * All six lists are read and written as the raw t_2: c5/A4 first, K2/R1 second, T0/K4 third,
     * w2/y5 fourth, T/o0 fifth, Z3/I1 sixth. first and fourth both hold NumberRecord, so mixing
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
    public RealmList<Sequence> fifthList;
    @RealmField("integrations")
    public RealmList<CountRecord> sixthList;

    @RealmField("responsibleEmail")
    public String heading;

    @RealmField("canEdit")
    public boolean expanded;
    @RealmField("canSeeInvites")
    public boolean selected;

    /**
     * p5 runs only when the runtime type also implements i_2.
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
    public void setAreaGroups(RealmList<Sequence> value) {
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
    public RealmList<Sequence> getAreaGroups() {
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
