package flashlight;

/**
 * Posted on the event bus whenever the torch is switched on or off.
 */
public final class FlashlightStateEvent {
    public final boolean isOn;

    public FlashlightStateEvent(boolean isOn) {
        this.isOn = isOn;
    }
}
