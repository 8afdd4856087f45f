/*
 * Shrinks each scroller page as its offset from centre grows, keeping the page anchored at its
 * bottom-centre edge.
 */
package ora.lib.jalrivia.ui.view.scrollerview;

import android.view.View;

public final class ScrollerScaleTransformer implements ScrollerLayoutManager.PageTransformer {
    @Override
    public final void transformPage(View view, float f10) {
        view.setPivotX(view.getWidth() / 2.0f);
        view.setPivotY(view.getHeight());
        float abs = Math.abs(f10);
        // At offset 1 or -1 the page is drawn at 0.89 of its width and 0.67 of its height.
        view.setScaleX(1.0f - (0.11f * abs));
        view.setScaleY(1.0f - (0.33f * abs));
    }
}
