/*
 * Holds the same event data as EventJson except that it has no times field and adds a second list,
 * extendedDateJsons. Gson fills the annotated fields from snake_case keys, and the six fields
 * without @SerializedName match keys spelled like the fields under Gson's default naming.
 * Accessors read or write a single field and hand lists over by reference. equals and hashCode
 * agree with each other and cover fifteen of the sixteen instance fields, leaving out
 * extendedDateJsons.
 */
package br.com.taldator.braletia.eventManagement.entity;

import br.com.taldator.braletia.accessManagement.entity.AreaGroupJson;
import br.com.taldator.braletia.accessManagement.entity.IntegrationAreaJson;
import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of an instance succeeds only if every non-null list element it references is
 * itself serializable.
 */
public class EventJsonFromNotification implements Serializable{

    public static String EVENTS_JSON_FIELD = "events";



    /**
     * Primitive long, so a missing id key leaves it at 0, which equals and hashCode then treat as
     * an ordinary id.
     */
    @SerializedName("id")
    private long id;

    /**
     * Boxed so that an absent place_id is kept as null; equals and hashCode guard that case.
     */
    @SerializedName("place_id")
    private Long placeId;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("date_type")
    private int dateType;


    @SerializedName("areas_groups")
    private ArrayList<AreaGroupJson> areasGroups;

    @SerializedName("integrations")
    private ArrayList<IntegrationAreaJson> integrations;

    @SerializedName("responsible_email")
    private String responsibleEmail;

    @SerializedName("can_edit")
    private boolean canEdit;

    @SerializedName("can_see_invites")
    private boolean canSeeInvites;

    /**
     * Not annotated, like the fields below; it is distinct from extendedDateJsons despite holding
     * the same element type.
     */
    private ArrayList<ExtendedDateJson> extendedDateJson;


    private ArrayList<WeeDayInfoJson> weeklyJson;

    private ArrayList<DayOfMonthInfoJson> monthlyJson;

    private String validityInfo;

    private String placeName;

    /**
     * The only field left out of equals and hashCode, so two instances that differ only in this
     * list compare equal and hash alike.
     */
    private ArrayList<ExtendedDateJson> extendedDateJsons;

    public ArrayList<AreaGroupJson> getAreasGroups() {
        return areasGroups;
    }

    public int getDateType() {
        return dateType;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Hands back the stored list itself, so changes by the caller show up in this object; null if
     * never set.
     */
    public ArrayList<ExtendedDateJson> getExtendedDateJson() {
        return extendedDateJson;
    }

    public long getId() {
        return id;
    }

    public ArrayList<IntegrationAreaJson> getIntegrations() {
        return integrations;
    }

    public ArrayList<DayOfMonthInfoJson> getMonthlyJson() {
        return monthlyJson;
    }

    public String getName() {
        return name;
    }

    public Long getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }

    public String getResponsibleEmail() {
        return responsibleEmail;
    }


    public String getValidityInfo() {
        return validityInfo;
    }

