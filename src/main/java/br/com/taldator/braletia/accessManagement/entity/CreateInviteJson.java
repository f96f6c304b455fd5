/*
 * Gson-mapped, Serializable request body for creating an invite: description, date type, invite
 * type, guests, area groups, place, name, emails and two sending flags. The date-specific
 * subclasses add their own "times" object. The guest and area-group id lists start empty, so
 * appending works at once. The other reference fields start null.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateInviteJson implements Serializable {

    @SerializedName("description")
    private String description;

    @SerializedName("date_type")
    private String dateType;

    @SerializedName("invite_type_id")
    private Integer inviteTypeId;

    /**
     * Serialized under "guest_ids" and holds ids as strings, usually filled from guest objects by
     * setGuests.
     */
    @SerializedName("guest_ids")
    private List<String> guestsIds = new ArrayList<>();

    /**
     * Starts as an empty list so the single-id overload can append to it without a null check.
     */
    @SerializedName("areas_group_ids")
    private List<String> areasGroupIds = new ArrayList<>();

    @SerializedName("place_alias")
    private String placeAlias;

    @SerializedName("name")
    private String name;

    @SerializedName("send_password")
    private Boolean sendPassword;

    @SerializedName("send_notification")
    private Boolean sendNotification;

    /**
     * Null until set, unlike the two id lists above.
     */
    @SerializedName("emails")
    private List<String> emails;

    /**
     * Replaces the guest id list with each guest's id as a string, in input order; for example,
     * ids 7 and 42 become "7" and "42". An empty input gives an empty list, while a null input
     * throws NullPointerException in the loop.
     */
    public void setGuests(List<GuestJson> guestJsons) {
        List<String> guestIds = new ArrayList<>();
        for (GuestJson guest: guestJsons) {
            guestIds.add(String.valueOf(guest.getId()));
        }
        this.guestsIds = guestIds;
    }

    public List<String> getGuestsIds() {
        return guestsIds;
    }

    public void setGuestsIds(List<String> guestsIds) {
        this.guestsIds = guestsIds;
    }

    public List<String> getAreasGroupIds() {
        return areasGroupIds;
    }

    public void setAreasGroupIds(List<String> areasGroupIds) {
        this.areasGroupIds = areasGroupIds;
    }

    /**
     * Despite the setter name, this overload appends one id to the existing list instead of
     * replacing it. The list must be non-null, which holds unless the list setter above was given
     * null.
     */
    public void setAreasGroupIds(String areasGroupId) {
        this.areasGroupIds.add(areasGroupId);
    }

    public String getPlaceAlias() {
        return placeAlias;
    }

    public void setPlaceAlias(String placeAlias) {
        this.placeAlias = placeAlias;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDateType() {
        return dateType;
    }

    public void setDateType(String dateType) {
        this.dateType = dateType;
    }

    public Integer getInviteTypeId() {
        return inviteTypeId;
    }

    public void setInviteTypeId(Integer inviteTypeId) {
        this.inviteTypeId = inviteTypeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getSendPassword() {
        return sendPassword;
    }

    public void setSendPassword(Boolean sendPassword) {
        this.sendPassword = sendPassword;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public Boolean getSendNotification() {
        return this.sendNotification;
    }

    public void setSendNotification(Boolean sendNotification) {
        this.sendNotification = sendNotification;
    }

}
