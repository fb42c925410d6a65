/*
 * A checked exception that carries a message and, optionally, the cause that triggered it.
 */
package app.currency2;

public final class ServiceException extends Exception {

    public ServiceException (String message) {
        super (message);
    }

    public ServiceException (String message, Throwable cause) {
        super (message, cause);
    }
    
}
