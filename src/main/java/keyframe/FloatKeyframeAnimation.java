/*
 * Computes a float between a keyframe's start and end values for a given progress. A value
 * callback is tried first and used when it returns non-null. Otherwise the boxed start and end are
 * unboxed once into fields on the keyframe and passed with the progress to Interpolation.lerp.
 */
package keyframe;

import android.graphics.PointF;

import java.util.List;

import math.Interpolation;

import utils.MiscUtils;

import value.Keyframe;
import value.ValueCallback2;

public final class FloatKeyframeAnimation extends KeyframeAnimation {

    public FloatKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        return Float.valueOf(getFloatValueAt(keyframe, progress));
    }

    public final float getFloatValue() {
        // Reads the value directly for the current keyframe and interpolated progress, bypassing
        // the cachedValue reuse in getValue.
        return getFloatValueAt(getCurrentKeyframe(), getInterpolatedProgress());
    }

    public final float getFloatValueAt(Keyframe<Float> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback2<Float> callback = this.valueCallback;
        Float start = keyframe.startValue;
        if (callback != null) {
            keyframe.startFrame.floatValue();
            Float end = keyframe.endValue;
            getLinearProgress();
            Float val = (Float) callback.getValue(start, end);
            if (val != null) {
                return val.floatValue();
            }
        }
        // A cached field that still holds the marker constant has not been filled yet. It is
        // loaded from the boxed value once and then kept on the keyframe for later calls.
        if (keyframe.cachedStartFloat == -3.9876458E6f) {
            keyframe.cachedStartFloat = start.floatValue();
        }
        float start2 = keyframe.cachedStartFloat;
        if (keyframe.cachedEndFloat == -3.9876458E6f) {
            keyframe.cachedEndFloat = keyframe.endValue.floatValue();
        }
        float end2 = keyframe.cachedEndFloat;
        PointF point = MiscUtils.sharedPoint;
        return Interpolation.lerp(end2, start2, progress, start2);
    }

}
