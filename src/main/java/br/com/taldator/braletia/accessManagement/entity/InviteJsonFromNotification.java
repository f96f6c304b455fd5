/*
 * Carries an invite as received in a notification payload, bound to and from JSON by Gson through
 * the key names in the field annotations; the five unannotated fields at the end are keyed by
 * their Java names. It holds the same fields as InviteJson except the send_password flag and the
 * times and times_string entries. It is a separate class, not a subtype, so an instance of one
 * never equals an instance of the other. Getters and setters pass values straight through, and
 * equals and hashCode together cover every field.
 */
package br.com.taldator.braletia.accessManagement.entity;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class InviteJsonFromNotification implements Serializable {

    /**
     * The area group object and its id are stored apart. Setting one leaves the other untouched,
     * and equals requires both to match.
     */
    @SerializedName("areas_group")
    private AreaGroupJson areasGroup;
    @SerializedName("areas_group_id")
    private long areasGroupId;
    @SerializedName("card")
    private String card;
    @SerializedName("date_type")
    private int dateType;
    @SerializedName("email")
    private String email;
    /**
     * Boxed Long, so a payload missing "id" leaves null rather than 0. The primitive long and int
     * fields instead fall back to 0, and the booleans to false, when their keys are absent.
     */
    @SerializedName("id")
    private Long id;
    @SerializedName("is_pending")
    private boolean isPending;
    /**
     * Maps "send_notification". This class has no counterpart for "send_password", so Gson skips
     * that key if a payload carries it.
     */
    @SerializedName("send_notification")
    private boolean isToSendNotification;
    @SerializedName("name")
    private String name;
    @SerializedName("photo_url")
    private String photoUrl;
    @SerializedName("place_id")
    private long placeId;
    @SerializedName("responsible_email")
    private String responsibleEmail;
    @SerializedName("responsible_name")
    private String responsibleName;
    /**
     * label_id is an int, so an absent key reads as 0 and equals compares it by value.
     */
    @SerializedName("label_id")
    private int labelId;
    @SerializedName("observation")
    private String observation;

    /**
     * Unannotated, so Gson uses the field names themselves as JSON keys for these five.
     */
    private OneDayJson oneDayJson;
    private ArrayList<DayOfMonthInfoJson> monthlyJson;
    private ArrayList<WeeDayInfoJson> weeklyJson;
    private ExtendedDateJson extendedDateJson;
    /**
     * A plain string, compared and hashed like the other fields; nothing in this class derives it
     * from the date fields.
     */
    private String validityInfo;

    /**
     * Checks identity, exact class, the six primitive fields, then each reference field, and
     * returns false at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a subclass or an InviteJson built from the same values
        // is never equal to this object.
        if (o == null || getClass() != o.getClass()) return false;
        InviteJsonFromNotification that = (InviteJsonFromNotification) o;
        if (placeId != that.placeId) return false;
        if (labelId != that.labelId) return false;
        if (areasGroupId != that.areasGroupId) return false;
        if (dateType != that.dateType) return false;
        if (isPending != that.isPending) return false;
        if (isToSendNotification != that.isToSendNotification) return false;
        // Every reference field uses this null-safe form: both null counts as equal, one null as
        // different, and otherwise the field's own equals decides.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null) return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (areasGroup != null ? !areasGroup.equals(that.areasGroup) : that.areasGroup != null) return false;
        if (card != null ? !card.equals(that.card) : that.card != null) return false;
        if (observation != null ? !observation.equals(that.observation) : that.observation != null) return false;
        if (responsibleEmail != null ? !responsibleEmail.equals(that.responsibleEmail) : that.responsibleEmail != null)
            return false;
        if (responsibleName != null ? !responsibleName.equals(that.responsibleName) : that.responsibleName != null)
            return false;
        if (validityInfo != null ? !validityInfo.equals(that.validityInfo) : that.validityInfo != null) return false;
        if (oneDayJson != null ? !oneDayJson.equals(that.oneDayJson) : that.oneDayJson != null) return false;
        if (extendedDateJson != null ? !extendedDateJson.equals(that.extendedDateJson) : that.extendedDateJson != null)
            return false;
        // ArrayList equality is positional, so the same entries in another order make the invites
        // differ.
        if (monthlyJson != null ? !monthlyJson.equals(that.monthlyJson) : that.monthlyJson != null) return false;
        return weeklyJson != null ? weeklyJson.equals(that.weeklyJson) : that.weeklyJson == null;
    }

    public AreaGroupJson getAreasGroup() {
        return areasGroup;
    }

    public long getAreasGroupId() {
        return areasGroupId;
    }

    public String getCard() {
        return card;
    }

    public int getDateType() {
        return dateType;
    }

    public String getEmail() {
        return email;
    }

    public ExtendedDateJson getExtendedDateJson() {
        return extendedDateJson;
    }

    public Long getId() {
        return id;
    }

    public int getLabelId() {
        return labelId;
    }

    public ArrayList<DayOfMonthInfoJson> getMonthlyJson() {
        return monthlyJson;
    }

    public String getName() {
        return name;
    }

    public String getObservation() {
        return observation;
    }

    public OneDayJson getOneDayJson() {
        return oneDayJson;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getPlaceId() {
        return placeId;
    }

    public String getResponsibleEmail() {
        return responsibleEmail;
    }

    public String getResponsibleName() {
        return responsibleName;
    }

    public String getValidityInfo() {
        return validityInfo;
    }

    public ArrayList<WeeDayInfoJson> getWeeklyJson() {
        return weeklyJson;
    }

    /**
     * Combines the same twenty fields that equals checks, multiplying the running value by 31
     * before adding each one. Invites that are equal therefore always share a hash, and int
     * overflow wraps silently.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
        // The long id is reduced to an int by XOR of its upper and lower halves; for instance,
        // 4294967296 (upper half 1, lower half 0) contributes 1.
        result = 31 * result + (int) (placeId ^ (placeId >>> 32));
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + labelId;
        result = 31 * result + (int) (areasGroupId ^ (areasGroupId >>> 32));
        result = 31 * result + (areasGroup != null ? areasGroup.hashCode() : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + (observation != null ? observation.hashCode() : 0);
        result = 31 * result + dateType;
        result = 31 * result + (responsibleEmail != null ? responsibleEmail.hashCode() : 0);
        // true adds 1 and false adds 0 after the multiply.
        result = 31 * result + (isPending ? 1 : 0);
        result = 31 * result + (isToSendNotification ? 1 : 0);
        result = 31 * result + (responsibleName != null ? responsibleName.hashCode() : 0);
        result = 31 * result + (validityInfo != null ? validityInfo.hashCode() : 0);
        result = 31 * result + (oneDayJson != null ? oneDayJson.hashCode() : 0);
        result = 31 * result + (extendedDateJson != null ? extendedDateJson.hashCode() : 0);
        result = 31 * result + (monthlyJson != null ? monthlyJson.hashCode() : 0);
        // A null list hashes as 0 and an empty one as 1, so the two give different hashes. This
        // matches equals, which also tells them apart.
        result = 31 * result + (weeklyJson != null ? weeklyJson.hashCode() : 0);
        return result;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isToSendNotification() {
        return isToSendNotification;
    }

    public void setAreasGroup(AreaGroupJson areasGroup) {
        this.areasGroup = areasGroup;
    }

    public void setAreasGroupId(long areasGroupId) {
        this.areasGroupId = areasGroupId;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExtendedDateJson(ExtendedDateJson extendedDateJson) {
        this.extendedDateJson = extendedDateJson;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setMonthlyJson(ArrayList<DayOfMonthInfoJson> monthlyJson) {
        this.monthlyJson = monthlyJson;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public void setOneDayJson(OneDayJson oneDayJson) {
        this.oneDayJson = oneDayJson;
    }

    /**
     * Writes the is_pending flag; the Java name omits the prefix to pair with isPending().
     */
    public void setPending(boolean pending) {
        isPending = pending;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPlaceId(long placeId) {
        this.placeId = placeId;
    }

    public void setResponsibleEmail(String responsibleEmail) {
        this.responsibleEmail = responsibleEmail;
    }

    public void setResponsibleName(String responsibleName) {
        this.responsibleName = responsibleName;
    }

    public void setToSendNotification(boolean toSendNotification) {
        isToSendNotification = toSendNotification;
    }

    public void setValidityInfo(String validityInfo) {
        this.validityInfo = validityInfo;
    }

    public void setWeeklyJson(ArrayList<WeeDayInfoJson> weeklyJson) {
        this.weeklyJson = weeklyJson;
    }
}
