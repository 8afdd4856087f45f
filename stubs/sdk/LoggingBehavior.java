// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): what the SDK may log.
package sdk;

public enum LoggingBehavior {
    APP_EVENTS
}
