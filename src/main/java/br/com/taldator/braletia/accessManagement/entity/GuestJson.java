package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

/**
 * One guest from the guest search (/mobiles/guest_schedule_index). Identity is the id alone, so a
 * bare GuestJson holding only the id finds the same guest with indexOf, contains and remove.
 * selected is screen state (set when the user picks the guest), not part of the identity.
 */
public class GuestJson implements Serializable {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("email")
    private String email;

    private boolean selected;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GuestJson that = (GuestJson) o;
        return Objects.equals(id, that.id);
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

    /**
     * Must hash only id to stay consistent with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public boolean isSelected() {
        return selected;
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

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
