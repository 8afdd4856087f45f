package titleview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One tab of a tab strip: holds the tab's content view and tells its listener when the tab gets
 * or loses the selection, and when the pager scrolls onto or away from it.
 */
public class PagerTitleView extends FrameLayout {

    public interface OnPagerTitleChangeListener {
        void onSelected(int index);

        void onDeselected();

        void onEnter();

        void onLeave();
    }

    private OnPagerTitleChangeListener listener;

    public PagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView, LayoutParams params) {
        removeAllViews();
        addView(contentView, params);
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.listener = listener;
    }

    public void onSelected(int index) {
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    public void onDeselected() {
        if (listener != null) {
            listener.onDeselected();
        }
    }

    public void onEnter() {
        if (listener != null) {
            listener.onEnter();
        }
    }

    public void onLeave() {
        if (listener != null) {
            listener.onLeave();
        }
    }
}
