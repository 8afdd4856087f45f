// Stand-in for Firebase's delegating executor service (not served here; renamed into this package): the executor it hands work to.
package dispatch;

import java.util.concurrent.Executor;

public class SerialDispatcher {
    public final Executor executor;

    public SerialDispatcher(Executor executor) {
        this.executor = executor;
    }
}
