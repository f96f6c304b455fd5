/*
 * Carries a new guest's first and last name, phone, email, cpf and the alias of the place the
 * guest is added to. Gson maps each field to the snake_case key in its annotation, and the getters
 * and setters only read and write the fields.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of POST /mobiles/guest_schedule: a new guest for a place. Fields are sent as typed.
 */
public class CreateInviteNewGuestJson implements Serializable {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("phone")
    private String phone;

    @SerializedName("email")
    private String email;

    /**
     * Kept as a plain string; nothing here strips punctuation or checks the digits.
     */
    @SerializedName("cpf")
    private String cpf;

    /**
     * Names the place by its alias, not by a numeric id.
     */
    @SerializedName("place_alias")
    private String placeAlias;

    public String getCpf() {
        return cpf;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaceAlias() {
        return placeAlias;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlaceAlias(String placeAlias) {
        this.placeAlias = placeAlias;
    }
}
