package junk;

import java.util.List;

/**
 * What the WhatsApp scan found: the groups and their total size.
 */
public final class JunkSummary {
    public final List<JunkItemInfo> junkItems;
    public final long totalSize;

    public JunkSummary(List<JunkItemInfo> junkItems, long totalSize) {
        this.junkItems = junkItems;
        this.totalSize = totalSize;
    }
}
