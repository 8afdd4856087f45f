package task;

/**
 * Handle of a running background load; cancelling it drops the result that is still to come.
 */
public interface TaskHandle {
    boolean isCancelled();

    void cancel();
}
