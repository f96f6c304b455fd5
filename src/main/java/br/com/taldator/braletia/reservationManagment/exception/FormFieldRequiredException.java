package br.com.taldator.braletia.reservationManagment.exception;

/**
 * A required question of the dynamic reservation form has no answer; the message is the question.
 */
public class FormFieldRequiredException extends Exception {
    public FormFieldRequiredException(String question) {
        super(question);
    }
}
