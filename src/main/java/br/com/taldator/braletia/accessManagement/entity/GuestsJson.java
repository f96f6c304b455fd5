package br.com.taldator.braletia.accessManagement.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of the guest search: the guests found, or null when the key is absent.
 */
public class GuestsJson implements Serializable {

    @SerializedName("guests")
    private List<GuestJson> guests;

    public List<GuestJson> getGuests() {
        return guests;
    }

    public void setGuests(List<GuestJson> guests) {
        this.guests = guests;
    }
}
