package permissionmodel;

/**
 * A special access row: its type (0 display over apps, 1 do not disturb, 2 modify system
 * settings, 3 notification access, 4 battery optimisation, 5 usage access), title and icon.
 */
public final class SpecialAccessItem {
    public final int type;
    public final String title;
    public final int iconRes;

    public SpecialAccessItem(int type, String title, int iconRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
    }
}
