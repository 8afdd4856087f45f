package delegate;

/**
 * One part of the application's startup, run in the main process after the application is
 * created.
 */
public interface ApplicationDelegate {
    void onCreate();
}
