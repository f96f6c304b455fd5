/*
 * Holds one invited guest as read from the server: id, name, email, phone and cpf. Gson binds each
 * field to the key in its annotation, and the getters and setters expose the fields as they are.
 */
package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The guest of one invite of an event (InviteDataJson.guest_data). Any field may be null.
 */
public class InviteGuestDataJson implements Serializable {

    /**
     * A boxed Long, so a reply without "id" leaves it null, and unboxing it to long would throw.
     */
    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("phone")
    private String phone;

    @SerializedName("cpf")
    private String cpf;

    public String getCpf() {
        return cpf;
    }

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
