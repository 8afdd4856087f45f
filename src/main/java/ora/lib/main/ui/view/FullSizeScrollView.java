/*
 * A ScrollView that keeps the height measure spec from its latest measure pass so callers can read
 * it back through getHeightMeasureSpec; the measuring itself is still done by ScrollView.
 */
package ora.lib.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class FullSizeScrollView extends ScrollView {
    /**
     * Holds 0 until the first onMeasure call and is overwritten on every later pass.
     */
    public int heightMeasureSpec;
    public FullSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHeightMeasureSpec() {
        return heightMeasureSpec;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.heightMeasureSpec = heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
