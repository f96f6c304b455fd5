package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reservable unit as the server describes it: identity, location, check-in options and
 * timeout, equipment, map, range limits, seats, smartlock, status and time unit, plus nested group
 * and infrastructure type objects. Step 4 builds a list of these from a JSON array extra and, on a
 * click, writes the chosen one back to JSON for step 5. Step 5 reads the name, floor description,
 * seats, group name and infrastructure type name. Step 4's map click passes the map value to the
 * image viewer. Accessors are plain and hold no logic.
 */
public class ReservableUnitJson implements Serializable {

    @SerializedName("alias")
    private String alias;

    @SerializedName("area_id")
    private Integer areaId;

    @SerializedName("areas_group_id")
    private Integer areasGroupId;

    /**
     * The three check-in flags are boxed Booleans and are null when absent, so unboxing them needs
     * a null check.
     */
    @SerializedName("checkin_braletia")
    private Boolean checkinBraletia;

    @SerializedName("checkin_qrcode")
    private Boolean checkinQrcode;

    @SerializedName("checkin_tablet")
    private Boolean checkinTablet;

    /**
     * Boxed Integer that stays null when the server omits the key.
     */
    @SerializedName("checkin_timeout")
    private Integer checkinTimeout;

    /**
     * Typed as List of Object, so Gson fills it with its generic structures, maps for objects and
     * Double for numbers, rather than typed equipment records.
     */
    @SerializedName("equipment_inventory")
    private List<Object> equipamentInventoryJsonList;

    /**
     * Shown in step 5 as the unit location.
     */
    @SerializedName("floor_description")
    private String floorDescription;

    @SerializedName("free_time_needed")
    private Integer freeTimeNeeded;

    /**
     * Step 5 calls getName on this without a null check, so units shown there need the nested
     * "infrastructure_type" object.
     */
    @SerializedName("infrastructure_type")
    private InfrastructureTypeJson infrastructureTypeJson;

    /**
     * Passed by step 4 as the "url" extra to ImageViewActivity when the unit's map is clicked.
     */
    @SerializedName("map")
    private String map;

    /**
     * The three range limits are boxed Integers and stay null when absent.
     */
    @SerializedName("max_range")
    private Integer maxRange;

    @SerializedName("max_reservation_range")
    private Integer maxReservationRange;

    @SerializedName("min_reservation_range")
    private Integer minReservationRange;

    @SerializedName("name")
    private String name;

    @SerializedName("no_show_action")
    private String noShowAction;

    /**
     * A String, unlike GroupJson's Integer place id; Gson reads a numeric JSON value into it as
     * text.
     */
    @SerializedName("place_id")
    private String placeId;

    @SerializedName("qr_code_url")
    private String qrCodeUrl;

    /**
     * Step 5 takes the group name shown in the summary from this nested object, not from a
     * separate group extra.
     */
    @SerializedName("group")
    private ReservableUnitGroupJson reservableUnitGroupJson;

    /**
     * Joined into text in step 5, where a null value appears as "null".
     */
    @SerializedName("seats")
    private Integer seats;

    /**
     * The field and its accessors keep the double capital I, so callers use getSmartlockIId and
     * setSmartlockIId.
     */
    @SerializedName("smartlock_id")
    private Integer smartlockIId;

    @SerializedName("status")
    private String status;

    @SerializedName("time_unit")
    private String timeUnit;

    public String getAlias() {
        return alias;
    }

    public Integer getAreaId() {
        return areaId;
    }

    public Integer getAreasGroupId() {
        return areasGroupId;
    }

    public Boolean getCheckinBraletia() {
        return checkinBraletia;
    }

    public Boolean getCheckinQrcode() {
        return checkinQrcode;
    }

    public Boolean getCheckinTablet() {
        return checkinTablet;
    }

    public Integer getCheckinTimeout() {
        return checkinTimeout;
    }

    public List<Object> getEquipamentInventoryJsonList() {
        return equipamentInventoryJsonList;
    }

    public String getFloorDescription() {
        return floorDescription;
    }

    public Integer getFreeTimeNeeded() {
        return freeTimeNeeded;
    }

    public InfrastructureTypeJson getInfrastructureTypeJson() {
        return infrastructureTypeJson;
    }

    public String getMap() {
        return map;
    }

    public Integer getMaxRange() {
        return maxRange;
    }

    public Integer getMaxReservationRange() {
        return maxReservationRange;
    }

    public Integer getMinReservationRange() {
        return minReservationRange;
    }

    public String getName() {
        return name;
    }

    public String getNoShowAction() {
        return noShowAction;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public ReservableUnitGroupJson getReservableUnitGroupJson() {
        return reservableUnitGroupJson;
    }

    public Integer getSeats() {
        return seats;
    }

    public Integer getSmartlockIId() {
        return smartlockIId;
    }

    public String getStatus() {
        return status;
    }

    public String getTimeUnit() {
        return timeUnit;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setAreaId(Integer areaId) {
        this.areaId = areaId;
    }

    public void setAreasGroupId(Integer areasGroupId) {
        this.areasGroupId = areasGroupId;
    }

    public void setCheckinBraletia(Boolean checkinBraletia) {
        this.checkinBraletia = checkinBraletia;
    }

    public void setCheckinQrcode(Boolean checkinQrcode) {
        this.checkinQrcode = checkinQrcode;
    }

    public void setCheckinTablet(Boolean checkinTablet) {
        this.checkinTablet = checkinTablet;
    }

    public void setCheckinTimeout(Integer checkinTimeout) {
        this.checkinTimeout = checkinTimeout;
    }

    public void setEquipamentInventoryJsonList(List<Object> equipamentInventoryJsonList) {
        this.equipamentInventoryJsonList = equipamentInventoryJsonList;
    }

    public void setFloorDescription(String floorDescription) {
        this.floorDescription = floorDescription;
    }

    public void setFreeTimeNeeded(Integer freeTimeNeeded) {
        this.freeTimeNeeded = freeTimeNeeded;
    }

    public void setInfrastructureTypeJson(InfrastructureTypeJson infrastructureTypeJson) {
        this.infrastructureTypeJson = infrastructureTypeJson;
    }

    public void setMap(String map) {
        this.map = map;
    }

    public void setMaxRange(Integer maxRange) {
        this.maxRange = maxRange;
    }

    public void setMaxReservationRange(Integer maxReservationRange) {
        this.maxReservationRange = maxReservationRange;
    }

    public void setMinReservationRange(Integer minReservationRange) {
        this.minReservationRange = minReservationRange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoShowAction(String noShowAction) {
        this.noShowAction = noShowAction;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public void setReservableUnitGroupJson(ReservableUnitGroupJson reservableUnitGroupJson) {
        this.reservableUnitGroupJson = reservableUnitGroupJson;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public void setSmartlockIId(Integer smartlockIId) {
        this.smartlockIId = smartlockIId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTimeUnit(String timeUnit) {
        this.timeUnit = timeUnit;
    }
}
