package launcher;

/**
 * Something started that is released when its handle lets go.
 */
public class Launcher {
    public boolean released;

    public void release() {
        released = true;
    }
}
