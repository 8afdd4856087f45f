/*
 * Computes an integer between a keyframe's start and end for a given progress, after giving a
 * value callback the first chance to supply it. Start and end are unboxed once into fields on the
 * keyframe; a field still holding the marker constant has not been filled yet.
 */
package keyframe;

import android.graphics.PointF;

import java.util.List;

import utils.MiscUtils;

import value.Keyframe;
import value.ValueCallback2;

public final class IntegerKeyframeAnimation extends KeyframeAnimation {

    public IntegerKeyframeAnimation(List list) {
        super(list);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        return Integer.valueOf(getIntValueAt(keyframe, progress));
    }

    public final int getIntValueAt(Keyframe<Integer> keyframe, float progress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ValueCallback2<Integer> callback = this.valueCallback;
        Integer start = keyframe.startValue;
        if (callback != null) {
            keyframe.startFrame.floatValue();
            Integer end = keyframe.endValue;
            getLinearProgress();
            Integer val = (Integer) callback.getValue(start, end);
            if (val != null) {
                return val.intValue();
            }
        }
        if (keyframe.cachedStartInt == 784923401) {
            keyframe.cachedStartInt = start;
        }
        int start2 = keyframe.cachedStartInt;
        if (keyframe.cachedEndInt == 784923401) {
            keyframe.cachedEndInt = keyframe.endValue.intValue();
        }
        int end2 = keyframe.cachedEndInt;
        PointF point = MiscUtils.sharedPoint;
        // The cast truncates toward zero: start 0, end 10 and progress 0.55 give 5.5, returned as
        // 5; start 0 and end -10 give -5.5, returned as -5.
        return (int) (progress * (end2 - start2) + start2);
    }
}
