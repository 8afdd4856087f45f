package presenter;

/**
 * The presenter side of a screen contract: activities and fragments are typed by the interface of
 * their presenter, which extends this one.
 */
public interface BasePresenter2 {
}
