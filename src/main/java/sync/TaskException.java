package sync;

/** A guarded piece of work could not run (e.g. its store was not available). */
public class TaskException extends RuntimeException {

    public TaskException(String message, Throwable cause) {
        super(message, cause);
    }
}
