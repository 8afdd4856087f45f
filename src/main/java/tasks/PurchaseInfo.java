package tasks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A licence that comes from a Play purchase Play holds: the product, its purchase token and order
 * id, and whether it is active.
 */
public class PurchaseInfo extends TimedLicenseInfo {
    public String productId;
    public String purchaseToken;
    public String orderId;
    public boolean active;

    public PurchaseInfo() {
    }

    public PurchaseInfo(int type, String productId, String purchaseToken, String orderId, long beginTime, boolean active) {
        this.type = type;
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.orderId = orderId;
        this.beginTime = beginTime;
        this.active = active;
        this.state = active ? STATE_OK : STATE_PENDING;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("product_id", productId);
        json.put("purchase_token", purchaseToken);
        json.put("order_id", orderId);
        json.put("begin_time", beginTime);
        json.put("end_time", endTime);
        return json;
    }
}
