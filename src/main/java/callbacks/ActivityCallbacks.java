package callbacks;

/**
 * Implemented by feature screens (notification clean, permission manager); it declares no
 * callbacks of its own.
 */
public interface ActivityCallbacks {
}
