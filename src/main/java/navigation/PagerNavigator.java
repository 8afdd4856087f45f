package navigation;

/**
 * The content of a tab indicator strip: it builds its views when attached to the indicator.
 */
public interface PagerNavigator {
    void onAttachToMagicIndicator();
}
