/*
 * Describes one gateway as the server sends it: its id, name, advertised name, MAC address, owning
 * place and online flag. Gson fills each field from the key in its annotation.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * A TTLock gateway of a place, as listed with the place's devices. Every field is a wrapper type
 * and stays null until it is set.
 */
public class TtlockGatewayJson implements Serializable {

    /**
     * The id is an Integer while placeId is a Long, and Integer.equals never matches a Long, even
     * when both hold the same number.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("advertise_name")
    private String advertiseName;

    @SerializedName("mac_address")
    private String macAddress;

    @SerializedName("place_id")
    private Long placeId;

    /**
     * May be null when the reply omits is_online, so check for null before using it in a
     * condition.
     */
    @SerializedName("is_online")
    private Boolean isOnline;

    public String getAdvertiseName() {
        return advertiseName;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getName() {
        return name;
    }

    public Long getPlaceId() {
        return placeId;
    }

    public void setAdvertiseName(String advertiseName) {
        this.advertiseName = advertiseName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The parameter is named online rather than isOnline, so the field is assigned without this.
     */
    public void setIsOnline(Boolean online) {
        isOnline = online;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }
}
