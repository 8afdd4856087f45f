// Stand-in for the Firebase data transport's client metrics (not served here; minified name a_2) and their builder a_3.
package u3;

import java.util.ArrayList;
import java.util.List;

public final class a_2 extends metrics.EventStoreSnapshot {
    public final f_2 window;
    public final List<d_2> logSourceMetrics;
    public final b globalMetrics;
    public final String appNamespace;

    public a_2(f_2 window, List<d_2> logSourceMetrics, b globalMetrics, String appNamespace) {
        this.window = window;
        this.logSourceMetrics = logSourceMetrics;
        this.globalMetrics = globalMetrics;
        this.appNamespace = appNamespace;
    }

    public static final class a_3 extends metrics.EventStoreSnapshot.Builder {
        public f_2 a;
        public final List<d_2> b = new ArrayList<>();
        public b c;
        public String d;
    }
}
