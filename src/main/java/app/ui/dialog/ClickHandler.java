package app.ui.dialog;

import android.os.Bundle;
import android.view.View;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

/**
 * Shared click handler: mode selects the action and the type target is cast to.
 */
public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 6: {
                // Estimated battery widget preview or its add button: pin the widget, or open the
                // manual guide where the launcher cannot pin.
                ora.lib.widget.activity.WidgetFunctionActivity activity = (ora.lib.widget.activity.WidgetFunctionActivity) target;
                activity.requestPinWidget(() -> {
                    activity.addWidget(ora.lib.widget.provider.EstimatedBatteryWidgetProvider.class, "estimated_battery_widget");
                    util.LogUtils.logEvent("widget_type", "EstimatedBattery", analytics.AnalyticsManager.getInstance(), "CLK_AddWidget");
                });
                return;
            }
            case 7: {
                // Back button of the manual widget guide.
                ((ora.lib.widget.activity.WidgetManualGuideActivity) target).finish();
                return;
            }
            case 2: {
                // Clean button of the similar photos: asks to confirm with the count and size of
                // the selected photos. Nothing selected, nothing to ask.
                SimilarPhotoMainActivity activity = (SimilarPhotoMainActivity) target;
                int count = activity.photoAdapter.getSelectedPhotos().size();
                if (count == 0) {
                    return;
                }
                SimilarPhotoMainActivity.ConfirmCleanDialogFragment dialog = new SimilarPhotoMainActivity.ConfirmCleanDialogFragment();
                Bundle arguments = new Bundle();
                arguments.putInt("count", count);
                arguments.putLong("size", activity.photoAdapter.getSelectedSize());
                dialog.setArguments(arguments);
                dialog.show(activity.getSupportFragmentManager(), "ConfirmCleanSimilarPhotosDialogFragment");
                return;
            }
            case 9: {
                // "Clean" button of the Clean tab: junk clean, like the big ring button.
                android.content.Context context = (android.content.Context) target;
                android.content.Intent intent = new android.content.Intent(context, ora.lib.junkclean.ui.activity.PrepareScanJunkActivity.class);
                if (!(context instanceof android.app.Activity)) {
                    intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
            case 10: {
                // The apps row of the Network tab: the traffic per app.
                phone.master.ui.view.NetworkResultsView resultsView = (phone.master.ui.view.NetworkResultsView) target;
                android.content.Context context = resultsView.getContext();
                context.startActivity(new android.content.Intent(context, ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity.class));
                return;
            }
            case 3: {
                // A video of the video list: plays it full screen.
                ora.lib.videocompress.model.VideoInfo video = (ora.lib.videocompress.model.VideoInfo) target;
                android.content.Intent intent = new android.content.Intent(view.getContext(), ora.lib.videocompress.ui.activity.VideoPlayerActivity.class);
                intent.putExtra("vpa:path", video.data);
                view.getContext().startActivity(intent);
                return;
            }
            default:
                break;
        }
    }
}
