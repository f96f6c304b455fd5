package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped reservation group: alias, display name, time unit, vehicle-plate flag, minimum and
 * maximum reservation ranges, an overall maximum range and a place id. The fields keep the
 * snake_case JSON names, while most accessors are camelCase; only getPlace_id and setPlace_id keep
 * the underscore. Step 4 reads one from its "selectedGroup" extra.
 */
public class GroupJson
    implements Serializable {
    @SerializedName("alias")
    private String alias;

    @SerializedName("name")
    private String name;

    @SerializedName("time_unit")
    private String time_unit;

    /**
     * Boxed Boolean, so callers that unbox it must handle null when the key is absent.
     */
    @SerializedName("vehicle_plate_enable")
    private Boolean vehicle_plate_enable;

    /**
     * All three range values are boxed Integers and stay null when the server omits them, so
     * unboxing them needs a null check.
     */
    @SerializedName("max_reservation_range")
    private Integer max_reservation_range;

    @SerializedName("min_reservation_range")
    private Integer min_reservation_range;

    @SerializedName("max_range")
    private Integer max_range;

    /**
     * Integer here, while ReservableUnitJson keeps its place id as a String.
     */
    @SerializedName("place_id")
    private Integer place_id;

    public String getAlias() {
        return alias;
    }

    public Integer getMaxRange() {
        return max_range;
    }

    public Integer getMaxReservationRange() {
        return max_reservation_range;
    }

    public Integer getMinReservationRange() {
        return min_reservation_range;
    }

    public String getName() {
        return name;
    }

    public Integer getPlace_id() {
        return place_id;
    }

    public String getTimeUnit() {
        return time_unit;
    }

    public Boolean getVehiclePlateEnable() {
        return vehicle_plate_enable;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setMaxRange(Integer maxRange) {
        max_range = maxRange;
    }

    public void setMaxReservationRange(Integer maxReservationRange) {
        max_reservation_range = maxReservationRange;
    }

    public void setMinReservationRange(Integer minReservationRange) {
        min_reservation_range = minReservationRange;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlace_id(Integer place_id) {
        this.place_id = place_id;
    }

    public void setTimeUnit(String timeUnit) {
        time_unit = timeUnit;
    }

    public void setVehiclePlateEnable(Boolean vehiclePlateEnable) {
        vehicle_plate_enable = vehiclePlateEnable;
    }

    /**
     * Returns only the name, so any widget that shows the object through toString displays the
     * group name; it returns null when the name is absent.
     */
    @Override
    public String toString() {
        return name;
    }
}
