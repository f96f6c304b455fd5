/*
 * Gson data holder for one working-time entry that maps five snake_case keys to Integer fields.
 * The fields keep their snake_case names, and most accessors rename them to camelCase.
 */
package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class WorkingTimeRegularJson implements Serializable {

    /**
     * Names a key that no field of this class binds; because it is static, Gson ignores it during
     * mapping.
     */
    public static String WORKING_TIME_REGULARS_JSON_FIELD = "working_time_regulars";

    @SerializedName("end_time")
    public Integer end_time;
    @SerializedName("id")
    public Integer id;
    @SerializedName("place_id")
    public Integer place_id;
    @SerializedName("start_time")
    public Integer start_time;
    @SerializedName("weekday")
    public Integer weekday;

    public Integer getEndTime() {
        return end_time;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Keeps the underscore, unlike getStartTime and getEndTime, so bean introspection reports a
     * property named place_id.
     */
    public Integer getPlace_id() {
        return place_id;
    }

    public Integer getStartTime() {
        return start_time;
    }

    public Integer getWeekday() {
        return weekday;
    }

    public void setEndTime(Integer end_time) {
        this.end_time = end_time;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPlace_id(Integer place_id) {
        this.place_id = place_id;
    }

    public void setStartTime(Integer start_time) {
        this.start_time = start_time;
    }

    public void setWeekday(Integer weekday) {
        this.weekday = weekday;
    }

}
