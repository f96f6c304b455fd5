/*
 * Gson target for a response holding the user's email entries plus a list of addresses reported as
 * ignored; either list is null when its key is missing.
 */
package br.com.taldator.braletia.userManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserEmailResponseJson implements Serializable {
    @SerializedName("ignored_emails")
    private ArrayList<String> ignoredEmails;
    /**
     * Holds full UserEmailJson objects under the same user_emails key that the static constant
     * below names.
     */
    @SerializedName("user_emails")
    private ArrayList<UserEmailJson> userEmails;

    // Online server fields
    public static String USER_EMAIL_RESPONSE_JSON_FIELD = "user_emails";

    public ArrayList<String> getIgnoredEmails() {
        return ignoredEmails;
    }

    public ArrayList<UserEmailJson> getUserEmails() {
        return userEmails;
    }

    public void setIgnoredEmails(ArrayList<String> ignoredEmails) {
        this.ignoredEmails = ignoredEmails;
    }

    public void setUserEmails(ArrayList<UserEmailJson> userEmails) {
        this.userEmails = userEmails;
    }
}
