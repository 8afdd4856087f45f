/*
 * Turns ad-display callbacks into one Boolean result for the consumer. Once the ad shows, it waits
 * for the activity's next resume and then reports true. The other callback reports false at once.
 */
package ora.lib.videocompress.ui.activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.function.Consumer;

public final class ResumeAfterAdListener implements com.velvotra.core.d_2.l_2 {
    public final VideoCompressingActivity activity;
    public final Consumer<Boolean> consumer;

    public ResumeAfterAdListener(VideoCompressingActivity activity, Consumer<Boolean> consumer) {
        this.activity = activity;
        this.consumer = consumer;
    }

    @Override
    public void onAdShowed() {
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                DefaultLifecycleObserver.super.onResume(owner);
                // The observer removes itself before reporting, so true is delivered on the first
                // resume only and not on later ones.
                activity.getLifecycle().removeObserver(this);
                consumer.accept(true);
            }
        });
    }

    @Override
    public void a() {
        consumer.accept(false);
    }
}
