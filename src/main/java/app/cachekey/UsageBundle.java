/*
 * Bundles a list of usage entries with used-byte and cache-byte totals.
 */
package app.cachekey;

import java.util.List;

final public class UsageBundle {
    public List<PackageUsage> entries;
    public long usedBytes;
    public long cacheBytes;
}
