/*
 * Holds one string that serves two separate callbacks. As an Interpolator, it names the Easing
 * curve applied to each input. As a SuccessContinuation, it queues a topic operation carrying that
 * string on the TopicsSubscriber that a finished task produced.
 */
package androidx.constraintlayout.core.state;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import messaging.TopicOperation;
import messaging.TopicsSubscriber;

/** Shared callback holding one string: an easing description or a topic to subscribe to. */
public final class a_2 implements Interpolator, SuccessContinuation {

    public final String value;

    public a_2(String str) {
        this.value = str;
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public float getInterpolation(float f) {
        // The curve is looked up by the stored string on every call rather than cached.
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator(this.value).get(f);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        TopicsSubscriber subscriber = (TopicsSubscriber) obj;
        com.google.firebase.messaging.a_2 instance = FirebaseMessaging.o;
        subscriber.getClass();
        // startSyncIfNecessary runs only after the operation is queued, and the task returned is
        // the one scheduleOperation gave, not a task for the sync.
        Task<Void> task = subscriber.scheduleOperation(new TopicOperation("S", this.value));
        subscriber.startSyncIfNecessary();
        return task;
    }
}
