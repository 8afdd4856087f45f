package callback;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners told of a named event in turn; each hears whether an earlier one handled it.
 */
public class CallbackRegistry {
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public interface Listener {
        boolean handle(Context context, String name, boolean handled);
    }
}
