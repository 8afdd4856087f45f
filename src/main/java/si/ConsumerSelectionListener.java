package si;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

/**
 * Passes the value of the picked (value, title) row of a drop-down menu to a consumer.
 */
public final class ConsumerSelectionListener implements Consumer<Pair<Integer, String>> {
    public final Consumer<Integer> consumer;
    public final int mode;

    public ConsumerSelectionListener(Consumer<Integer> consumer, int mode) {
        this.consumer = consumer;
        this.mode = mode;
    }

    @Override
    public void accept(Pair<Integer, String> pair) {
        consumer.accept(pair.first);
    }
}
