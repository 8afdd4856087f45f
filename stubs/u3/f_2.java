// Stand-in for the Firebase data transport's time window (not served here; minified name f_2).
package u3;

public final class f_2 {
    public final long startMs;
    public final long endMs;

    public f_2(long startMs, long endMs) {
        this.startMs = startMs;
        this.endMs = endMs;
    }
}
