/*
 * Runnable that carries an action code and two untyped arguments, so one class can post several
 * different UI and loading steps. run casts first and second to whatever the chosen branch
 * requires, and a mismatch throws ClassCastException. Case 1 queries MediaStore images on the
 * thread that runs it. It returns the result through the runner's main handler, using either case
 * 2 of this class or another runnable, so the consumer is called on that handler. Codes 0 to 5
 * each have their own case; any other value, not only 6, falls to the default.
 */
package app.ui.permission;

import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.transition.TransitionManager;

import async.ListCopyTask;
import async.MediaScanRunnable;
import async.TaskRunner;

import app.ui.view.ImageGroupView;

import logging.Logger2;

import app.core.AdUnlockHelper;

import wifirisk.ToolbarRecord;

import ora.lib.permissionmanager.ui.persenter.PermissionManagerAppPresenter;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import app.renlalin.ui.RecentAppLaunchFragment;

import photomodel.ImageItem;

import videocontract.VideoListView;

import compress.CompressUtils;

import toolbar.ui.RecordView;

import java.util.ArrayList;
import java.util.List;

public final class DispatchRunnable implements Runnable {
    public final int _id;
    /**
     * Cast per branch in run, for example to a presenter in case 0 or to a TaskRunner in case 1.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(int id, Object first, Object second) {
        this._id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // _id selects which posted action runs on first and second.
        switch (_id) {
            case 0: {
                PermissionManagerAppPresenter presenter = (PermissionManagerAppPresenter) first;
                List result = (List) second;
                ImageGroupView view = (ImageGroupView) presenter.view;
                // When the presenter has no view, the groups are dropped without any other effect.
                if (view != null) {
                    view.showGroups(result);
                }
                break;
            }
            case 1: {
                TaskRunner runner = (TaskRunner) first;
                Consumer consumer = (Consumer) second;
                boolean hasPermission;
                // From API 30 on, access is decided by AdUnlockHelper.isPlacement15Ready instead
                // of the WRITE_EXTERNAL_STORAGE grant used below that level.
                if (Build.VERSION.SDK_INT >= 30) {
                    hasPermission = AdUnlockHelper.isPlacement15Ready(runner.appContext);
                } else {
                    hasPermission = ContextCompat.checkSelfPermission(runner.appContext,
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED;
                }

                final ArrayList<ImageItem> imageList = new ArrayList<>();
                Handler handler = runner.mainHandler;
                if (!hasPermission) {
                    // Without access the consumer still gets an answer: case 2 is posted with the
                    // empty list, which passes it through CompressUtils.compressList.
                    handler.post(new DispatchRunnable(2, consumer, imageList));
                    break;
                }

                ContentResolver contentResolver = runner.appContext.getContentResolver();
                final String[] projection = new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.SIZE,
                        MediaStore.Images.Media.DATE_ADDED,
                        MediaStore.Images.Media.TITLE,
                        MediaStore.Images.Media.WIDTH,
                        MediaStore.Images.Media.HEIGHT,
                };

                Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                // DATE_ADDED DESC puts the newest images first, and the built list keeps that
                // order.
                final String sortOrder = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";
                final Cursor cursor = contentResolver.query(imagesUri, projection, null, null, sortOrder);

                try {
                    // A null cursor or one with no rows still posts the empty list, here through
                    // MediaScanRunnable.
                    if (cursor == null || !cursor.moveToFirst()) {
                        handler.post(new MediaScanRunnable(0, consumer, imageList));
                        break;
                    }

                    if (cursor.getColumnCount() <= 0) {
                        handler.post(new ListCopyTask(consumer, imageList, 1));
                        break;
                    }

                    int idColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    int pathColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    int sizeColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE);
                    int dateColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_ADDED);
                    int titleColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE);
                    int widthColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH);
                    int heightColumnIndex = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT);
                    // If any column is missing, break exits with nothing posted, so the consumer
                    // is never called for this request; the finally block still closes the cursor.
                    if (idColumnIndex < 0 || pathColumnIndex < 0 || sizeColumnIndex < 0 ||
                            dateColumnIndex < 0 || titleColumnIndex < 0 || widthColumnIndex < 0 ||
                            heightColumnIndex < 0) {
                        break;
                    }

                    do {
                        long id = cursor.getLong(idColumnIndex);
                        String path = cursor.getString(pathColumnIndex);
                        long size = cursor.getLong(sizeColumnIndex);
                        // MediaStore stores DATE_ADDED in seconds, so multiplying by 1000 gives
                        // milliseconds; for example, 1,000 becomes 1,000,000.
                        long dateAdded = cursor.getLong(dateColumnIndex) * 1000L;
                        String title = cursor.getString(titleColumnIndex);
                        int width = cursor.getInt(widthColumnIndex);
                        int height = cursor.getInt(heightColumnIndex);
                        String thumbPath = null;
                        // endsWith is case-sensitive, so "a.png" and "b.jpg" get a thumbnail path
                        // but "c.JPG" and "d.jpeg" do not.
                        if (!TextUtils.isEmpty(path) &&
                                (path.endsWith(".png") || path.endsWith(".jpg"))
                        ) {
                            // The thumbnail path is the same DATA value, read again by column
                            // name.
                            thumbPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                        }

                        ImageItem item = new ImageItem(id, path, size, dateAdded, title, width, height, thumbPath);
                        // Items without a thumbnail path are built but dropped, so the list holds
                        // only .png and .jpg images.
                        if (!TextUtils.isEmpty(thumbPath)) {
                            imageList.add(item);
                        }
                    } while (cursor.moveToNext());

                    // This is posted after the loop, so the handler receives the filled list.
                    handler.post(new ListCopyTask(consumer, imageList, 1));
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            }
            case 2: {
                ((Consumer) first)
                        .accept(CompressUtils.compressList((List) second));
                break;
            }
            case 3: {
                RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) first;
                List result = (List) second;
                // The delayed transition must start before submitList so the list change is
                // animated, with fragment.appListSorter as the transition.
                TransitionManager.beginDelayedTransition(fragment.recyclerView, fragment.appListSorter);
                fragment.adapter.submitList(result);
                break;
            }
            case 4: {
                TextView tvYes = (TextView) first;
                TextView tvNo = (TextView) second;
                Logger2 logger = WebBrowserActivity.logger;
                // Shows both answer views; nothing else happens in this branch.
                tvYes.setVisibility(View.VISIBLE);
                tvNo.setVisibility(View.VISIBLE);
                break;
            }
            case 5: {
                VideoListView view = (VideoListView) first;
                List videoList = (List) second;
                // Unlike case 0 and the default, this has no null check, so first must hold a
                // view.
                view.showVideoList(videoList);
                break;
            }
            default: {
                WifiSecurityWhiteListPresenter presenter = (WifiSecurityWhiteListPresenter) first;
                ToolbarRecord record = (ToolbarRecord) second;
                RecordView view = (RecordView) presenter.view;
                // Same guard as case 0: with no view, no record is shown.
                if (view != null) {
                    view.showRecord(record);
                }
                break;
            }
        }
    }

}
