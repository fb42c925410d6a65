// Stand-in for the Kotlin Result.Failure.
package common;

public final class Failure {
    public Throwable exception;
}
