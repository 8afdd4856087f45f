// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): Graph requests sent together.
package sdk;

import com.facebook.GraphRequest;

import java.util.ArrayList;
import java.util.Collection;

public final class RequestBatch extends ArrayList<GraphRequest> {
    public RequestBatch(Collection<GraphRequest> requests) {
        super(requests);
    }
}
