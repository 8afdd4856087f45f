/*
 * Immutable pair of text colours that DialCellView applies to its title and subtitle when it
 * creates them.
 */
package applock.widget;

public final class DialTheme {
    public final int titleColor;
    public final int subtitleColor;

    public DialTheme(int titleColor, int subtitleColor) {
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
    }
}
