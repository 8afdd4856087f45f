package page;

/**
 * A page that refreshes its content when its data changed.
 */
public abstract class PageHost {
    public abstract void refresh();

    /** Tells the page its data changed. */
    public static class Callback {
        public final PageHost outer;

        public Callback(PageHost outer) {
            this.outer = outer;
        }
    }
}
