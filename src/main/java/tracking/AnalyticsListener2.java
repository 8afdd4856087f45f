package tracking;

import android.content.Context;
import android.util.Pair;

import java.util.List;
import java.util.Map;

/**
 * A receiver of analytics: the AnalyticsManager initialises each handler once with the
 * application context, hands it every event and the user properties when they change.
 */
public interface AnalyticsListener2 {
    void init(Context context);

    void sendEvent(String eventName, Map<String, Object> params);

    void updateProperties(List<Pair<String, String>> properties);
}
