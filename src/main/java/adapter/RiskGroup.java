package adapter;

/**
 * The group of rows that need an action (infected apps and files, settings risks).
 */
public final class RiskGroup extends ThreatGroup {
}
