package task;

/**
 * Names of the app manager's task callbacks.
 */
public final class TaskRunner {

    private TaskRunner() {
    }

    /**
     * Hears a task start and its cancellation.
     */
    public interface Listener {
        void onStart();

        void onCancel();
    }
}
