package permission;

/**
 * Marks a screen that covers its content with a grant view until the usage access it needs is
 * given.
 */
public interface PermissionAware {
}
