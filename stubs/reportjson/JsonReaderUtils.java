// Stand-in for Firebase Crashlytics (not served here; renamed into this package): the JSON reading and writing of crash reports. The encoder writes a report as JSON (through Gson); the
// readers read a JSON object of plain values, or one key/value entry.
package reportjson;

import android.util.JsonReader;
import android.util.JsonToken;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Writer;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JsonReaderUtils {
    public static final Encoder encoder = new Encoder();

    private JsonReaderUtils() {
    }

    /** An object of the report: names with plain values (nested values are skipped). */
    public static Map<String, String> parseObject(JsonReader reader) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            String value = readPlainValue(reader);
            if (value != null) {
                values.put(name, value);
            }
        }
        reader.endObject();
        return values;
    }

    /** A {"key": ..., "value": ...} entry of the report. */
    public static Map.Entry<String, String> parseEntry(JsonReader reader) throws IOException {
        String key = null;
        String value = null;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if ("key".equals(name)) {
                key = readPlainValue(reader);
            } else if ("value".equals(name)) {
                value = readPlainValue(reader);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (key == null || value == null) {
            throw new IllegalStateException("Missing required properties:" + (key == null ? " key" : "")
                    + (value == null ? " value" : ""));
        }
        return new AbstractMap.SimpleEntry<>(key, value);
    }

    private static String readPlainValue(JsonReader reader) throws IOException {
        JsonToken token = reader.peek();
        if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
            return reader.nextString();
        }
        if (token == JsonToken.BOOLEAN) {
            return String.valueOf(reader.nextBoolean());
        }
        reader.skipValue();
        return null;
    }

    /** Reads one custom part of a report. */
    public interface ICustomJsonReader {
        Object readFromJson(JsonReader reader) throws IOException;
    }

    public static final class Encoder {
        private final Gson gson = new Gson();

        public void encode(Object report, Writer writer) throws IOException {
            gson.toJson(report, writer);
            writer.flush();
        }
    }
}
