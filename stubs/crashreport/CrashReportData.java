// Stand-in for the Facebook SDK's crash instrument report (analytics, not used here; renamed into this package), read from its JSON text.
package crashreport;

import org.json.JSONException;
import org.json.JSONObject;

public final class CrashReportData {
    public final String fileKey;
    public final String kind;
    public final String details;
    private final String text;

    public CrashReportData(String text) throws JSONException {
        JSONObject json = new JSONObject(text);
        this.text = text;
        this.kind = json.optString("type", null);
        this.details = json.optString("callstack", null);
        this.fileKey = "crash_log_" + json.optLong("timestamp", System.currentTimeMillis()) + ".json";
    }

    @Override
    public String toString() {
        return text;
    }
}
