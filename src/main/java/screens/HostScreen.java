package screens;

/**
 * A screen that reloads its content when asked.
 */
public abstract class HostScreen {
    public abstract void reload();

    public static class Listener {
        public final HostScreen owner;

        public Listener(HostScreen owner) {
            this.owner = owner;
        }
    }
}
