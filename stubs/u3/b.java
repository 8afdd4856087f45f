// Stand-in for the Firebase data transport's global metrics (not served here; minified name b).
package u3;

public final class b {
    public final e_2 storageMetrics;

    public b(e_2 storageMetrics) {
        this.storageMetrics = storageMetrics;
    }
}
