package framework.exception;

/**
 * A form value that fails a check; the message is shown to the user as it is.
 */
public class ValidateException extends Exception {

    public ValidateException(String message) {
        super(message);
    }
}
