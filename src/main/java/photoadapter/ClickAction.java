/*
 * Serves as one click handler for many unrelated screens: actionType picks the behavior, and
 * target holds the object that behavior acts on. Each case casts target to the type it expects, so
 * a type and target that do not match throw ClassCastException at click time. Types 0 to 10 each
 * have their own case, and any other value falls into the default, which opens the network traffic
 * screen from a NetworkResultsView. Activity launches go through the two static helpers, which log
 * before they start anything.
 */
package photoadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import logging.Logger2;

import util.IoUtils;

import app.jalrivia.ui.JalriViaGalleryFragment;

import app.ui.dialog.ScreenshotPreviewDialog;
import app.ui.dialog.ScreenshotViewerDialog;

import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;
import ora.lib.torch.ui.activity.TorchActivity;
import ora.lib.torch.ui.view.TorchView;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

import phone.master.clean.battery.antivirus.ora.R;
import phone.master.ui.view.NetworkResultsView;

import dialog.DialogFragment2;

public final class ClickAction implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and must match the kind of object stored in target.
     */
    public final int actionType;
    public final Object target;

    public ClickAction(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    public final void onClick(View view) {
        int i = this.actionType;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Tap on AlbumAdapter's leading row: it resets the gallery title to the recent
                // view, reruns the presenter's onScanFinished and closes the album dialog. Nothing
                // happens if there is no listener or no parent fragment.
                AlbumAdapter.Listener listener = ((AlbumAdapter.AlbumViewHolder) obj).getAdapter().listener;
                if (listener != null) {
                    JalriViaGalleryFragment.AlbumListDialogFragment albumListDialogFragment = ((JalriViaGalleryFragment.AlbumListDialogFragment.AlbumSelectListener) listener).dialog;
                    JalriViaGalleryFragment jalriViaGalleryFragment = (JalriViaGalleryFragment) albumListDialogFragment.getParentFragment();
                    if (jalriViaGalleryFragment != null) {
                        jalriViaGalleryFragment.titleText.setText((int) R.string.recently);
                        jalriViaGalleryFragment.getPresenter().onScanFinished();
                        albumListDialogFragment.dismiss();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                DialogFragment2 dialogFragment = (DialogFragment2) obj;
                dialogFragment.handleClick(4);
                return;
            case 2:
                ScreenshotPreviewDialog screenshotPreviewDialog = (ScreenshotPreviewDialog) obj;
                // Any nonzero alpha, even partway through a fade, counts as shown, so the tap
                // hides the title bar; otherwise it fades the bar back in. Each branch sets a
                // different system UI visibility value on the dialog window's decor view.
                if (screenshotPreviewDialog.titleBarView.getAlpha() > 0.0f) {
                    screenshotPreviewDialog.titleBarView.animate().alpha(0.0f).start();
                    screenshotPreviewDialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
                    return;
                }
                screenshotPreviewDialog.titleBarView.animate().alpha(1.0f).start();
                screenshotPreviewDialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5888);
                return;
            case 3:
                ScreenshotViewerDialog screenshotViewerDialog = ((ScreenshotViewerDialog.ScreenshotPageViewHolder) obj).dialog;
                if (screenshotViewerDialog.titleBar.getAlpha() > 0.0f) {
                    // Hiding slides the title bar up and the bottom view down by their own
                    // measured heights while fading them out; showing returns both to offset 0 at
                    // full alpha.
                    screenshotViewerDialog.titleBar.animate().alpha(0.0f).translationY((float) (-screenshotViewerDialog.titleBar.getMeasuredHeight())).start();
                    screenshotViewerDialog.bottomView.animate().alpha(0.0f).translationY((float) screenshotViewerDialog.bottomView.getMeasuredHeight()).start();
                    screenshotViewerDialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
                    return;
                }
                screenshotViewerDialog.titleBar.animate().alpha(1.0f).translationY(0.0f).start();
                screenshotViewerDialog.bottomView.animate().alpha(1.0f).translationY(0.0f).start();
                screenshotViewerDialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5888);
                return;
            case 4:
                WebBrowserActivity webBrowserActivity = (WebBrowserActivity) obj;
                Logger2 logger2 = WebBrowserActivity.logger;
                // While urlLocked is set the tap does nothing. Otherwise the current URL is passed
                // to WebBrowserEditUrlActivity under request code 5 so the result returns to this
                // activity, and overridePendingTransition(0, 0) turns off the transition
                // animation.
                if (!webBrowserActivity.urlLocked) {
                    String str = webBrowserActivity.currentUrl;
                    Intent intent = new Intent(webBrowserActivity, WebBrowserEditUrlActivity.class);
                    intent.putExtra("url", str);
                    safedkStartActivityForResult(webBrowserActivity, intent, 5);
                    webBrowserActivity.overridePendingTransition(0, 0);
                    return;
                }
                return;
            case 5:
                ((WebBrowserBookmarkActivity) obj).finish();
                return;
            case 6:
                ((WebBrowserEditUrlActivity) obj).urlEditText.setText((CharSequence) null);
                return;
            case 7:
                PhotoRecycleBinActivity photoRecycleBinActivity = (PhotoRecycleBinActivity) obj;
                // The permanent-delete confirmation opens only when at least one photo is
                // selected; an empty selection ignores the tap.
                if (!IoUtils.isEmpty(photoRecycleBinActivity.adapter.selectedPhotos)) {
                    new PhotoRecycleBinActivity.ConfirmDeleteDialog().showSafely(photoRecycleBinActivity, "ConfirmDeletePhotosPermanentlyDialogFragment");
                    return;
                }
                return;
            case 8:
                TorchView.TorchListener torchListener = ((TorchView) obj).listener;
                // A TorchView with no listener ignores the tap.
                if (torchListener != null) {
                    // The listener is the torch screen's own: it toggles the torch.
                    torchListener.onClick();
                    return;
                }
                return;
            case 9:
                ((WifiSecurityMainActivity) obj).finish();
                return;
            case 10:
                // The target itself is the Context used both to build the intent and to start it.
                safedkStartActivity((Context) obj, new Intent((Context) obj, BatteryInfoMainActivity.class));
                return;
            default:
                NetworkResultsView networkResultsView = (NetworkResultsView) obj;
                Logger2 logger23 = NetworkResultsView.LOG;
                networkResultsView.getClass();
                // Both the intent and the launch use the view's own Context.
                safedkStartActivity(networkResultsView.getContext(), new Intent(networkResultsView.getContext(), NetworkTrafficMainActivity.class));
                return;
        }
    }

    // Logs the call for SafeDK, then starts the activity when an intent is given.
    public static void safedkStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        // A null intent is dropped after logging, so startActivityForResult never receives null.
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, i);
    }

    // Logs the call for SafeDK, then starts the activity when an intent is given.
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is dropped after logging, so startActivity never receives null.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
