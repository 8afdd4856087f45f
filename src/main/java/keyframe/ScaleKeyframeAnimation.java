/*
 * Computes a scale between a keyframe's start and end scales; a non-null result from the value
 * callback takes precedence. Both axes go through Interpolation.lerp with the same progress and
 * are stored in one ScaleXY owned by the animation. Each call returns that object, which the next
 * call overwrites.
 */
package keyframe;

import android.graphics.PointF;

import java.util.List;

import math.Interpolation;

import utils.MiscUtils;

import value.Keyframe;
import value.ScaleXY;
import value.ValueCallback2;

public final class ScaleKeyframeAnimation extends KeyframeAnimation {
    public final ScaleXY scaleResult = new ScaleXY();

    public ScaleKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        ScaleXY scaleStart, scaleEnd;
        ValueCallback2<ScaleXY> callback;
        if ((scaleStart = (ScaleXY) keyframe.startValue) == null
                || (scaleEnd = (ScaleXY) keyframe.endValue) == null)
        {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ScaleXY result = this.scaleResult;
        callback = this.valueCallback;
        if (callback != null) {
            keyframe.startFrame.floatValue();
            getLinearProgress();
            ScaleXY scale = (ScaleXY) callback.getValue(scaleStart, scaleEnd);
            // A scale from the callback is returned as is and is not copied into the shared result
            // object.
            if (scale != null) return scale;
        }
        PointF point = MiscUtils.sharedPoint;
        float x = Interpolation.lerp(
                    scaleEnd.x, scaleStart.x, progress, scaleStart.x);
        float y = Interpolation.lerp(
                    scaleEnd.y, scaleStart.y, progress, scaleStart.y);
        result.x = x; result.y = y;
        return result;
    }
}
