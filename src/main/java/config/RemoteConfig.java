package config;

import android.text.TextUtils;
import app.config.SchedulingComponentsProvider;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import remoteconfig.ConfigValue;
import remoteconfig.RemoteConfigController;

/**
 * The app's remote settings. No remote service is part of this build: every read answers the
 * default its caller passes, unless a value was set on this device with {@link #setValue}
 * (e.g. a test pointing a server address at this machine). Values are found by their key name.
 * When the system property {@link #SERVER_PROPERTY} holds the address of the local server
 * (stubs/server, README), the addresses of the speed test and the Wi-Fi checks default to it.
 */
public class RemoteConfig extends RemoteConfigController {

    /** The system property with the local server's address; unset, nothing changes. */
    public static final String SERVER_PROPERTY = "server.url";

    private static volatile RemoteConfig instance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    protected RemoteConfig() {
        isReady = true;
    }

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    /** Sets a value on this device; null removes it. JSON objects and arrays may be given as text. */
    public void setValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        onValuesChanged();
        refresh();
    }

    /** Reloads the values: the locally set ones are all there is. */
    public void refresh() {
        isReady = true;
        logger.debug("Remote config refreshed, " + values.size() + " local values");
    }

    /** A key made of a name (for keys the callers build from parts). */
    public SchedulingComponentsProvider createKey(String name) {
        return new SchedulingComponentsProvider(name);
    }

    private static String nameOf(SchedulingComponentsProvider key) {
        if (key.key instanceof String) {
            return (String) key.key;
        }
        if (key.segments instanceof String[] && ((String[]) key.segments).length > 0) {
            String[] segments = (String[]) key.segments;
            return segments[segments.length - 1];
        }
        return String.valueOf(key.prefix);
    }

    /** The raw value set for the key, or null. */
    public Object getValue(String section, String key) {
        return values.get(key);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value != null) {
            return Boolean.parseBoolean(value.toString());
        }
        return defaultValue;
    }

    public boolean getBoolean(String section, String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public boolean getBoolean(SchedulingComponentsProvider key, boolean defaultValue) {
        return getBoolean(nameOf(key), defaultValue);
    }

    public long getLong(long defaultValue, String key) {
        Object value = values.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException ignored) {
                // not a number: the default applies
            }
        }
        return defaultValue;
    }

    public long getLong(long defaultValue, String section, String key) {
        return getLong(defaultValue, key);
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        if (value == null) {
            value = localServerValue(key);
        }
        return value == null ? defaultValue : value.toString();
    }

    /** The local server's address ending in "/"; null when {@link #SERVER_PROPERTY} is unset. */
    public static String localServer() {
        String url = System.getProperty(SERVER_PROPERTY, "");
        return url.isEmpty() ? null : url.endsWith("/") ? url : url + "/";
    }

    private static String localServerValue(String key) {
        String server = localServer();
        if (server == null) {
            return null;
        }
        switch (key) {
            case "SpeedTestTraceUrl":
                return server + "speed/trace";
            case "SpeedTestDownloadUrl":
                return server + "speed/down?bytes=%d";
            case "SpeedTestUploadUrl":
                return server + "speed/up";
            case "SSLStripTestUrl":
                return server + "wifi/http";
            case "NetAccessibleTestAddress":
                return java.net.URI.create(server).getHost();
            default:
                return null;
        }
    }

    public String getString(String section, String key, String defaultValue) {
        return getString(key, defaultValue);
    }

    public ConfigValue getConfigValue(String section, String key, ConfigValue defaultValue) {
        Object value = values.get(key);
        if (value instanceof JSONObject) {
            return new ConfigValue((JSONObject) value);
        }
        if (value != null) {
            try {
                return new ConfigValue(new JSONObject(value.toString()));
            } catch (JSONException ignored) {
                // not an object: the default applies
            }
        }
        return defaultValue;
    }

    public ConfigValue getJsonObject(SchedulingComponentsProvider key, ConfigValue defaultValue) {
        return getConfigValue(null, nameOf(key), defaultValue);
    }

    /** The items of a value given as a JSON array or as comma-separated text; empty when unset. */
    public String[] toStringArray(Object value) {
        if (value == null) {
            return new String[0];
        }
        String text = value.toString().trim();
        if (text.startsWith("[")) {
            try {
                JSONArray array = new JSONArray(text);
                String[] result = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    result[i] = array.optString(i);
                }
                return result;
            } catch (JSONException ignored) {
                // fall through to plain text
            }
        }
        if (TextUtils.isEmpty(text)) {
            return new String[0];
        }
        String[] parts = text.split(",");
        for (int i = 0; i < parts.length; i++) {
            parts[i] = parts[i].trim();
        }
        return parts;
    }
}
