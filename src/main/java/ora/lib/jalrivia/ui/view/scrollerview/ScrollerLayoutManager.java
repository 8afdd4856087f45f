package ora.lib.jalrivia.ui.view.scrollerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Horizontal strip whose pages are shaped by a PageTransformer according to their distance from the
 * centre, in pages (0 at the centre, 1 one page away).
 */
public class ScrollerLayoutManager extends LinearLayoutManager {
    public PageTransformer transformer;

    public interface PageTransformer {
        void transformPage(View view, float position);
    }

    public ScrollerLayoutManager(Context context) {
        super(context, RecyclerView.HORIZONTAL, false);
    }

    public final void setPageTransformer(PageTransformer transformer) {
        this.transformer = transformer;
    }

    private void transformChildren() {
        if (transformer == null) {
            return;
        }
        float center = getWidth() / 2.0F;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == null || child.getWidth() == 0) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2.0F;
            transformer.transformPage(child, (childCenter - center) / child.getWidth());
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }
}
