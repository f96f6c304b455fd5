/*
 * Declares accessors for the columns of a created invite. Only some columns can be both read and
 * written here. Id, invited, section title, time, areas group and group key have only getters.
 * Guest short info, event alias, place name, place alias, areas group name and time string have
 * only setters.
 */
package app.realm;

import io.realm.RealmList;
import records.ListingRecord;
import records.TitleRecord;

/**
 * Accessors of {@link records.DetailRecord} (table CreatedInviteRealm),
 * named after the columns they read and write.
 */
public interface DetailRecordAccessor {
    /**
     * Boxed, so it may be null, unlike the String id.
     */
    Integer getInviteTypeId();
    RealmList<TitleRecord> getInviteEventData();
    void setGuestType(String guestType);
    String getDescription();
    void setEventAlias(String eventAlias);
    String getGuestType();
    void setGuestShortInfo(String guestShortInfo);
    RealmList<ListingRecord> getAreasGroups();
    void setInviteTypeLabel(String inviteTypeLabel);
    String getInvited();
    void setInviteEventData(RealmList<TitleRecord> inviteEventData);
    void setName(String name);
    void setPlaceName(String placeName);
    String getName();
    void setDescription(String description);
    String getSectionTitle();
    void setInviteTypeId(Integer inviteTypeId);
    void setPlaceAlias(String placeAlias);
    void setAreasGroupName(String areasGroupName);
    void setTimeString(String timeString);
    /**
     * A String here, while the event table keeps its date type as an int code.
     */
    String getDateType();
    String getTime();
    String getAreasGroup();
    String getGroupKey();
    String getId();
    String getInviteTypeLabel();
    void setDateType(String dateType);
    /**
     * Each ListingRecord carries its own area list.
     */
    void setAreasGroups(RealmList<ListingRecord> areasGroups);
}