    public ArrayList<WeeDayInfoJson> getWeeklyJson() {
        return weeklyJson;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public boolean isCanSeeInvites() {
        return canSeeInvites;
    }

    public void setAreasGroups(ArrayList<AreaGroupJson> areasGroups) {
        this.areasGroups = areasGroups;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public void setCanSeeInvites(boolean canSeeInvites) {
        this.canSeeInvites = canSeeInvites;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtendedDateJson(ArrayList<ExtendedDateJson> extendedDateJson) {
        this.extendedDateJson = extendedDateJson;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntegrations(ArrayList<IntegrationAreaJson> integrations) {
        this.integrations = integrations;
    }

    public void setMonthlyJson(ArrayList<DayOfMonthInfoJson> monthlyJson) {
        this.monthlyJson = monthlyJson;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public void setResponsibleEmail(String responsibleEmail) {
        this.responsibleEmail = responsibleEmail;
    }

    public void setValidityInfo(String validityInfo) {
        this.validityInfo = validityInfo;
    }

    public void setWeeklyJson(ArrayList<WeeDayInfoJson> weeklyJson) {
        this.weeklyJson = weeklyJson;
    }

    /**
     * Reads and writes only extendedDateJsons, never extendedDateJson, so the two lists are set
     * independently.
     */
    public ArrayList<ExtendedDateJson> getExtendedDateJsons() {
        return extendedDateJsons;
    }

    public void setExtendedDateJsons(ArrayList<ExtendedDateJson> extendedDateJsons) {
        this.extendedDateJsons = extendedDateJsons;
    }

    /**
     * Checks primitives first, then each reference field, returning false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so an EventJson carrying identical data never equals an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;

        EventJsonFromNotification eventJson = (EventJsonFromNotification) o;

        if (id != eventJson.id) return false;
        if (dateType != eventJson.dateType) return false;
        if (canEdit != eventJson.canEdit) return false;
        if (canSeeInvites != eventJson.canSeeInvites) return false;
        // Two nulls count as equal; a null against a value does not.
        if (placeId != null ? !placeId.equals(eventJson.placeId) : eventJson.placeId != null)
            return false;
        if (name != null ? !name.equals(eventJson.name) : eventJson.name != null) return false;
        if (description != null ? !description.equals(eventJson.description) : eventJson.description != null)
            return false;
        // ArrayList equality is order-sensitive and element-wise, so reordered groups make the
        // events unequal.
        if (areasGroups != null ? !areasGroups.equals(eventJson.areasGroups) : eventJson.areasGroups != null)
            return false;
        if (integrations != null ? !integrations.equals(eventJson.integrations) : eventJson.integrations != null)
            return false;
        if (responsibleEmail != null ? !responsibleEmail.equals(eventJson.responsibleEmail) : eventJson.responsibleEmail != null)
            return false;
        if (extendedDateJson != null ? !extendedDateJson.equals(eventJson.extendedDateJson) : eventJson.extendedDateJson != null)
            return false;
        if (monthlyJson != null ? !monthlyJson.equals(eventJson.monthlyJson) : eventJson.monthlyJson != null)
            return false;
        if (weeklyJson != null ? !weeklyJson.equals(eventJson.weeklyJson) : eventJson.weeklyJson != null)
            return false;
        if (validityInfo != null ? !validityInfo.equals(eventJson.validityInfo) : eventJson.validityInfo != null)
            return false;
        return placeName != null ? placeName.equals(eventJson.placeName) : eventJson.placeName == null;

    }

    /**
     * Uses exactly the fields equals compares, so equal instances always hash alike; int overflow
     * wraps silently.
     */
    @Override
    public int hashCode() {
        // XOR of the high and low 32 bits of id; e.g. id -1 has both halves all ones, so the fold
        // gives 0, the same start as id 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (placeId != null ? placeId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        // An int needs no folding, so dateType is added as is after the multiply by 31.
        result = 31 * result + dateType;
        result = 31 * result + (areasGroups != null ? areasGroups.hashCode() : 0);
        result = 31 * result + (integrations != null ? integrations.hashCode() : 0);
        result = 31 * result + (responsibleEmail != null ? responsibleEmail.hashCode() : 0);
        // Booleans add 1 or 0, shifted into the total by the following multiplications by 31.
        result = 31 * result + (canEdit ? 1 : 0);
        result = 31 * result + (canSeeInvites ? 1 : 0);
        result = 31 * result + (extendedDateJson != null ? extendedDateJson.hashCode() : 0);
        result = 31 * result + (monthlyJson != null ? monthlyJson.hashCode() : 0);
        result = 31 * result + (weeklyJson != null ? weeklyJson.hashCode() : 0);
        result = 31 * result + (validityInfo != null ? validityInfo.hashCode() : 0);
        result = 31 * result + (placeName != null ? placeName.hashCode() : 0);
        return result;
    }
}
