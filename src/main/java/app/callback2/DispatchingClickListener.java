/*
 * Routes a view click to one of three handlers picked by mode, with target and extra as that
 * handler's arguments, so one listener class serves several call sites. Modes 0 and 1 pass target,
 * extra and the clicked view to static helpers. Any other mode treats target as a recycle-bin
 * image row holder and extra as its screenshot, and opens a preview dialog for that screenshot.
 */
package app.callback2;

import android.os.Bundle;
import android.view.View;

import com.inmobi.media.c7_2;
import com.inmobi.media.q6_2;
import com.ironsource.sdk.k.e_2;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;

import screenshot.model.ScreenshotFile;
import app.ui.dialog.ScreenshotPreviewDialog;

/**
 * 分派式点击事件监听器
 *
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int mode;

    public final Object target;

    public final Object extra;

    public DispatchingClickListener(int mode, Object target, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // The casts follow the mode, so a target or extra of another type throws
                // ClassCastException when the view is clicked.
                c7_2.a((c7_2) target, (q6_2) extra, view);
                return;
            case 1:
                e_2.b((e_2) target, (e_2.b) extra, view);
                return;
            default: {
                ScreenshotRecycleBinActivity.RecycledAdapter.ImageViewHolder holder =
                        (ScreenshotRecycleBinActivity.RecycledAdapter.ImageViewHolder) target;
                ScreenshotFile screenshot = (ScreenshotFile) extra;
                ScreenshotPreviewDialog dialog = new ScreenshotPreviewDialog();
                Bundle bundle = new Bundle();
                // The screenshot reaches the dialog as a Serializable argument under this key, not
                // through a constructor.
                bundle.putSerializable("svf:current_item", screenshot);
                dialog.setArguments(bundle);
                // The row's item view context is cast to FragmentActivity; a context of any other
                // type throws ClassCastException here.
                dialog.showDialog((androidx.fragment.app.FragmentActivity) holder.itemView.getContext(), "RecycleBinScreenshotViewFragment");
                return;
            }
        }
    }
}
