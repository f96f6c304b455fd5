/*
 * Gson-mapped user profile covering names, email addresses, identity documents, device token,
 * photo, foreigner flag, pending email, passport and a social-login id. The instance fields define
 * the JSON shape through @SerializedName. The static string constants only supply key names; Gson
 * skips static fields, so the two sets can differ without affecting parsing.
 */
package br.com.taldator.braletia.userManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserJson implements Serializable {
    @SerializedName("first_name")
    private String firstName;
    /**
     * The Java name surname maps to the last_name key.
     */
    @SerializedName("last_name")
    private String surname;
    /**
     * Holds a single address, separate from the emails list of full UserEmailJson entries.
     */
    @SerializedName("email")
    private String email;
    @SerializedName("emails")
    private ArrayList<UserEmailJson> userEmails;
    @SerializedName("CPF")
    private String cpf;
    @SerializedName("RG")
    private String rg;
    @SerializedName("mobile_token")
    private String mobileToken;
    @SerializedName("photo")
    private String photo;
    @SerializedName("photo_url")
    private String photoUrl;
    /**
     * Primitive, so a response without an id yields 0 rather than null; likewise isForeigner reads
     * false when foreigner is absent.
     */
    @SerializedName("id")
    private long id;
    @SerializedName("foreigner")
    private boolean isForeigner;
    @SerializedName("email_pending")
    private String emailPending;
    @SerializedName("passport")
    private String passport;
    /**
     * Gson reads this from facebookId, while FACEBOOK_ID_JSON_FIELD below names facebook_id, so
     * that constant doesn't match this field's JSON key.
     */
    @SerializedName("facebookId")
    private String facebookId;

    // Online server fields
    public static String USER_JSON_FIELD                = "user";
    public static String FIRST_NAME_JSON_FIELD          = "first_name";
    public static String SURNAME_JSON_FIELD             = "last_name";
    public static String EMAIL_JSON_FIELD               = "email";
    public static String CPF_JSON_FIELD                 = "CPF";
    public static String RG_JSON_FIELD                  = "RG";
    /**
     * The mobile, OS, IMEI, model, app_version, password and email_is_confirmed keys have no
     * matching field in this class; here they are key names only.
     */
    public static String MOBILE_JSON_FIELD              = "mobile";
    public static String OS_JSON_FIELD                  = "OS";
    public static String IMEI_JSON_FIELD                = "IMEI";
    public static String MODEL_JSON_FIELD               = "model";
    public static String APP_VERSION_JSON_FIELD         = "app_version";
    public static String MOBILE_TOKE_JSON_FIELD         = "mobile_token";
    public static String PASSWORD_JSON_FIELD            = "password";
    public static String FACEBOOK_ID_JSON_FIELD         = "facebook_id";
    /**
     * When this key is written inside a multipart name="..." header, the embedded quote closes the
     * name and opens a filename parameter, so the file name has to follow it directly; it is not
     * the key Gson uses for photo.
     */
    public static String PHOTO_JSON_FIELD               = "photo\"; filename=\"";
    public static String PHOTO_URL_JSON_FIELD           = "photo_url";
    public static String FOREIGNER_JSON_FIELD           = "foreigner";
    public static String EMAIL_PENDING_JSON_FIELD       = "email_pending";
    public static String PASSPORT_JSON_FIELD            = "passport";
    public static String EMAIL_IS_CONFIRMED_JSON_FIELD  = "email_is_confirmed";


    public String getCpf() {
        return cpf;
    }

    public String getEmail() {
        return email;
    }

    public String getEmailPending() {
        return emailPending;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    public String getMobileToken() {
        return mobileToken;
    }

    public String getPassport() {
        return passport;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRg() {
        return rg;
    }

    public String getSurname() {
        return surname;
    }

    public ArrayList<UserEmailJson> getUserEmails() {
        return userEmails;
    }

    public boolean isForeigner() {
        return isForeigner;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmailPending(String emailPending) {
        this.emailPending = emailPending;
    }

    public void setFacebookId(String facebookId) {
        this.facebookId = facebookId;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setForeigner(boolean foreigner) {
        isForeigner = foreigner;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMobileToken(String mobileToken) {
        this.mobileToken = mobileToken;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRg(String rg) {
        this.rg = rg;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUserEmails(ArrayList<UserEmailJson> userEmails) {
        this.userEmails = userEmails;
    }
}
