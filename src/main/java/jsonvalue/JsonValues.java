package jsonvalue;

import org.json.JSONObject;

/**
 * Values read out of JSON objects.
 */
public final class JsonValues {
    private JsonValues() {
    }

    /** Reads one value out of a JSON object. */
    public interface Parser {
        Object parseJson(JSONObject json);
    }
}
