// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): one stored instrument report, a JSON file; it is valid when it parsed and carries a timestamp.
package instrument;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class InstrumentData {
    private JSONObject json;

    public InstrumentData(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            json = null;
        }
    }

    public boolean isValid() {
        return json != null && json.has("timestamp");
    }

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }
}
