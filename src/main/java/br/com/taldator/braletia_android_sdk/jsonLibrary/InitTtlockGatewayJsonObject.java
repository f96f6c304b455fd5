/*
 * Carries the details of a gateway being initialized as Gson-mapped JSON, from its MAC, names and
 * SSID to its revisions, model and place. Every field is boxed, so any value left unset is null.
 * Under Gson's defaults, such a value is left out of the output rather than sent as null.
 */
package br.com.taldator.braletia_android_sdk.jsonLibrary;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON Mapped Object representation of the gateway init data for the ttlock API
 */
public class InitTtlockGatewayJsonObject implements Serializable {
    @SerializedName("firmware_revision")
    private String firmwareRevision;
    @SerializedName("gateway_advertise_name")
    private String gatewayAdvertiseName;
    @SerializedName("gateway_mac")
    private String gatewayMac;
    @SerializedName("gateway_name")
    private String gatewayName;
    /**
     * The accessors spell it SSID while the key is gateway_ssid; only the key string goes on the
     * wire.
     */
    @SerializedName("gateway_ssid")
    private String gatewaySSID;
    @SerializedName("hardware_revision")
    private String hardwareRevision;
    /**
     * The key keeps the is_ prefix but the accessors drop it (getSimplifiedUser). Being a Boolean,
     * it can be null, so unboxing it into a boolean can throw NullPointerException.
     */
    @SerializedName("is_simplified_user")
    private Boolean isSimplifiedUser;
    @SerializedName("model_num")
    private String modelNum;
    /**
     * Integer, so a JSON value above 2147483647, or one with a fractional part, fails to parse.
     */
    @SerializedName("place_id")
    private Integer placeId;

    /**
     * Default constructor for the InitTtlockGatewayJsonObject
     */
    public InitTtlockGatewayJsonObject() {
        super();
    }

    public String getFirmwareRevision() {
        return firmwareRevision;
    }

    public void setFirmwareRevision(String firmwareRevision) {
        this.firmwareRevision = firmwareRevision;
    }

    public String getGatewayAdvertiseName() {
        return gatewayAdvertiseName;
    }

    public void setGatewayAdvertiseName(String gatewayAdvertiseName) {
        this.gatewayAdvertiseName = gatewayAdvertiseName;
    }

    public String getGatewayMac() {
        return gatewayMac;
    }

    public void setGatewayMac(String gatewayMac) {
        this.gatewayMac = gatewayMac;
    }

    public String getGatewayName() {
        return gatewayName;
    }

    public void setGatewayName(String gatewayName) {
        this.gatewayName = gatewayName;
    }

    public String getGatewaySSID() {
        return gatewaySSID;
    }

    public void setGatewaySSID(String gatewaySSID) {
        this.gatewaySSID = gatewaySSID;
    }

    public String getHardwareRevision() {
        return hardwareRevision;
    }

    public void setHardwareRevision(String hardwareRevision) {
        this.hardwareRevision = hardwareRevision;
    }

    public String getModelNum() {
        return modelNum;
    }

    public void setModelNum(String modelNum) {
        this.modelNum = modelNum;
    }

    public Integer getPlaceId() {
        return placeId;
    }

    public void setPlaceId(Integer placeId) {
        this.placeId = placeId;
    }

    public Boolean getSimplifiedUser() {
        return isSimplifiedUser;
    }

    public void setSimplifiedUser(Boolean simplifiedUser) {
        isSimplifiedUser = simplifiedUser;
    }
}
