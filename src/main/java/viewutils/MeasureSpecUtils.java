package viewutils;

import android.view.View;

/** Resolves a view's measured size against the spec given by its parent. */
public final class MeasureSpecUtils {

    private MeasureSpecUtils() {
    }

    /** EXACTLY: the spec size; AT_MOST: the smaller of both; UNSPECIFIED: the wanted size. */
    public static int resolveSize(int measureSpec, int size) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int specSize = View.MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case View.MeasureSpec.EXACTLY:
                return specSize;
            case View.MeasureSpec.AT_MOST:
                return Math.min(size, specSize);
            default:
                return size;
        }
    }
}
