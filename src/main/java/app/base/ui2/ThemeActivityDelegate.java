package app.base.ui2;

/**
 * Theme helper held by the tab activities.
 */
public final class ThemeActivityDelegate {
}
