package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped answer option of a form question: id, answer text, score and a selected flag, under
 * camelCase JSON keys, unlike the snake_case keys in the other entities here.
 */
public class ReservationFormItemJson implements Serializable {
    @SerializedName("answerText")
    private String answerText;

    @SerializedName("id")
    private String id;

    /**
     * Boxed, so an option without a score gives null rather than 0.
     */
    @SerializedName("score")
    private Integer score;

    /**
     * Primitive boolean, so a missing "selected" key leaves it false; it can never be null.
     */
    @SerializedName("selected")
    private boolean selected;

    public String getAnswerText() {
        return answerText;
    }

    public String getId() {
        return id;
    }

    public Integer getScore() {
        return score;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAnswerText(String answerText) {
        this.answerText = answerText;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
