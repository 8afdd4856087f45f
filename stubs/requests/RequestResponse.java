// Stand-in for the Facebook SDK's Graph API response (analytics and sign-in, not used here; renamed into this package). No request is sent, so a response carries nothing.
package requests;

import org.json.JSONObject;

public final class RequestResponse {
    public final JSONObject jsonObject;

    public RequestResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
