package br.com.taldator.braletia.reservationManagment.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped form question: the question text, help text, type, required flag, its answer
 * options, the picked answers and the score for the answer. Options use ReservationFormItemJson,
 * and picked answers are kept as plain strings in a separate list.
 */
public class ReservationFormQuestionJson implements Serializable {
    /**
     * Plain strings, kept apart from the selected flags on the options in itens; nothing here
     * keeps the two in step.
     */
    @SerializedName("answerPicked")
    private List<String> answerPicked;

    /**
     * Boxed, so a question that has not been scored holds null rather than 0.
     */
    @SerializedName("answerScore")
    private Integer answerScore;

    @SerializedName("ask")
    private String ask;

    @SerializedName("help")
    private String help;

    /**
     * The JSON key is spelled "itens", and the field and its accessors keep that spelling.
     */
    @SerializedName("itens")
    private List<ReservationFormItemJson> itens;

    /**
     * Primitive boolean, so a question without the key counts as not required.
     */
    @SerializedName("required")
    private boolean required;

    /**
     * Held as free text; no values are checked here.
     */
    @SerializedName("type")
    private String type;

    public List<String> getAnswerPicked() {
        return answerPicked;
    }

    public Integer getAnswerScore() {
        return answerScore;
    }

    public String getAsk() {
        return ask;
    }

    public String getHelp() {
        return help;
    }

    public List<ReservationFormItemJson> getItens() {
        return itens;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public void setAnswerPicked(List<String> answerPicked) {
        this.answerPicked = answerPicked;
    }

    public void setAnswerScore(Integer answerScore) {
        this.answerScore = answerScore;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public void setItens(List<ReservationFormItemJson> itens) {
        this.itens = itens;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setType(String type) {
        this.type = type;
    }
}
