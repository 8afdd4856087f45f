package actionmenu;

/**
 * One row of an ActionMenu.
 */
public final class ActionMenuItem {
    public final String title;

    public ActionMenuItem(String title) {
        this.title = title;
    }
}
