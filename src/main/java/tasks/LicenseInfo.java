package tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The licence stored on the device. Type 1 is the basic (free) licence and state 1 an expired
 * one; only a stored licence of another type in state 0 is a Pro licence. Nothing is stored until
 * a purchase was verified, so a new install is basic.
 */
public class LicenseInfo {
    public static final int TYPE_BASIC = 1;
    public static final int STATE_OK = 0;
    public static final int STATE_EXPIRED = 1;

    public int type = TYPE_BASIC;
    public int state = STATE_OK;

    public boolean isPro() {
        return type != TYPE_BASIC && state == STATE_OK;
    }

    public boolean isProLicense() {
        return isPro();
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("state", state);
        return json;
    }

    /**
     * The licence saved as JSON, or null for none or unreadable text.
     */
    public static LicenseInfo fromJson(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            LicenseInfo info = new LicenseInfo();
            info.type = json.optInt("type", TYPE_BASIC);
            info.state = json.optInt("state", STATE_OK);
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
