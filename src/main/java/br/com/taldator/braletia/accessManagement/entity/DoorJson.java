/*
 * Gson-mapped door record with identifiers, a name, a place link, a reader id and several
 * capability and status flags. equals and hashCode use the same five fields (id, name, isOnline,
 * canOpenRemote, canSetupPlace), so DId, canChooseForOpen, placeId and readerIdForOpen never
 * affect equality or hash-based lookups.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DoorJson implements Serializable {

    @SerializedName("DId")
    private String DId;

    @SerializedName("can_choose_for_open")
    private boolean canChooseForOpen;

    @SerializedName("can_open_remote")
    private boolean canOpenRemote;

    @SerializedName("can_setup_place")
    private boolean canSetupPlace;

    @SerializedName("id")
    private long id;

    @SerializedName("is_online")
    private boolean isOnline;

    @SerializedName("name")
    private String name;

    /**
     * Boxed Long, so a missing placeId stays null, whereas readerIdForOpen is a primitive long and
     * reads as 0 when absent.
     */
    @SerializedName("placeId")
    private Long placeId;

    @SerializedName("reader_id_for_open")
    private long readerIdForOpen;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DoorJson doorJson = (DoorJson) o;

        // The primitive fields are compared first and name last; a null name equals only another
        // null name.
        if (id != doorJson.id) return false;
        if (isOnline != doorJson.isOnline) return false;
        if (canOpenRemote != doorJson.canOpenRemote) return false;
        if (canSetupPlace != doorJson.canSetupPlace) return false;
        return name != null ? name.equals(doorJson.name) : doorJson.name == null;

    }

    public String getDId() {
        return DId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getPlaceId() {
        return placeId;
    }

    public long getReaderIdForOpen() {
        return readerIdForOpen;
    }

    @Override
    public int hashCode() {
        // Folds the id as DevicesJson does, then each flag adds 1 or 0; e.g. id 7, null name,
        // online only: 7, 217, 6728, 208568, 6465608.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (isOnline ? 1 : 0);
        result = 31 * result + (canOpenRemote ? 1 : 0);
        result = 31 * result + (canSetupPlace ? 1 : 0);
        return result;
    }

    public boolean isCanChooseForOpen() {
        return canChooseForOpen;
    }

    public boolean isCanOpenRemote() {
        return canOpenRemote;
    }

    public boolean isCanSetupPlace() {
        return canSetupPlace;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setCanChooseForOpen(boolean canChooseForOpen) {
        this.canChooseForOpen = canChooseForOpen;
    }

    public void setCanOpenRemote(boolean canOpenRemote) {
        this.canOpenRemote = canOpenRemote;
    }

    public void setCanSetupPlace(boolean canSetupPlace) {
        this.canSetupPlace = canSetupPlace;
    }

    public void setDId(String DId) {
        this.DId = DId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Assigns the isOnline field; this setter drops the "is" prefix that the getter keeps.
     */
    public void setOnline(boolean online) {
        isOnline = online;
    }

    public void setPlaceId(Long placeId) {
        this.placeId = placeId;
    }

    public void setReaderIdForOpen(long readerIdForOpen) {
        this.readerIdForOpen = readerIdForOpen;
    }
}
