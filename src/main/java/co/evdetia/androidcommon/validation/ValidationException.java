/*
 * Checked exception whose message is kept in its own field and returned by getMessage.
 */
package co.evdetia.androidcommon.validation;

public class ValidationException extends java.lang.Exception {
    private String message;

    public ValidationException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
