/*
 * Holds one authorization as exchanged with the server, mapped by Gson. Each @SerializedName gives
 * the JSON key, so field and getter names can change without altering the format, while editing a
 * key string does change it. Boxed fields are null when their key is missing, and Gson by default
 * leaves null fields out when writing. The nested time object is itself Serializable, so the whole
 * object can go through Java serialization.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation for the Authorization JsonObject from the server
 */
public class AuthorizationJsonObject implements Serializable {
    @SerializedName("auth_period_type")
    private Integer authPeriodType;
    @SerializedName("auth_type")
    private Integer authType;
    @SerializedName("authorization_id")
    private Integer authorizationId;
    @SerializedName("card")
    private String card;
    @SerializedName("email_residencial_pending")
    private String emailResidencialPending;
    @SerializedName("fingerprint_number")
    private String fingerprintNumber;
    @SerializedName("name")
    private String name;
    @SerializedName("password")
    private String password;
    /**
     * The field name differs from its key, ttlock_smartlock_alias; match on the key when reading
     * raw JSON.
     */
    @SerializedName("ttlock_smartlock_alias")
    private String smartlockAlias;
    /**
     * Primitive, so an absent synced key leaves it false rather than null, unlike the boxed fields
     * around it.
     */
    @SerializedName("synced")
    private boolean synced;
    @SerializedName("telephone_pending")
    private String telephonePending;
    /**
     * Nested object that is null when the key is missing, so check it before calling
     * getTime().getWeekdays() or similar.
     */
    @SerializedName("time")
    private TimeConfigJsonObject time;

    /**
     * Default constructor for the AuthorizationJsonObject
     */
    public AuthorizationJsonObject() {
        super();
    }

    public Integer getAuthPeriodType() {
        return authPeriodType;
    }

    public void setAuthPeriodType(Integer authPeriodType) {
        this.authPeriodType = authPeriodType;
    }

    public Integer getAuthType() {
        return authType;
    }

    public void setAuthType(Integer authType) {
        this.authType = authType;
    }

    public Integer getAuthorizationId() {
        return authorizationId;
    }

    public void setAuthorizationId(Integer authorizationId) {
        this.authorizationId = authorizationId;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getEmailResidencialPending() {
        return emailResidencialPending;
    }

    public void setEmailResidencialPending(String emailResidencialPending) {
        this.emailResidencialPending = emailResidencialPending;
    }

    public String getFingerprintNumber() {
        return fingerprintNumber;
    }

    public void setFingerprintNumber(String fingerprintNumber) {
        this.fingerprintNumber = fingerprintNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSmartlockAlias() {
        return smartlockAlias;
    }

    /**
     * Named getSynced rather than isSynced; Gson reads the fields, not the getters, so the name
     * only matters to Java callers.
     */
    public boolean getSynced() {
        return synced;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setSmartlockAlias(String smartlockAlias) {
        this.smartlockAlias = smartlockAlias;
    }

    public String getTelephonePending() {
        return telephonePending;
    }

    public void setTelephonePending(String telephonePending) {
        this.telephonePending = telephonePending;
    }

    public TimeConfigJsonObject getTime() {
        return time;
    }

    public void setTime(TimeConfigJsonObject time) {
        this.time = time;
    }
}
