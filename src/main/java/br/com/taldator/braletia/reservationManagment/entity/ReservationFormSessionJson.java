package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * One section of a dynamic reservation form: a name shown as its title and its questions.
 */
public class ReservationFormSessionJson implements Serializable {
    @SerializedName("name")
    private String name;

    @SerializedName("questions")
    private List<ReservationFormQuestionJson> questions;

    public String getName() {
        return name;
    }

    public List<ReservationFormQuestionJson> getQuestions() {
        return questions;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestions(List<ReservationFormQuestionJson> questions) {
        this.questions = questions;
    }
}
