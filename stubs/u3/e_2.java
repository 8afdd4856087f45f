// Stand-in for the Firebase data transport's storage metrics (not served here; minified name e_2): bytes used and the limit.
package u3;

public final class e_2 {
    public final long currentCacheSizeBytes;
    public final long maxCacheSizeBytes;

    public e_2(long currentCacheSizeBytes, long maxCacheSizeBytes) {
        this.currentCacheSizeBytes = currentCacheSizeBytes;
        this.maxCacheSizeBytes = maxCacheSizeBytes;
    }
}
