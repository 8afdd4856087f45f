// Stand-in for the Facebook SDK's Graph API request (analytics and sign-in, not used here). No request is sent: each one answers with an empty response.
package com.facebook;

import android.os.Bundle;

import org.json.JSONObject;

public class GraphRequest {
    public static final String j = "GraphRequest";

    public final String graphPath;
    public final Bundle parameters;

    public GraphRequest(String graphPath, Bundle parameters) {
        this.graphPath = graphPath;
        this.parameters = parameters;
    }

    public Response c() {
        return new Response();
    }

    public static final class Response {
        public JSONObject b_3;
    }

    public static final class c_2 {
        public static GraphRequest i(String graphPath, Bundle parameters, Object callback) {
            return new GraphRequest(graphPath, parameters);
        }
    }
}
