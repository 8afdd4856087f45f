package launcher;

/**
 * The handle of a {@link Launcher}: releasing it releases the launcher.
 */
public class Launcher$Handle {
    public final Launcher this$0;

    public Launcher$Handle(Launcher owner) {
        this.this$0 = owner;
    }
}
