package mvpview;

/**
 * The view side of a screen contract, implemented by the activity or fragment that a presenter
 * drives.
 */
public interface BaseView {
}
