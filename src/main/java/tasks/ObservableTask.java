package tasks;

import stream.DataStream;

/**
 * A task whose work is run on subscription and whose results go to a DataStream.Emitter.
 */
public final class ObservableTask {

    private ObservableTask() {
    }

    public interface Source {
        void loadData(DataStream.Emitter emitter);
    }
}
