/*
 * Drives a value over a list of keyframes as a shared progress moves between 0 and 1. The
 * constructor picks a provider by list size: no keyframes, one, or many. setProgress clamps the
 * progress to the keyframes' span, asks the provider to move to the keyframe covering it, and
 * notifies listeners when the value may change. getValue passes the current keyframe's
 * interpolated progress to the subclass's computeValue. It reuses the last value when progress and
 * keyframe are unchanged and no value callback is set.
 */
package keyframe;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import debug.Profiler;

import java.util.ArrayList;
import java.util.List;

import value.Keyframe;
import value.ValueCallback2;

public abstract class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onAnimationUpdate();
    }
    public final KeyframeProvider<K> keyframes;
    /**
     * When set, subclasses ask this callback for a value first, and getValue stops reusing
     * cachedValue.
     */
    @Nullable public ValueCallback2<A> valueCallback;
    public float progress = 0;
    @Nullable public A cachedValue = null;
    /**
     * -1 marks these as not yet read from the provider; once read, they are kept for the life of
     * the object.
     */
    public float cachedEndProgress = -1;
    public float cachedStartProgress = -1;

    public final ArrayList listeners = new ArrayList<>(1);
    /**
     * When true, getLinearProgress reports 0 whatever the stored progress is.
     */
    public boolean ignoreProgress = false;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        // An empty list gets a provider whose isCachedProgress and getCurrentKeyframe throw, so an
        // empty animation must never be read for a value; setProgress returns early for it.
        if (keyframes.isEmpty()) {
            this.keyframes = new EmptyKeyframeProvider<>();
        } else if (keyframes.size() == 1) {
            this.keyframes = new SingleKeyframeProvider<>(keyframes);
        } else {
            this.keyframes = new MultiKeyframeProvider<>(keyframes);
        }
    }

    public final void addUpdateListener(AnimationListener listener) {
        this.listeners.add(listener);
    }

    public void notifyListeners() {
        for (int i = 0; i < this.listeners.size(); i++) {
            ((AnimationListener) this.listeners.get(i)).onAnimationUpdate();
        }
    }

    public final Keyframe<K> getCurrentKeyframe() {
        Profiler.beginSection("BaseKeyframeAnimation#getCurrentKeyframe");
        Keyframe<K> keyframe = keyframes.getCurrentKeyframe();
        Profiler.endSection();

        return keyframe;
    }

    @FloatRange(from = 0.0, to = 1.0)
    public float getEndProgress() {
        if (this.cachedEndProgress == -1) {
            this.cachedEndProgress = this.keyframes.getEndProgress();
        }
        return this.cachedEndProgress;
    }

    public A getValue() {
        // isCachedProgress is consulted only when there is no callback. It records the progress it
        // sees, so the next read with the same progress and keyframe returns cachedValue without
        // recomputing.
        float progress = this.getInterpolatedProgress();
        if (this.valueCallback == null && keyframes.isCachedProgress(progress)) {
            return cachedValue;
        }
        Keyframe<K> keyframe = getCurrentKeyframe();
        return cachedValue = computeValue(keyframe, progress);
    }

    public abstract A computeValue(Keyframe<K> keyframe, float interpolatedProgress);

    public final float getInterpolatedProgress() {
        Keyframe<K> keyframe = this.getCurrentKeyframe();
        return keyframe.isStatic()
                ? 0.0f
                : keyframe.interpolator.getInterpolation(getLinearProgress());
    }

    public final float getLinearProgress() {
        if (ignoreProgress) {
            return 0.0f;
        }

        Keyframe<K> keyframe = this.getCurrentKeyframe();
        // Linear progress is the position inside the current keyframe: for a keyframe spanning 0.2
        // to 0.6 at progress 0.4, (0.4 - 0.2) / (0.6 - 0.2) gives 0.5.
        return keyframe.isStatic()
                ? 0.0f
                : (this.progress - keyframe.getStartProgress())
                / (keyframe.getEndProgress() - keyframe.getStartProgress());
    }

    public void setProgress(@FloatRange(from = 0.0, to = 1.0) float progress) {
        if (this.keyframes.isEmpty()) {
            return;
        }
        if (this.cachedStartProgress == -1) this.cachedStartProgress = keyframes.getStartProgress();
        // Progress is clamped to the span of all keyframes: with a span of 0.1 to 0.9,
        // setProgress(0.95) stores 0.9 and setProgress(0.05) stores 0.1.
        if (progress < this.cachedStartProgress) {
            if (this.cachedStartProgress == -1) this.cachedStartProgress = keyframes.getStartProgress();
            progress = this.cachedStartProgress;
        } else if (progress > this.getEndProgress()) {
            progress = getEndProgress();
        }

        if (progress == this.progress) {
            return;
        }
        this.progress = progress;

        // Listeners run only when the provider reports that the value may have moved: the keyframe
        // is non-static, or progress has switched to another keyframe.
        if (keyframes.advanceKeyframe(progress)) {
            this.notifyListeners();
        }
    }

    public final void setValueCallback(@Nullable ValueCallback2<A> callback) {
        if (this.valueCallback != null) {
            this.valueCallback.getClass();
        }
        this.valueCallback = callback;
    }

    public interface KeyframeProvider<T> {
        boolean isCachedProgress(float progress);

        Keyframe<T> getCurrentKeyframe();

        boolean advanceKeyframe(float progress);

        @FloatRange(from = 0.0, to = 1.0)
        float getStartProgress();

        @FloatRange(from = 0.0, to = 1.0)
        float getEndProgress();

        boolean isEmpty();
    }

    public static final class EmptyKeyframeProvider<T> implements KeyframeProvider<T> {

        @Override
        public final boolean isCachedProgress(float progress) {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            throw new IllegalStateException("not implemented");
        }

        @Override
        public final boolean advanceKeyframe(float progress) {
            return false;
        }

        @Override
        public final float getStartProgress() {
            return 0.0f;
        }

        @Override
        public final float getEndProgress() {
            return 1.0f;
        }

        @Override
        public final boolean isEmpty() {
            return true;
        }
    }

    public static final class SingleKeyframeProvider<T> implements KeyframeProvider<T> {
        @NonNull public final Keyframe<T> keyframe;
        public float lastProgress = -1;

        public SingleKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.keyframe = keyframes.get(0);
        }

        @Override
        public final boolean isCachedProgress(float progress) {
            if (this.lastProgress == progress) {
                return true;
            } else {
                this.lastProgress = progress;
                return false;
            }
        }

        @Override
        public final Keyframe<T> getCurrentKeyframe() {
            return keyframe;
        }

        @Override
        public final boolean advanceKeyframe(float progress) {
            // With one keyframe there is nothing to move to; only a non-static keyframe can alter
            // the value.
            return !keyframe.isStatic();
        }

        @Override
        public final float getStartProgress() {
            return keyframe.getStartProgress();
        }

        @Override
        public final float getEndProgress() {
            return keyframe.getEndProgress();
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }
    }

    public static final class MultiKeyframeProvider<T> implements KeyframeProvider<T> {

        public final List<? extends Keyframe<T>> keyframes;

        @NonNull
        public Keyframe<T> currentKeyframe;

        /**
         * A cache hit needs both of these to match, because the interpolated progress is relative
         * to a keyframe and the same number can occur in two different keyframes.
         */
        public Keyframe<T> lastKeyframe = null;
        public float lastProgress = -1f;

        public MultiKeyframeProvider(List<? extends Keyframe<T>> keyframes) {
            this.keyframes = keyframes;
            // This runs while currentKeyframe is still null, so findKeyframe's skip check never
            // matches and progress 0 resolves to the keyframe containing it, or else to the first.
            this.currentKeyframe = findKeyframe(0f);
        }

        @Override
        public final boolean isCachedProgress(float progress) {
            if (this.lastKeyframe == currentKeyframe && this.lastProgress == progress) {
                return true;
            } else {
                this.lastKeyframe = currentKeyframe;
                this.lastProgress = progress;
                return false;
            }
        }

        @Override
        @NonNull
        public final Keyframe<T> getCurrentKeyframe() {
            return currentKeyframe;
        }

        @Override
        public final boolean advanceKeyframe(float progress) {
            // Progress inside the current keyframe's half-open range [start, end) keeps it; any
            // other progress triggers a search and always reports a change.
            if (progress >= currentKeyframe.getStartProgress() && progress < currentKeyframe.getEndProgress()) {
                return !currentKeyframe.isStatic();
            }
            currentKeyframe = findKeyframe(progress);
            return true;
        }

        @Override
        public final float getStartProgress() {
            return keyframes.get(0).getStartProgress();
        }

        @Override
        public final float getEndProgress() {
            return keyframes.get(keyframes.size() - 1).getEndProgress();
        }

        @Override
        public final boolean isEmpty() {
            return false;
        }

        public final Keyframe<T> findKeyframe(float progress) {
            Keyframe<T> lastKeyframe = keyframes.get(keyframes.size() - 1);
            // Progress at or after the last keyframe's start always picks the last keyframe, which
            // also covers progress equal to the overall end.
            if (progress >= lastKeyframe.getStartProgress()) return lastKeyframe;

            // Middle keyframes are scanned backwards, skipping the current one because
            // advanceKeyframe only searches after progress has left it. With [0,0.3), [0.3,0.7)
            // and [0.7,1], progress 0.5 returns the middle keyframe and 0.1 falls through to the
            // first.
            for (int i = keyframes.size() - 2; i >= 1; i--) {
                Keyframe<T> keyframe = keyframes.get(i);
                if (currentKeyframe == keyframe) { continue; }
                if (progress >= keyframe.getStartProgress()
                        && progress < keyframe.getEndProgress())
                {
                    return keyframe;
                }
            }

            // Index 0 is never tested in the loop; any progress not matched above, including
            // progress before its start, falls back to it.
            return keyframes.get(0);
        }
    }
}
