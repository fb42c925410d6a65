// Compile-only stand-in for the measurement SDK's logger (readable name).
package measurement;
public class Logger2 {
    public LogChannel debug, error, errorLogger, info, internalError, internalWarn, serviceError, serviceWarn, verbose, warn, warning;
}
