package activityhost;

/**
 * Marks a screen that hosts a task result: the junk clean result screen.
 */
public interface ActivityHost {
}
