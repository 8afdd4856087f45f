/*
 * Extends JobIntentService so that a SecurityException thrown while taking the next queued work
 * item is logged and reported, and null is returned in its place.
 */
package androidx.core.app;

import logging.ErrorReporter;
import logging.Logger2;

public abstract class ThinkJobIntentService extends JobIntentService {
    private static final Logger2 gDebug = new Logger2("ThinkJobIntentService");

    @Override
    public GenericWorkItem dequeueWork() {
        GenericWorkItem dequeueWork = null;
        try {
            dequeueWork = super.dequeueWork();
        } catch (SecurityException e) {
            gDebug.error(null, e);
            ErrorReporter.getInstance().report(e);
        }
        return dequeueWork;
    }
}
