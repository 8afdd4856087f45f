/*
 * A Runnable that holds a kind code and three untyped arguments, fixed at construction. On run it
 * casts the arguments to the types that kind expects and performs one of fourteen tasks. Kinds 0,
 * 1, 2, 5, 6, 7 and 9 hand the arguments straight to static helpers. The other kinds do their work
 * inline: they complete a task after handling an intent, log an event request, look up advertising
 * and local ids, notify callback listeners, show a banner ad, refresh the screenshot grid, or
 * rename and record compressed videos and then run a follow-up Runnable.
 */
package androidx.media3.common.util;

import android.view.View;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.c7_2;
import com.inmobi.media.hb_2;
import com.inmobi.media.k7_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.unity3d.services.core.webview.WebView;

import repository.BaseRepository;

import requests.IntentHandler;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.videocompress.model.VideoInfo;

import org.json.JSONObject;

import playback.ExoPlayerTaskResult;
import playback.ExoPlayerTask;
import playback.ExoPlayerListener;

import event.EventConfig;
import event.EventContext;
import event.EventRequest;

import reporting.EventReporter;

import callback.CallbackRegistry;

import app.license.AdIdHelper;
import app.model2.ItemHolder;
import app.taskresult.ui.AdFailedToShowListener;
import app.taskresult.ui.TaskResultAdsCardView;
import ads.AdManager;
import videostore.VideoCompressor;
import compress.CompressOptions;
import database.DatabaseHelper;
import fileutil.FileUtils;

public final class e_2 implements Runnable {
    /**
     * Kind selector: 0 to 12 have their own branches, and any other value takes the
     * compressed-video branch.
     */
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public e_2(Object arg0, Object arg1, Object arg2, int kind) {
        this.c = kind;
        this.d = arg0;
        this.e = arg1;
        this.f = arg2;
    }

