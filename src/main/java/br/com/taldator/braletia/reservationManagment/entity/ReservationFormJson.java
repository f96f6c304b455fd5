package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped form as a whole: a header, a list of sessions and a final score. Each session type
 * is defined elsewhere; questions and answer options have their own classes here.
 */
public class ReservationFormJson implements Serializable {
    /**
     * Boxed Integer that stays null until the server or a caller sets it.
     */
    @SerializedName("finalScore")
    private Integer finalScore;

    @SerializedName("header")
    private ReservationFormHeaderJson header;

    /**
     * Declared as ArrayList, so Gson builds an ArrayList for it; it stays null when the key is
     * absent, not empty.
     */
    @SerializedName("sessions")
    private ArrayList<ReservationFormSessionJson> sessions;

    public Integer getFinalScore() {
        return finalScore;
    }

    public ReservationFormHeaderJson getHeader() {
        return header;
    }

    public ArrayList<ReservationFormSessionJson> getSessions() {
        return sessions;
    }

    public void setFinalScore(Integer finalScore) {
        this.finalScore = finalScore;
    }

    public void setHeader(ReservationFormHeaderJson header) {
        this.header = header;
    }

    public void setSessions(ArrayList<ReservationFormSessionJson> sessions) {
        this.sessions = sessions;
    }
}
