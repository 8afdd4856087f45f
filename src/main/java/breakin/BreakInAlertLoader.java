package breakin;

import java.util.List;

import alertsmodel.BreakInAlertItem;

/**
 * What the after-unlock notice shows: the newest break-in alerts.
 */
public final class BreakInAlertLoader {

    private BreakInAlertLoader() {
    }

    public static final class Result {
        /**
         * True when more alerts exist than are shown.
         */
        public boolean truncated;
        public List<BreakInAlertItem> items;
    }
}
