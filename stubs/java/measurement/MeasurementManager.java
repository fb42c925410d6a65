// Compile-only stand-in for the measurement SDK's measurement service (readable name).
package measurement;
public class MeasurementManager {
    public EventRegistry eventRegistry;
    public EventStore eventStore;
    public MeasurementRuntime runtime;
    public SettingsRepository settingsRepository;
    public static void checkInitialized(Object part) {}
}
