/*
 * Handles clicks by running one of nine actions, chosen by an actionId fixed at construction, on a
 * target that is cast per case. Five of the cases just finish an activity. The others open the
 * screenshot delete confirmation, show the browser menu, restore the selected photos with an
 * analytics event, or scroll the compress preview list to the tapped thumbnail.
 */
package app.ui.clickactions;

import android.view.View;

import app.util.AppUtils;

import analytics.AnalyticsManager;

import java.util.HashMap;
import java.util.HashSet;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerDeveloperActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;

public final class ActivityActionClickListener implements View.OnClickListener {

    public final int actionId;
    /**
     * Typed as Object because case 5 receives a CompressPreviewActivity.ThumbHolder rather than an
     * activity.
     */
    public final Object target;

    public ActivityActionClickListener(Object target, int which) {
        actionId = which;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        Object target = this.target;

        switch (actionId) {
            case 0:
                ScreenshotMainActivity context = (ScreenshotMainActivity) target;
                context.finish();
                return;
            case 1:
                ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) target;
                // The confirmation dialog is shown under the tag
                // ConfirmDeleteScreenshotDialogFragment.
                new ScreenshotRecycleBinActivity.ConfirmDeleteDialogFragment().U(activity, "ConfirmDeleteScreenshotDialogFragment");
                return;
            case 2:
                ((WebBrowserActivity) target).menuDialog.show();
                return;
            case 3:
                PhotoRecycleBinActivity activity1 = (PhotoRecycleBinActivity) target;
                // The adapter's selection set is passed as-is to restorePhotos, and its size is
                // read afterwards for the event.
                HashSet groups = activity1.adapter.selectedPhotos;
                activity1.getPresenter().restorePhotos(groups);
                AnalyticsManager analytics = AnalyticsManager.getInstance();
                HashMap map = new HashMap<>();
                // Sends a bucketed range from formatCountRange instead of the exact number of
                // restored photos.
                map.put("range", AppUtils.formatCountRange(groups.size()));
                analytics.sendEvent("restore_similar_photos", map);
                return;
            case 4:
                ((SimilarPhotoMainActivity) target).finish();
                return;
            case 5:
                CompressPreviewActivity.ThumbHolder holder = (CompressPreviewActivity.ThumbHolder) target;
                // getBindingAdapterPosition returns -1 (NO_POSITION) when the holder is no longer
                // bound, so negative positions are ignored and nothing scrolls.
                int index = holder.getBindingAdapterPosition();
                if (index >= 0)
                {
                    CompressPreviewActivity previewActivity = holder.activity;
                    // The scroll distance is the item gap times the item width; for example,
                    // tapping index 5 while at position 2 with 100px items scrolls 300px right,
                    // and a lower index gives a negative value that scrolls left.
                    previewActivity.videoListView.smoothScrollBy((index - previewActivity.layoutManager.getCurrentPosition()) * previewActivity.layoutManager.itemWidth, 0);
                    return;
                }
                return;
            case 6:
                ((WhatsAppCleanerDeveloperActivity) target).finish();
                return;
            case 7:
                WhatsAppCleanerMainActivity activity2 = (WhatsAppCleanerMainActivity) target;
                activity2.finish();
                return;
            default:
                WidgetFunctionActivity context2 = (WidgetFunctionActivity) target;
                context2.finish();
        }
    }
}
