package ads;

import androidx.annotation.LayoutRes;

/**
 * How a native ad is laid out in its container.
 */
public interface NativeAdStyle {
    @LayoutRes
    int getLayoutResId();
}
