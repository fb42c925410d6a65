package common;

import java.io.Serializable;

abstract
public class ResultUtils
	implements Serializable {

    /**
     * Returns the exception held by the given result if it is a
     * {@link Failure}, or {@code null} otherwise.
     */
    public static
    final
    Throwable
	exceptionOrNull(
	final Object result) {
	// Any value that is not a Failure, including null, counts as success and yields null.
	if(result instanceof Failure) {
	    return ((Failure) result).exception;
	}
	return null;
    }
}
