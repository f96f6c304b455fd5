package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The unit group a reservable unit belongs to, as nested in the available units response.
 */
public class ReservableUnitGroupJson implements Serializable {
    @SerializedName("alias")
    private String alias;

    @SerializedName("name")
    private String name;

    public String getAlias() {
        return alias;
    }

    public String getName() {
        return name;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setName(String name) {
        this.name = name;
    }
}
