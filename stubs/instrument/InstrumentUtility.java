// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): where its instrument reports are kept, and the upload of a batch of them (through the Graph request
// stand-in, which sends nothing).
package instrument;

import com.facebook.GraphRequest;
import com.facebook.internal.j0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

import sdk.SdkContext;
import sdk.SdkSettings;

public final class InstrumentUtility {
    private InstrumentUtility() {
    }

    /** The report directory in the cache, or null when it cannot be made. */
    public static File getReportDir() {
        File dir = new File(SdkContext.getApplicationContext().getCacheDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static void sendReports(String key, JSONArray reports, j0_2 callback) {
        try {
            JSONObject params = new JSONObject();
            params.put(key, reports.toString());
            GraphRequest.newPostRequest(null, SdkSettings.getApplicationId() + "/instruments", params, callback).d();
        } catch (JSONException ignored) {
        }
    }
}
