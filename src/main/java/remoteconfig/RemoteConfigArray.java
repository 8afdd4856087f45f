package remoteconfig;

import org.json.JSONArray;
import org.json.JSONObject;

/** A JSON array among the remote settings. */
public class RemoteConfigArray {

    public final JSONArray jsonArray;

    public RemoteConfigArray(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    public int length() {
        return jsonArray.length();
    }

    public ConfigValue getJsonObject(int index) {
        JSONObject value = jsonArray.optJSONObject(index);
        return value == null ? null : new ConfigValue(value);
    }
}
