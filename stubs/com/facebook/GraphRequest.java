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

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, f1.t_2 httpMethod, com.facebook.internal.j0_2 callback) {
        this(graphPath, parameters);
    }

    public Response c() {
        return new Response();
    }

    /** Sends the request in the background (minified name d): nothing is sent here. */
    public void d() {
    }

    public static GraphRequest newPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject,
            com.facebook.internal.j0_2 callback) {
        return new GraphRequest(accessToken, graphPath, null, f1.t_2.POST, callback);
    }

    public static final class Response {
        public JSONObject b_3;
    }

    /** A file or content Uri sent as a request parameter. */
    public static final class ParcelableResourceWithMimeType<T extends android.os.Parcelable> implements android.os.Parcelable {
        public final T resource;

        public ParcelableResourceWithMimeType(T resource) {
            this.resource = resource;
        }

        @Override
        public int describeContents() {
            return CONTENTS_FILE_DESCRIPTOR;
        }

        @Override
        public void writeToParcel(android.os.Parcel dest, int flags) {
            dest.writeParcelable(resource, flags);
        }
    }

    public static final class c_2 {
        public static GraphRequest i(String graphPath, Bundle parameters, Object callback) {
            return new GraphRequest(graphPath, parameters);
        }
    }
    /** The callback of one request (minified name b), told its response. */
    public interface b {
        void b(requests.RequestResponse response);
    }
}
