/*
 * Blends two gradients stop by stop, interpolating each stop's position and color with the same
 * progress. A single GradientColor is allocated in the constructor, sized from the first
 * keyframe's start value, and filled in place on every call. Each returned value is therefore that
 * same object and is overwritten by the next computation.
 */
package keyframe;

import android.graphics.PointF;

import util.IoUtils;

import java.util.List;

import math.Interpolation;

import model.GradientColor;

import utils.MiscUtils;

import value.Keyframe;

public final class GradientColorKeyframeAnimation extends KeyframeAnimation {
    public final GradientColor colorResult;

    public GradientColorKeyframeAnimation(List list) {
        super(list);
        GradientColor startValue = (GradientColor) ((Keyframe) list.get(0)).startValue;
        // A missing start value gives zero-length arrays. The loop writes as many stops as the
        // start gradient has into these arrays, so no keyframe may carry more stops than the
        // first.
        int len = startValue == null ? 0 : startValue.colors.length;
        this.colorResult = new GradientColor(new float[len], new int[len]);
    }

    @Override
    public final Object computeValue(Keyframe keyframe, float progress) {
        GradientColor start = (GradientColor) keyframe.startValue;
        GradientColor end = (GradientColor) keyframe.endValue;
        GradientColor result = this.colorResult;
        result.getClass();
        int[] startColors = start.colors;
        int len0 = startColors.length;
        int[] endColors = end.colors;
        int len1 = endColors.length;
        // Two gradients with different stop counts, such as 3 and 4, cannot be paired and raise an
        // IllegalArgumentException.
        if (len0 != len1) {
            throw new IllegalArgumentException(android.support.v4.media.b.j(
                new StringBuilder("Cannot interpolate between gradients. Lengths vary (")
                        .append(startColors.length).append(" vs "),
                    endColors.length, ")"));
        }
        for (int i = 0; i < startColors.length; i++) {
            float startPosition = start.positions[i];
            float endPosition = end.positions[i];
            PointF point = MiscUtils.sharedPoint;
            result.positions[i] = Interpolation.lerp(endPosition, startPosition, progress, startPosition);
            result.colors[i] = IoUtils.interpolateInt(
                    progress, startColors[i], endColors[i]);
        }
        return result;
    }
}
