package registry;

/**
 * Something registered that is released when its handle lets go.
 */
public class Registry {
    public boolean released;

    public void release() {
        released = true;
    }
}
