package remoteconfig;

import org.json.JSONObject;

/**
 * Reads values out of remote config JSON.
 */
public final class RemoteConfigJson {
    private RemoteConfigJson() {
    }

    public interface Converter {
        Object convert(JSONObject json);
    }
}
