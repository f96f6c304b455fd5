package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped infrastructure type with an id, a name and a single-seat flag; step 5 shows its name
 * as the unit type.
 */
public class InfrastructureTypeJson
    implements Serializable {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Boxed Boolean, so it is null, not false, when the key is missing.
     */
    @SerializedName("only_one_seat")
    private Boolean onlyOneSeat;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Boolean getOnlyOneSeat() {
        return onlyOneSeat;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlyOneSeat(Boolean onlyOneSeat) {
        this.onlyOneSeat = onlyOneSeat;
    }
}
