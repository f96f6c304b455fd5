package records;

import app.realm.DetailRecordAccessor;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.RealmField;

/**
 * getId/setEventAlias: first (column eventAlias); getGroupKey/setPlaceAlias: second (column
 * placeAlias); getName/setName: third (column name); getDescription/setDescription: fourth (column
 * description); getDateType/setDateType: fifth (column dateType); getSectionTitle/setPlaceName: sixth
 * (column placeName); getInviteTypeLabel/setInviteTypeLabel: seventh (column inviteTypeLabel);
 * getInvited/setGuestShortInfo: eighth (column guestShortInfo); getTime/setTimeString: ninth (column
 * timeString); getGuestType/setGuestType: tenth (column guestType); getAreasGroup/setAreasGroupName:
 * eleventh (column areasGroupName); getInviteTypeId/setInviteTypeId: count (column inviteTypeId). Every field
 * can be null.
 */
public class DetailRecord extends RealmObject implements DetailRecordAccessor {
    @RealmField("eventAlias")
    public String first;
    @RealmField("placeAlias")
    public String second;
    @RealmField("name")
    public String third;
    @RealmField("description")
    public String fourth;
    @RealmField("dateType")
    public String fifth;

    @RealmField("inviteTypeId")
    public Integer count;

    @RealmField("placeName")
    public String sixth;

    @RealmField("inviteTypeLabel")
    public String seventh;

    @RealmField("guestShortInfo")
    public String eighth;

    @RealmField("timeString")
    public String ninth;

    @RealmField("guestType")
    public String tenth;
    @RealmField("areasGroupName")
    public String eleventh;

    /**
     * entries holds ListingRecord and parents holds TitleRecord. getAreasGroups/setAreasGroups read
     * and write entries (column areasGroups) and getInviteEventData/setInviteEventData parents (column
     * inviteEventDataList). Both pairs are typed, so swapping the two lists would not compile.
     */
    @RealmField("areasGroups")
    public RealmList<ListingRecord> entries;
    @RealmField("inviteEventDataList")
    public RealmList<TitleRecord> parents;

    /**
     * The body is empty; nothing here injects a Realm object context into managed proxies.
     */
    public DetailRecord() {
    }

    @Override
    public Integer getInviteTypeId() {
        return this.count;
    }
    @Override
    public RealmList<TitleRecord> getInviteEventData() {
        return this.parents;
    }
    @Override
    public void setGuestType(String value) {
        this.tenth = value;
    }
    @Override
    public String getDescription() {
        return this.fourth;
    }
    @Override
    public void setEventAlias(String value) {
        this.first = value;
    }
    @Override
    public String getGuestType() {
        return this.tenth;
    }
    @Override
    public void setGuestShortInfo(String value) {
        this.eighth = value;
    }
    @Override
    public RealmList<ListingRecord> getAreasGroups() {
        return this.entries;
    }
    @Override
    public void setInviteTypeLabel(String value) {
        this.seventh = value;
    }
    @Override
    public String getInvited() {
        return this.eighth;
    }
    @Override
    public void setInviteEventData(RealmList<TitleRecord> value) {
        this.parents = value;
    }
    @Override
    public void setName(String value) {
        this.third = value;
    }
    @Override
    public void setPlaceName(String value) {
        this.sixth = value;
    }
    @Override
    public String getName() {
        return this.third;
    }
    @Override
    public void setDescription(String value) {
        this.fourth = value;
    }
    @Override
    public String getSectionTitle() {
        return this.sixth;
    }
    @Override
    public void setInviteTypeId(Integer value) {
        this.count = value;
    }
    @Override
    public void setPlaceAlias(String value) {
        this.second = value;
    }
    @Override
    public void setAreasGroupName(String value) {
        this.eleventh = value;
    }
    @Override
    public void setTimeString(String value) {
        this.ninth = value;
    }
    @Override
    public String getDateType() {
        return this.fifth;
    }
    @Override
    public String getTime() {
        return this.ninth;
    }
    @Override
    public String getAreasGroup() {
        return this.eleventh;
    }
    @Override
    public String getGroupKey() {
        return this.second;
    }
    @Override
    public String getId() {
        return this.first;
    }
    @Override
    public String getInviteTypeLabel() {
        return this.seventh;
    }
    @Override
    public void setDateType(String value) {
        this.fifth = value;
    }
    @Override
    public void setAreasGroups(RealmList<ListingRecord> value) {
        this.entries = value;
    }
}
