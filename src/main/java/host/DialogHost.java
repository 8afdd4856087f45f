package host;

/**
 * Marks an activity that hosts the project's confirmation dialogs.
 */
public interface DialogHost {
}
