package events;

/**
 * A game was installed and added to the game boost list.
 */
public final class GameAppInstalledEvent {
}
