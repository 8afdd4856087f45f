package tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The licence stored on the device: its type (1 basic/free, 2 Play subscription, 3 Play one-time
 * purchase) and state (1 OK, 0 pending). Only a paid type in state OK is a Pro licence, and a
 * paid licence is stored only from a purchase Play holds, so a new install is basic.
 */
public class LicenseInfo {
    public static final int TYPE_BASIC = 1;
    public static final int TYPE_PLAY_SUBS = 2;
    public static final int TYPE_PLAY_INAPP = 3;
    public static final int STATE_PENDING = 0;
    public static final int STATE_OK = 1;

    public int type = TYPE_BASIC;
    public int state = STATE_OK;

    public int licenseType() {
        return type;
    }

    public boolean isPro() {
        return LicenseUtils.isPro(type) && state == STATE_OK;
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
     * The licence saved as JSON, or null for none or unreadable text. A licence saved with a
     * product id is a PurchaseInfo.
     */
    public static LicenseInfo fromJson(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(text);
            LicenseInfo info;
            if (json.has("product_id")) {
                PurchaseInfo purchaseInfo = new PurchaseInfo();
                purchaseInfo.productId = json.optString("product_id");
                purchaseInfo.purchaseToken = json.optString("purchase_token");
                purchaseInfo.orderId = json.optString("order_id");
                purchaseInfo.beginTime = json.optLong("begin_time");
                purchaseInfo.endTime = json.optLong("end_time");
                info = purchaseInfo;
            } else if (json.optInt("type", TYPE_BASIC) == TYPE_BASIC) {
                info = new BasicLicenseInfo();
            } else {
                info = new LicenseInfo();
            }
            info.type = json.optInt("type", TYPE_BASIC);
            info.state = json.optInt("state", STATE_OK);
            if (info instanceof PurchaseInfo) {
                ((PurchaseInfo) info).active = info.state == STATE_OK;
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
