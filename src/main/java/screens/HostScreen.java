package screens;

/**
 * A screen that reloads its content when asked.
 */
public class HostScreen {
    public void reload() {
    }

    public static class Listener {
        public final HostScreen owner;

        public Listener(HostScreen owner) {
            this.owner = owner;
        }
    }
}
