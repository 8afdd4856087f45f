// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): hears that a crash shield report was uploaded (nothing is uploaded here).
package instrument;

import com.facebook.internal.j0_2;

public final class ReportCallback implements j0_2 {
    public final InstrumentData data;

    public ReportCallback(InstrumentData data) {
        this.data = data;
    }
}
