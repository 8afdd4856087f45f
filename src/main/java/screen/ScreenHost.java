package screen;

/**
 * A screen that refreshes its content when its data changed.
 */
public abstract class ScreenHost {
    public abstract void refresh();

    /** Tells the screen its data changed. */
    public static class Callback {
        public final ScreenHost outer;

        public Callback(ScreenHost outer) {
            this.outer = outer;
        }
    }
}
