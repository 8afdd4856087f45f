package launcher;

/**
 * A registered callback that can be cancelled.
 */
public class Registration {
    public final registry.Entry.Callback callback;

    public Registration(registry.Entry.Callback callback) {
        this.callback = callback;
    }
}
