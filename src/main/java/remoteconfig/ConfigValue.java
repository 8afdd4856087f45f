package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON object among the remote settings, read with defaults. */
public class ConfigValue {

    public final JSONObject jsonObject;

    public ConfigValue(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return jsonObject.optBoolean(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return jsonObject.has(key) && !jsonObject.isNull(key) ? jsonObject.optString(key, defaultValue) : defaultValue;
    }

    public long getLong(long defaultValue, String key) {
        return jsonObject.optLong(key, defaultValue);
    }

    /** The "threshold" number of this object, or 0 when unset. */
    public double getThreshold() {
        return jsonObject.optDouble("threshold", 0d);
    }

    public ConfigValue getJsonObject(String key) {
        JSONObject value = jsonObject.optJSONObject(key);
        return value == null ? null : new ConfigValue(value);
    }

    public RemoteConfigArray getJsonArray(String key) {
        JSONArray value = jsonObject.optJSONArray(key);
        return value == null ? null : new RemoteConfigArray(value);
    }
}
