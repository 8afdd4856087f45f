// Stand-in for the Firebase data transport's per-source metrics (not served here; minified name d_2).
package u3;

import java.util.List;

public final class d_2 {
    public static final int c = 0;
    public final String logSource;
    public final List<?> dropped;

    public d_2(String logSource, List<?> dropped) {
        this.logSource = logSource;
        this.dropped = dropped;
    }
}