    @Override
    public final void run() {
        // The locals are named out of order: arg4 holds the first constructor argument (d), arg3
        // the second (e), and arg2 the third (f).
        final int kind = this.c;
        final Object arg2 = this.f;
        final Object arg3 = this.e;
        final Object arg4 = this.d;
        switch (kind) {
            case 0: {
                Util.d((ExoPlayerTaskResult) arg4, (ExoPlayerTask) arg3, (ExoPlayerListener) arg2);
                return;
            }
            case 1: {
                AudioRendererEventListener.EventDispatcher.h((AudioRendererEventListener.EventDispatcher) arg4,
                        (Format) arg3, (DecoderReuseEvaluation) arg2);
                return;
            }
            case 2: {
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) arg4,
                        (MediaSourceEventListener) arg3, (MediaLoadData) arg2);
                return;
            }
            case 3: {
                final IntentHandler intentHandler = (IntentHandler) arg4;
                final Intent intent = (Intent) arg3;
                final TaskCompletionSource source = (TaskCompletionSource) arg2;
                // The finally block completes the TaskCompletionSource with null even if
                // handleIntent throws, so anything waiting on its Task is not left pending. The
                // exception itself still propagates out of run.
                try {
                    intentHandler.handleIntent(intent);
                } finally {
                    source.setResult(null);
                }
                return;
            }
            case 4: {
                final EventReporter eventReporter = (EventReporter) arg4;
                final EventConfig eventConfig = (EventConfig) arg3;
                final EventContext eventContext = (EventContext) arg2;
                final EventRequest.Builder builder = EventRequest.newBuilder();
                // The config is written straight into the builder's instance after
                // prepareForWrite, and the builder itself, not a built request, is passed to log.
                builder.prepareForWrite();
                EventRequest.setConfig(builder.instance, eventConfig);
                eventReporter.log(builder, eventContext);
                return;
            }
            case 5: {
                com.inmobi.ads.controllers.e_2.x((com.inmobi.ads.controllers.a_2) arg4,
                        (com.inmobi.ads.controllers.e_2) arg3, (InMobiAdRequestStatus) arg2);
                return;
            }
            case 6: {
                c7_2.a((c7_2) arg4, (k7_2) arg3, (ViewGroup) arg2);
                return;
            }
            case 7: {
                hb_2.b((InMobiUnifiedIdInterface) arg4, (JSONObject) arg3, (Error) arg2);
                return;
            }
            case 8: {
                final AdIdHelper adIdHelper = (AdIdHelper) arg4;
                final Context context = (Context) arg3;
                final AdIdHelper.AdIdCallback callback = (AdIdHelper.AdIdCallback) arg2;
                // Both ids are looked up on the thread running this Runnable. The callback is
                // always reached by posting to mainHandler, so it runs on that handler's thread.
                final String advertisingId = AdIdHelper.getAdvertisingId(context);
                final String localId = adIdHelper.fetchFirebaseUserId(context);
                final Handler handler = adIdHelper.mainHandler;
                // Only a non-null, non-empty advertising id counts as success. Otherwise a warning
                // is logged and the callback is posted a runnable built with just the local id.
                if (advertisingId != null && !advertisingId.isEmpty()) {
                    handler.post(new androidx.media3.exoplayer.drm.DispatchRunnable(callback, advertisingId, localId, 9));
                } else {
                    AdIdHelper.LOG.warn("IabController failed to get gaid", null);
                    handler.post(new androidx.constraintlayout.motion.widget.a_2(26, callback, localId));
                }
                return;
            }
            case 9: {
                WebView.a((WebView) arg4, (String) arg3, (ValueCallback) arg2);
                return;
            }
            case 10: {
                final CallbackRegistry registry = (CallbackRegistry) arg4;
                final Context context = (Context) arg3;
                final String name = (String) arg2;
                final Iterator iterator = registry.listeners.iterator();
                // Every listener is called and told whether an earlier one already handled the event
                boolean handled = false;
                while (iterator.hasNext()) {
                    // No listener is skipped. If three listeners return false, true and false,
                    // they receive handled values of false, false and true.
                    if (((CallbackRegistry.Listener) iterator.next()).handle(context, name, handled)) {
                        handled = true;
                    }
                }
                return;
            }
            case 11: {
                final TaskResultAdsCardView cardView = (TaskResultAdsCardView) arg4;
                final Context context = (Context) arg3;
                final ItemHolder itemHolder = (ItemHolder) arg2;
                // The ad is skipped only when the context is an Activity that is finishing. A
                // non-Activity context always proceeds, hiding the placeholder and showing the
                // banner under the item's label as placement.
                if (!(context instanceof Activity) || !((Activity) context).isFinishing()) {
                    final String placement = itemHolder.label;
                    cardView.adPlaceholder.setVisibility(View.GONE);
                    cardView.adBanner.show(cardView.adContainer, AdManager.getInstance(), placement, new AdFailedToShowListener(cardView));
                }
                return;
            }
            case 12: {
                final ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity) arg4;
                final List list = (List) arg3;
                final AtomicLong totalSize = (AtomicLong) arg2;
                screenshotMainActivity.mButtonBar.setVisibility(View.VISIBLE);
                screenshotMainActivity.mEmptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                screenshotMainActivity.mLoadingView.setVisibility(View.GONE);
                final Long n = totalSize.get();
                final ScreenshotMainActivity.ImageGridAdapter imageGridAdapter = screenshotMainActivity.imageAdapter;
                // hasHeader is read before totalSize is assigned, so position 0 is reported as
                // inserted when the adapter had no header and as changed when it already had one.
                final boolean hasHeader = imageGridAdapter.hasHeader();
                imageGridAdapter.totalSize = n;
                if (!hasHeader) {
                    imageGridAdapter.notifyItemInserted(0);
                }
                else {
                    imageGridAdapter.notifyItemChanged(0);
                }
                imageGridAdapter.setData(list);
                imageGridAdapter.notifyDataSetChanged();
                screenshotMainActivity.showEmptyState();
                return;
            }
            default: {
                final VideoCompressor videoCompressor = (VideoCompressor) arg4;
                final List list = (List) arg3;
                final Runnable runnable = (Runnable) arg2;
                // Options whose output file does not exist are skipped silently.
                for (CompressOptions options : (List<CompressOptions>) list) {
                    final File file = new File(options.outputPath);
                    if (file.exists()) {
                        // Every "compressed-" in the file name is removed, so
                        // "compressed-clip.mp4" in the same directory becomes "clip.mp4".
                        final File renamedFile = new File(file.getParent(), file.getName().replace("compressed-", ""));
                        // A record row is written only if both the rename and the media scan
                        // succeed. Because of &&, the scan is not attempted when the rename fails.
                        if (file.renameTo(renamedFile) && FileUtils.scanFile(videoCompressor.context, renamedFile.getAbsolutePath())) {
                            final String absolutePath = renamedFile.getAbsolutePath();
                            final long compressedSize = options.compressedSize;
                            final VideoInfo videoInfo = options.videoInfo;
                            final String data = videoInfo.data;
                            final long size = videoInfo.size;
                            final long currentTimeMillis = System.currentTimeMillis();
                            final BaseRepository repository = videoCompressor.repository;
                            final ContentValues values = new ContentValues();
                            values.put("compressed_path", absolutePath);
                            values.put("compressed_size", Long.valueOf(compressedSize));
                            values.put("original_path", data);
                            values.put("original_size", Long.valueOf(size));
                            // The record time is the insertion time in epoch milliseconds, not the
                            // time compression finished.
                            values.put("record_timestamp", Long.valueOf(currentTimeMillis));
                            ((DatabaseHelper) repository.dbHelper).getWritableDatabase().insert("video_compressed_record", null, values);
                        }
                    }
                }
                // The follow-up runs once, after all options are processed, whether or not any
                // record was written.
                runnable.run();
                return;
            }
        }
    }
}
