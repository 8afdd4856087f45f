package apptask;

/**
 * A task that tells whether it is still running.
 */
public interface Cancelable {
    boolean isRunning();
}
