package stream;

/**
 * A stream of values produced by a task: the task hands its values to an Emitter.
 */
public final class DataStream {

    private DataStream() {
    }

    /**
     * Receives the values of one run; complete ends the run. A null value is allowed.
     */
    public interface Emitter {
        void emit(Object value);

        void complete();
    }
}
