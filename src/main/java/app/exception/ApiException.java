/*
 * Checked exception carrying a message and, optionally, its underlying cause.
 */
package app.exception;

public final class ApiException extends Exception {
    public ApiException(String message) {super(message);}

    public ApiException(String message, Throwable e) {super(message, e);}
}
