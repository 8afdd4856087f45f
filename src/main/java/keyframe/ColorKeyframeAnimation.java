/*
 * Interpolates an integer color between a keyframe's start and end values. A set value callback is
 * asked first and wins when it returns non-null. Otherwise the progress is clamped to [0, 1], so
 * IoUtils.interpolateInt never receives progress outside that range.
 */
package keyframe;

import util.IoUtils;

import java.util.List;

import utils.MiscUtils;

import value.Keyframe;
import value.ValueCallback2;

public final class ColorKeyframeAnimation extends KeyframeAnimation {

    public ColorKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        return getColorValue(keyframe, progress);
    }

    public final int getColorValue(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            // A keyframe missing either value is rejected with an IllegalStateException rather
            // than given a default.
            throw new IllegalStateException("Missing values for keyframe.");
        }
        int start = keyframe.startValue.intValue();
        int end = keyframe.endValue.intValue();
        ValueCallback2<Integer> callback = this.valueCallback;
        if (callback != null) {
            keyframe.startFrame.floatValue();
            getLinearProgress();
            Integer val = (Integer) callback.getValue(start, end);
            if (val != null) {
                return val.intValue();
            }
        }
        return IoUtils.interpolateInt(MiscUtils.clamp(progress, 0f, 1f), start, end);
    }
}
