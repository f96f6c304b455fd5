/*
 * Carries one invite between JSON and Java through Gson: each annotated field binds to the
 * snake_case key named in its annotation, and the five unannotated fields at the end bind to their
 * own field names under Gson's default naming. Every getter and setter reads or writes its field
 * directly, with no check or conversion. equals and hashCode cover the same fields, which keeps
 * the two consistent for hash-based collections. An instance must not be changed while it sits in
 * one of those collections.
 */
package br.com.taldator.braletia.accessManagement.entity;

import br.com.taldator.braletia.braletiaManagement.entity.DayOfMonthInfoJson;
import br.com.taldator.braletia.braletiaManagement.entity.ExtendedDateJson;
import br.com.taldator.braletia.braletiaManagement.entity.OneDayJson;
import br.com.taldator.braletia.braletiaManagement.entity.WeeDayInfoJson;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class InviteJson implements Serializable {

    /**
     * The nested group object and its numeric id are independent fields. No setter updates one
     * from the other, so a caller that sets one must also set the other if both are read later.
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
     * Boxed, so an invite parsed without an "id" key keeps null here rather than 0, and equals
     * treats two null ids as equal.
     */
    @SerializedName("id")
    private Long id;
    /**
     * Read by isPending() and written by setPending(); Gson binds the field itself by reflection,
     * not through these accessors.
     */
    @SerializedName("is_pending")
    private boolean isPending;
    /**
     * Unlike the other flags, this one takes no part in equals or hashCode, so two invites that
     * differ only here compare equal.
     */
    @SerializedName("send_password")
    private boolean isToSendPassword;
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
    @SerializedName("label_id")
    private int labelId;
    /**
     * Typed as Object, so Gson fills it with its generic tree values (maps, lists, strings,
     * doubles or booleans) instead of a specific class. equals and hashCode then depend on how
     * those values compare.
     */
    @SerializedName("times")
    private Object times;
    /**
     * Left out of equals and hashCode, like the send_password flag.
     */
    @SerializedName("times_string")
    private String timesString;
    @SerializedName("observation")
    private String observation;

    /**
     * These five fields carry no annotation, so Gson reads and writes them under the Java field
     * names, such as "oneDayJson", rather than snake_case keys.
     */
    private OneDayJson oneDayJson;
    private ArrayList<DayOfMonthInfoJson> monthlyJson;
    private ArrayList<WeeDayInfoJson> weeklyJson;
    private ExtendedDateJson extendedDateJson;
    private String validityInfo;

    /**
     * Compares class first, then the primitive fields, then each reference field with a null-safe
     * test, and returns false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance, or an
        // InviteJsonFromNotification holding the same data, never equals an InviteJson.
        if (o == null || getClass() != o.getClass()) return false;
        InviteJson that = (InviteJson) o;
        if (placeId != that.placeId) return false;
        if (labelId != that.labelId) return false;
        if (areasGroupId != that.areasGroupId) return false;
        if (dateType != that.dateType) return false;
        if (isPending != that.isPending) return false;
        if (isToSendNotification != that.isToSendNotification) return false;
        // Each reference check treats two nulls as equal and a null against a non-null as
        // different, so no field needs to be set before comparing.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (photoUrl != null ? !photoUrl.equals(that.photoUrl) : that.photoUrl != null) return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        if (areasGroup != null ? !areasGroup.equals(that.areasGroup) : that.areasGroup != null) return false;
        if (card != null ? !card.equals(that.card) : that.card != null) return false;
        if (observation != null ? !observation.equals(that.observation) : that.observation != null) return false;
        if (times != null ? !times.equals(that.times) : that.times != null) return false;
        if (responsibleEmail != null ? !responsibleEmail.equals(that.responsibleEmail) : that.responsibleEmail != null)
            return false;
        if (responsibleName != null ? !responsibleName.equals(that.responsibleName) : that.responsibleName != null)
            return false;
        if (validityInfo != null ? !validityInfo.equals(that.validityInfo) : that.validityInfo != null) return false;
        if (oneDayJson != null ? !oneDayJson.equals(that.oneDayJson) : that.oneDayJson != null) return false;
        if (extendedDateJson != null ? !extendedDateJson.equals(that.extendedDateJson) : that.extendedDateJson != null)
            return false;
        // Lists compare element by element in order, so the same days in a different order make
        // two invites unequal.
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

    public Object getTimes() {
        return times;
    }

    public String getTimesString() {
        return timesString;
    }

    public String getValidityInfo() {
        return validityInfo;
    }

    public ArrayList<WeeDayInfoJson> getWeeklyJson() {
        return weeklyJson;
    }

    /**
     * Starts from the id hash and folds in each remaining field with the 31 multiplier. It covers
     * exactly the fields that equals compares, so equal invites always hash alike, and overflow
     * simply wraps in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (photoUrl != null ? photoUrl.hashCode() : 0);
        // A long is folded into an int by XOR-ing its high and low 32-bit halves; for example, a
        // placeId of 4294967297 (high half 1, low half 1) contributes 0.
        result = 31 * result + (int) (placeId ^ (placeId >>> 32));
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + labelId;
        result = 31 * result + (int) (areasGroupId ^ (areasGroupId >>> 32));
        result = 31 * result + (areasGroup != null ? areasGroup.hashCode() : 0);
        result = 31 * result + (card != null ? card.hashCode() : 0);
        result = 31 * result + (observation != null ? observation.hashCode() : 0);
        result = 31 * result + dateType;
        result = 31 * result + (times != null ? times.hashCode() : 0);
        result = 31 * result + (responsibleEmail != null ? responsibleEmail.hashCode() : 0);
        // Booleans contribute 1 or 0 to the running hash.
        result = 31 * result + (isPending ? 1 : 0);
        result = 31 * result + (isToSendNotification ? 1 : 0);
        result = 31 * result + (responsibleName != null ? responsibleName.hashCode() : 0);
        result = 31 * result + (validityInfo != null ? validityInfo.hashCode() : 0);
        result = 31 * result + (oneDayJson != null ? oneDayJson.hashCode() : 0);
        result = 31 * result + (extendedDateJson != null ? extendedDateJson.hashCode() : 0);
        result = 31 * result + (monthlyJson != null ? monthlyJson.hashCode() : 0);
        result = 31 * result + (weeklyJson != null ? weeklyJson.hashCode() : 0);
        return result;
    }

    public boolean isPending() {
        return isPending;
    }

    public boolean isToSendNotification() {
        return isToSendNotification;
    }

    public boolean isToSendPassword() {
        return isToSendPassword;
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
     * The setter name drops the "is" prefix, pairing with isPending() as a bean-style boolean
     * property.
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

    /**
     * Accepts any object, and whatever is stored is compared and hashed through its own equals and
     * hashCode.
     */
    public void setTimes(Object times) {
        this.times = times;
    }

    public void setTimesString(String timesString) {
        this.timesString = timesString;
    }

    public void setToSendNotification(boolean toSendNotification) {
        isToSendNotification = toSendNotification;
    }

    public void setToSendPassword(boolean toSendPassword) {
        isToSendPassword = toSendPassword;
    }

    public void setValidityInfo(String validityInfo) {
        this.validityInfo = validityInfo;
    }

    public void setWeeklyJson(ArrayList<WeeDayInfoJson> weeklyJson) {
        this.weeklyJson = weeklyJson;
    }
}
