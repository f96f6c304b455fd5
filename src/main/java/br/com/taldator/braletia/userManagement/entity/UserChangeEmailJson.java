/*
 * Gson-mapped request body for an email change: addresses to remove, addresses to add, the current
 * main address and its replacement. Both lists start null and the add methods create them on first
 * use, so an untouched list stays null. Gson skips null fields by default, so that list's key is
 * left out of the JSON.
 */
package br.com.taldator.braletia.userManagement.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class UserChangeEmailJson implements Serializable {
    /**
     * Removed emails are identified by Long values, unlike the included ones, which are plain
     * address strings.
     */
    @SerializedName("deleted_emails")
    private ArrayList<Long> deletedEmail;
    @SerializedName("included_emails")
    private ArrayList<String> includedEmail;
    @SerializedName("main_email")
    private String mainEmail;
    @SerializedName("new_main_email")
    private String newMainEmail;

    /**
     * Creates the list on first use; a repeated value is appended again, not merged.
     */
    public void addDetedEmail(Long deletedEmail) {
        if (this.deletedEmail == null)
            this.deletedEmail = new ArrayList<>();
        this.deletedEmail.add(deletedEmail);
    }

    public void addIncludedEmail(String includedEmail) {
        if (this.includedEmail == null)
            this.includedEmail = new ArrayList<>();
        this.includedEmail.add(includedEmail);
    }

    /**
     * Returns the held list itself, or null if nothing was added or set.
     */
    public ArrayList<Long> getDeletedEmail() {
        return deletedEmail;
    }

    public ArrayList<String> getIncludedEmail() {
        return includedEmail;
    }

    public String getMainEmail() {
        return mainEmail;
    }

    public String getNewMainEmail() {
        return newMainEmail;
    }

    public void setDeletedEmail(ArrayList<Long> deletedEmail) {
        this.deletedEmail = deletedEmail;
    }

    public void setIncludedEmail(ArrayList<String> includedEmail) {
        this.includedEmail = includedEmail;
    }

    public void setMainEmail(String mainEmail) {
        this.mainEmail = mainEmail;
    }

    public void setNewMainEmail(String newMainEmail) {
        this.newMainEmail = newMainEmail;
    }
}
