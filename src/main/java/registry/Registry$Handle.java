package registry;

/**
 * The handle of a {@link Registry}: releasing it releases the registry.
 */
public class Registry$Handle {
    public final Registry this$0;

    public Registry$Handle(Registry owner) {
        this.this$0 = owner;
    }
}
