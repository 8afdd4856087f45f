// Stand-in for a fast-scroll library's scroller (not used here; renamed into this package): the drag state its touch step reads and writes. Nothing in the app creates one.
package scroll;

import android.graphics.Rect;
import android.view.View;

public class DraggablePanel {
    public boolean enabled;
    public boolean dragging;
    public View handle;
    public View container;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int startPosition;
    public int basePosition;
    public int handleHeight;
    public int touchSlop;
    private final Rect bounds = new Rect();

    public Rect getBounds() {
        return bounds;
    }

    public boolean hitTest(View view, float x, float y) {
        return view != null && x >= view.getLeft() && x < view.getRight() && y >= view.getTop() && y < view.getBottom();
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void setPosition(int position) {
        this.basePosition = position;
    }
}
