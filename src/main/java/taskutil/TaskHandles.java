package taskutil;

import task.TaskHandle;

/**
 * Helpers for task handles.
 */
public final class TaskHandles {

    private TaskHandles() {
    }

    /**
     * Cancels the load behind the handle; a null handle is ignored.
     */
    public static void cancel(TaskHandle handle) {
        if (handle != null) {
            handle.cancel();
        }
    }
}
