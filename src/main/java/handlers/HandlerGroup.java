package handlers;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ordered group of handlers; each is given the same context and value in turn.
 */
public class HandlerGroup {
    public final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public interface Handler {
        void process(Context context, String value);
    }
}
