/*
 * One email entry of a user as Gson reads and writes it: id, address, confirmation state and
 * main-address flag. Absent keys leave id and email null and both booleans false.
 */
package br.com.taldator.braletia.userManagement.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class UserEmailJson implements Serializable {
    @SerializedName("confirmed")
    private boolean confirmed;
    @SerializedName("email")
    private String email;
    @SerializedName("id")
    private Long id;
    @SerializedName("is_main_email")
    private boolean isMainEmail;

    // Online server fields
    public static String USER_EMAIL_JSON_FIELD          = "user_email";
    public static String ID_JSON_FIELD                  = "id";
    public static String EMAIL_JSON_FIELD               = "email";
    public static String CONFIRMED_JSON_FIELD           = "isPending";
    public static String IS_MAIN_EMAIL_JSON_FIELD       = "isMainEmail";

    public String getEmail() {
        return email;
    }

    public Long getId() {
        return id;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isMainEmail() {
        return isMainEmail;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMainEmail(boolean mainEmail) {
        isMainEmail = mainEmail;
    }
}
