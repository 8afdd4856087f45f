/*
 * Switches the compress preview to whichever video the layout manager reports as current once
 * scrolling settles.
 */
package ora.lib.videocompress.ui.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class CompressPreviewScrollListener extends RecyclerView.OnScrollListener {
    public final CompressPreviewActivity activity;

    public CompressPreviewScrollListener(CompressPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Only the idle state triggers a switch, so the dragging and settling states never call
        // showVideoAt; the page is read once motion has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // 切换页面
            int pos = activity.layoutManager.getCurrentPosition();
            activity.showVideoAt(pos);
        }
    }
}
