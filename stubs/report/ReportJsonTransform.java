// Stand-in for Firebase Crashlytics' report JSON transform (not served here; renamed into this package).
package report;

import android.util.JsonReader;

public final class ReportJsonTransform {
    public static json.DataEncoder encoder;

    private ReportJsonTransform() {
    }

    /** One stack frame of a report: its fields as read. */
    public static java.util.Map<String, Object> parseFrame(JsonReader reader) throws java.io.IOException {
        java.util.Map<String, Object> frame = new java.util.HashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (reader.peek()) {
                case NUMBER:
                    frame.put(name, reader.nextLong());
                    break;
                case STRING:
                    frame.put(name, reader.nextString());
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
        return frame;
    }

    public interface ObjectParser {
        Object parse(JsonReader reader) throws java.io.IOException;
    }
}
