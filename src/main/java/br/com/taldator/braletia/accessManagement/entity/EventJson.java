/*
 * Gson-mapped event or invite description, read and written through getters and setters. It holds
 * names and aliases, place data, guest and invite-type info, a list of area groups, a list of
 * invites and a loosely typed times list. The constructor fills only inviteEventData; every other
 * reference field stays null until it is set or filled by Gson.
 */
package br.com.taldator.braletia.accessManagement.entity;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EventJson implements Serializable {

    /**
     * Public constant string key, spelled the same as the class name.
     */
    public static final String INVITE_DETAILS_PARAM_NAME = "EventJson";

    /**
     * Gives inviteEventData an ArrayList instance, so a fresh object never returns null from
     * getInviteEventData. setInviteEventData can still replace it with null.
     */
    public EventJson() {
        // Gson builds objects through a no-arg constructor when one exists. A payload without
        // "invite_event_data" therefore keeps this empty list, while an explicit JSON null
        // overwrites it with null.
        this.inviteEventData = new ArrayList<InviteDataJson>();
    }

    @SerializedName("areas_group_name")
    private String areasGroupName;

    /**
     * Nullable list; unlike inviteEventData it has no default, so a fresh EventJson returns null
     * here.
     */
    @SerializedName("areas_groups")
    private List<EventAreaGroupJson> areasGroups;

    @SerializedName("date_type")
    private String dateType;

    @SerializedName("description")
    private String description;

    @SerializedName("event_alias")
    private String eventAlias;

    @SerializedName("guest_short_info")
    private String guestShortInfo;

    @SerializedName("guest_type")
    private String guestType;

    @SerializedName("invite_event_data")
    private List<InviteDataJson> inviteEventData;

    /**
     * Nullable Integer, so it is null rather than 0 when the key is missing.
     */
    @SerializedName("invite_type_id")
    private Integer inviteTypeId;

    @SerializedName("invite_type_label")
    private String inviteTypeLabel;

    @SerializedName("name")
    private String name;

    @SerializedName("place_alias")
    private String placeAlias;

    @SerializedName("place_name")
    private String placeName;

    @SerializedName("share_message")
    private String shareMessage;

    @SerializedName("time_string")
    private String timeString;

    /**
     * Elements are typed Object, so Gson reads each JSON object into a map (LinkedTreeMap) and
     * each number into a Double. Callers convert the entries themselves; nothing here turns them
     * into the typed time classes.
     */
    @SerializedName("times")
    private List<Object> times;

    public String getAreasGroupName() {
        return areasGroupName;
    }

    public List<EventAreaGroupJson> getAreasGroups() {
        return areasGroups;
    }

    public String getDateType() {
        return dateType;
    }

    public String getDescription() {
        return description;
    }

    public String getEventAlias() {
        return eventAlias;
    }

    public String getGuestShortInfo() {
        return guestShortInfo;
    }

    public String getGuestType() {
        return guestType;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this object; on a fresh instance
     * it is the empty list from the constructor.
     */
    public List<InviteDataJson> getInviteEventData() {
        return inviteEventData;
    }

    public Integer getInviteTypeId() {
        return inviteTypeId;
    }

    public String getInviteTypeLabel() {
        return inviteTypeLabel;
    }

    public String getName() {
        return name;
    }

    public String getPlaceAlias() {
        return placeAlias;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public String getTimeString() {
        return timeString;
    }

    public List<Object> getTimes() {
        return times;
    }

    public void setAreasGroupName(String areasGroupName) {
        this.areasGroupName = areasGroupName;
    }

    public void setAreasGroups(List<EventAreaGroupJson> areasGroups) {
        this.areasGroups = areasGroups;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventAlias(String eventAlias) {
        this.eventAlias = eventAlias;
    }

    public void setGuestShortInfo(String guestShortInfo) {
        this.guestShortInfo = guestShortInfo;
    }

    public void setGuestType(String guestType) {
        this.guestType = guestType;
    }

    public void setInviteEventData(List<InviteDataJson> inviteEventData) {
        this.inviteEventData = inviteEventData;
    }

    public void setInviteTypeId(Integer inviteTypeId) {
        this.inviteTypeId = inviteTypeId;
    }

    public void setInviteTypeLabel(String inviteTypeLabel) {
        this.inviteTypeLabel = inviteTypeLabel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceAlias(String placeAlias) {
        this.placeAlias = placeAlias;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public void setTimes(List<Object> times) {
        this.times = times;
    }

}
