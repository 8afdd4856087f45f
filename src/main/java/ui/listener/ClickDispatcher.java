/*
 * Routes clicks for many screens through one View.OnClickListener. The integer kind fixed at
 * construction picks a case in onClick, which casts target to the type that case expects, so a
 * mismatched pair fails with ClassCastException on the first click. The cases finish activities,
 * change a mode or sort order, open dialogs, restart playback or start other screens. Screens are
 * started through two static helpers that log the call and skip a null Intent.
 */
package ui.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.safedk.android.utils.Logger;

import logging.Logger2;

import app.core.AdUnlockHelper;

import app.main.tabs.CleanFragment;

import app.renlalin.ui.RecentAppLaunchFragment;

import app.speedtest.DispatchTask;

import app.ui.clickactions.ActionTaskRunnable;

import battery.ChargeInfoFunction;

import analytics.AnalyticsManager;

import app.jalrivia.ui.JalriViaGalleryFragment;

import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;

import phone.master.ui.view.CleanPrimaryView;
import phone.master.ui.view.NetworkResultsView;

import compressentity.ImageGroup;
import app.jalrivia.model.AlbumModel;

import app.utils.DataCache;

import dialog.DialogFragment2;

import util.IoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Receiver of the click action; its runtime type must match what kind selects in onClick.
     */
    public final Object target;
    /**
     * Selects the action: 0 to 13 pick the numbered cases, and any other value falls to the
     * default case.
     */
    public final int kind;

    public ClickDispatcher(Object o, int i) {
        this.kind = i;
        this.target = o;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NetworkTrafficMainActivity networkTrafficMainActivity = ((NetworkTrafficMainActivity) target);
                Logger2 logger2 = NetworkTrafficMainActivity.LOG;
                networkTrafficMainActivity.getClass();
                // Hands the traffic activity to AdUnlockHelper.showAdAfterDelay; nothing else
                // happens on this click.
                AdUnlockHelper.showAdAfterDelay(networkTrafficMainActivity);
                break;
            }
            case 1: {
                NewsDeveloperActivity newsDeveloperActivity = (NewsDeveloperActivity) target;
                int i = NewsDeveloperActivity.DEFAULT_FLAG;
                // Only closes the activity; cases 2 and 6 do the same for their screens.
                newsDeveloperActivity.finish();
                break;
            }
            case 2: {
                AppPermissionsActivity permissionsActivity = (AppPermissionsActivity) target;
                int i = AppPermissionsActivity.DEFAULT_FLAG;
                permissionsActivity.finish();
                break;
            }
            case 3: {
                JalriViaGalleryFragment jalriViaGalleryFragment = (JalriViaGalleryFragment) target;
                // Clicks before the fragment has loaded are ignored entirely.
                if (jalriViaGalleryFragment.hasLoaded) {
                    List<ImageGroup> albumGroupList = jalriViaGalleryFragment.getPresenter().getSelectedFiles();
                    ArrayList arrayList = new ArrayList();
                    // selectedMap is rebuilt from the presenter's current selection, so each
                    // AlbumModel given to the dialog maps back to its ImageGroup.
                    jalriViaGalleryFragment.selectedMap.clear();

                    for (ImageGroup albumGroup : albumGroupList) {
                        // Each model gets the group's name, cover and item count.
                        AlbumModel albumModel = new AlbumModel(
                                albumGroup.name,
                                albumGroup.cover,
                                albumGroup.items.size()
                        );
                        jalriViaGalleryFragment.selectedMap.put(albumModel, albumGroup);
                        arrayList.add(albumModel);
                    }

                    // In both branches the arguments Bundle is empty and the tag is the same; they
                    // differ only in whether the model list is put in DataCache under albumList,
                    // which happens only when the first group has items.
                    if (albumGroupList.size() <= 0 || ((ImageGroup) albumGroupList.get(0)).items.size() <= 0) {
                        JalriViaGalleryFragment.AlbumListDialogFragment albumListDialogFragment = new JalriViaGalleryFragment.AlbumListDialogFragment();
                        albumListDialogFragment.setArguments(new Bundle());
                        albumListDialogFragment.showFromFragment(jalriViaGalleryFragment, "AlbumDialogFragment");

                    } else {
                        JalriViaGalleryFragment.AlbumListDialogFragment albumListDialogFragment = new JalriViaGalleryFragment.AlbumListDialogFragment();
                        Bundle bundle = new Bundle();
                        DataCache.getInstance().put(arrayList, "albumList");
                        albumListDialogFragment.setArguments(bundle);
                        albumListDialogFragment.showFromFragment(jalriViaGalleryFragment, "AlbumDialogFragment");
                    }
                }
                break;
            }
            case 4: {
                DialogFragment2 dialogFragment22 = (DialogFragment2) target;
                int i = DialogFragment2.DEFAULT_FLAG;
                dialogFragment22.setMode(2);
                break;
            }
            case 5: {
                RecentAppLaunchFragment recentAppLaunchFragment = (RecentAppLaunchFragment) target;
                int i = RecentAppLaunchFragment.TYPE_COUNT;
                recentAppLaunchFragment.setSortType(2);
                break;
            }
            case 6: {
                ScreenCheckActivity screenCheckActivity = (ScreenCheckActivity) target;
                int i = ScreenCheckActivity.DEFAULT_FLAG;
                screenCheckActivity.finish();
                break;
            }
            case 7: {
                CompressPreviewActivity compressPreviewActivity = (CompressPreviewActivity) target;
                // Each video entry is mapped through ChargeInfoFunction(1) and collected into a
                // new list before launch.
                List videoFileInfoList = (List) compressPreviewActivity.videoList.stream().map(new ChargeInfoFunction(1)).collect(Collectors.toList());
                int i = compressPreviewActivity.compressLevel;
                Intent intent = new Intent(compressPreviewActivity, VideoCompressingActivity.class);
                // Copied into an ArrayList because the List interface is not Serializable, and
                // putExtra needs a concrete Serializable type to pick its overload.
                intent.putExtra("vca:video_list",  new ArrayList(videoFileInfoList));
                intent.putExtra("vca:compress_level", i);
                // Request code 274 identifies this launch in the result delivered back to
                // compressPreviewActivity.
                safeStartActivityForResult(compressPreviewActivity, intent, 274);
                break;
            }
            case 8: {
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) target;
                // Rewinds to position 0 and sets play-when-ready, so playback restarts from the
                // beginning whether it had ended or was paused.
                videoPlayerActivity.player.seekTo(0L);
                videoPlayerActivity.player.setPlayWhenReady(true);
                break;
            }
            case 9: {
                FileRecycleBinActivity fileRecycleBinActivity = (FileRecycleBinActivity) target;
                // The delete confirmation appears only when the recycle bin group holds files; an
                // empty bin makes the click do nothing.
                if (!IoUtils.isEmpty(fileRecycleBinActivity.fileGroup.items)) {
                    FileRecycleBinActivity.DeleteConfirmDialogFragment deletePhotosDialogFragment = new FileRecycleBinActivity.DeleteConfirmDialogFragment();
                    deletePhotosDialogFragment.showSafely(fileRecycleBinActivity, "ConfirmDeletePhotosPermanentlyDialogFragment");
                }
                break;
            }
            case 10: {
                WhatsAppCleanerJunkMessageActivity cleanerJunkMessageActivity = (WhatsAppCleanerJunkMessageActivity) target;
                int itemCount;
                // The count and the size are those of the selected files of whichever adapter the
                // current layout uses.
                if (cleanerJunkMessageActivity.useGridLayout) {
                    itemCount = cleanerJunkMessageActivity.gridAdapter.getItems().size();
                } else {
                    itemCount = cleanerJunkMessageActivity.listAdapter.getItems().size();
                }

                // selectedSize is read as the activity holds it at click time and passed along
                // with the count as the count and size arguments.
                long selectedSize = cleanerJunkMessageActivity.selectedSize;
                WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment dialogFragment = new WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("count", itemCount);
                bundle.putLong("size", selectedSize);
                dialogFragment.setArguments(bundle);
                dialogFragment.showSafely(cleanerJunkMessageActivity, "ConfirmCleanFilesDialogFragment");
                // The analytics event is logged after the dialog is requested, on every click of
                // this case.
                AnalyticsManager.getInstance().logEvent("click_clean_in_whatsapp_messages", null);
                break;
            }
            case 11: {
                WidgetFunctionActivity widgetFunctionActivity = (WidgetFunctionActivity) target;
                int i = WidgetFunctionActivity.DEFAULT_VALUE;
                widgetFunctionActivity.getClass();
                // Requests a pinned widget, passing ActionTaskRunnable(widgetFunctionActivity, 4)
                // to requestPinWidget.
                widgetFunctionActivity.requestPinWidget(new ActionTaskRunnable(widgetFunctionActivity, 4));
                break;
            }
            case 12: {
                CleanFragment cleanFragment = (CleanFragment) target;
                Logger2 logger22 = CleanFragment.logger;
                cleanFragment.getClass();
                // Logs the slide-up event, then posts DispatchTask(cleanFragment, 10) to the
                // scroll view's message queue, so it runs on the UI thread after the current click
                // returns.
                AnalyticsManager.getInstance().logEvent("CLK_SlideUpInHome", null);
                cleanFragment.scrollView.post(new DispatchTask(cleanFragment, 10));
                break;
            }
            case 13: {
                // Here target only has to be a Context; it opens PrepareScanJunkActivity.
                Context context = (Context) target;
                int i = CleanPrimaryView.STATE_DEFAULT;
                safeStartActivity(context, new Intent(context, PrepareScanJunkActivity.class));
                break;
            }
            default: {
                // Every kind not matched above lands here and must pair with a NetworkResultsView,
                // whose own context opens the traffic activity.
                NetworkResultsView networkResultsView = (NetworkResultsView) target;
                Logger2 logger23 = NetworkResultsView.LOG;
                networkResultsView.getClass();
                safeStartActivity(networkResultsView.getContext(), new Intent(networkResultsView.getContext(), NetworkTrafficMainActivity.class));
                break;
            }
        }
    }

    /**
     * Logs the call, then starts intent for a result on componentActivity with request code i; a
     * null Intent returns after logging, without starting anything.
     */
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, i);
    }

    /**
     * Same pattern as safeStartActivityForResult, but a plain startActivity on the given Context.
     */
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
