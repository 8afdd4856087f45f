// Stand-in for the Facebook SDK's Graph API request batch (analytics and sign-in, not used here; renamed into this package): its callbacks are told when the whole batch is done.
package requests;

import java.util.ArrayList;

public final class RequestBatch {
    public final ArrayList<Callback> callbacks = new ArrayList<>();

    public interface Callback {
        void onBatchCompleted(RequestBatch batch);
    }
}
