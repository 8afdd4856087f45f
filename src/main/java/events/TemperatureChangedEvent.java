package events;

/**
 * Posted when a valid battery temperature reading was taken.
 */
public final class TemperatureChangedEvent {
}
