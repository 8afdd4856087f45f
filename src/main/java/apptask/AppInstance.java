package apptask;

/**
 * The process-wide instance created by the first presenter activity.
 */
public final class AppInstance {
    public static volatile AppInstance instance;
}
