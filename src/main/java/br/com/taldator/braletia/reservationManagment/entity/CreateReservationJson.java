package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped body carrying a reservation's start and end timestamps and a vehicle plate, under
 * snake_case JSON keys, with plain accessors.
 */
public class CreateReservationJson implements Serializable {
    /**
     * The timestamps are boxed Longs, so an unset value stays null; by default Gson leaves null
     * fields out of the JSON it writes rather than sending 0.
     */
    @SerializedName("end_timestamp")
    private Long endTimestamp;

    @SerializedName("start_timestamp")
    private Long startTimestamp;

    @SerializedName("vehicle_plate")
    private String vehiclePlate;

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public String getVehiclePlate() {
        return vehiclePlate;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }
}
