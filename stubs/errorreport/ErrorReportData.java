// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): one stored error report, a JSON file with the error message and its timestamp (seconds).
package errorreport;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ErrorReportData {
    public String message;
    public Long timestamp;

    public ErrorReportData(File file) {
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
            JSONObject json = new JSONObject(new String(bytes, 0, read, StandardCharsets.UTF_8));
            if (json.has("error_message")) {
                message = json.getString("error_message");
            }
            if (json.has("timestamp")) {
                timestamp = json.getLong("timestamp");
            }
        } catch (IOException | JSONException ignored) {
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("error_message", message);
            json.put("timestamp", timestamp);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }
}
