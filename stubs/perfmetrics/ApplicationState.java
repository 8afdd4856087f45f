// Stand-in for Firebase Performance's application state (not served here; renamed into this package).
package perfmetrics;

public enum ApplicationState {
    APPLICATION_PROCESS_STATE_UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND
}
