/*
 * Computes a point between a keyframe's start and end points; a non-null result from the value
 * callback takes precedence. The result is written into one PointF held by the animation, so every
 * call returns the same object with new coordinates.
 */
package keyframe;

import android.graphics.PointF;

import java.util.List;

import math.Interpolation;

import value.Keyframe;
import value.ValueCallback2;

public final class PointKeyframeAnimation extends KeyframeAnimation {
    public final PointF pointResult = new PointF();

    public PointKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        PointF pointStart, pointEnd;
        ValueCallback2<PointF> callback;
        if ((pointStart = (PointF) keyframe.startValue) == null
                || (pointEnd = (PointF) keyframe.endValue) == null)
        {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        callback = this.valueCallback;
        if (callback != null) {
            keyframe.startFrame.floatValue();
            getLinearProgress();
            PointF point1 = (PointF) callback.getValue(pointStart, pointEnd);
            if (point1 != null) return point1;
        }
        PointF result = this.pointResult;
        float x = Interpolation.lerp(
                pointEnd.x, pointStart.x, progress, pointStart.x);
        // y is start + (end - start) * progress: from 10 to 20 at progress 0.25 it is 12.5.
        float y = (pointEnd.y - pointStart.y) * progress + pointStart.y;
        result.set(x, y);
        return result;
    }
}
