package adapter;

/**
 * The group of checks that passed.
 */
public final class SafeGroup extends ThreatGroup {
}
