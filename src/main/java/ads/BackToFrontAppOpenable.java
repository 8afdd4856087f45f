package ads;

/**
 * Marks an activity over which the back-to-front ad may show without a whitelist entry.
 */
public interface BackToFrontAppOpenable {
}
