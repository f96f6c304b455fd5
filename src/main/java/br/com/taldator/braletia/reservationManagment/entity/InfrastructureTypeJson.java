package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import z7.b_2;

/**
 * Step 5 shows getName() as the unit type. onlyOneSeat is boxed, so null is a third state next to
 * true and false.
 */
public class InfrastructureTypeJson
    implements Serializable {

    @b_2("id")
    private Integer id;

    @b_2("name")
    private String name;

    @b_2("only_one_seat")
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
