// Stand-in for the Facebook SDK's codeless view indexer (analytics, not used here; renamed into this package): it sends a screen's view tree and remembers the digest of the last tree sent. Nothing is sent to Facebook here.
package app.indexing;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

public class TokenRefresher {
    /** Digest of the last view tree sent. */
    public String lastDigest;

    /** Sends the request and keeps its digest; the request itself goes nowhere here. */
    public void processRequest(GraphRequest request, String digest) {
        if (request == null) {
            return;
        }
        request.c();
        lastDigest = digest;
    }

    public static final class RequestFactory {
        private RequestFactory() {
        }

        /** The request carrying the view tree, or null without an app id. */
        public static GraphRequest buildRequest(String tree, AccessToken token, String appId) {
            if (tree == null || appId == null) {
                return null;
            }
            Bundle parameters = new Bundle();
            parameters.putString("tree", tree);
            return new GraphRequest(appId + "/app_indexing", parameters);
        }
    }
}
