/*
 * Drives video compression in a separate service over Messenger IPC. attachView binds
 * VideoCompressService, and CompressServiceConnection stores the service Messenger.
 * waitForServiceBound polls until the connection is up, then notifies the view. compress records
 * the output path as a temporary file, then sends input, output and level to the service, while
 * cancelCompress sends a cancel request. Service replies arrive on replyMessenger on the main
 * thread. Queries and result saving run on worker threads, and detachView starts temp-file cleanup
 * and unbinds.
 */
package ora.lib.videocompress.ui.presenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.media3.common.util.e_2;
import androidx.media3.exoplayer.drm.p_2;

import com.applovin.exoplayer2.media.a0_2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import analytics.AnalyticsManager;
import app.ui.messages.MessageCallback;
import mvp.BasePresenter;
import mvpview.BaseView;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.service.VideoCompressService;
import resultcallbacks.VideoQueryCallback;
import videocompress.task.VideoCompressRunnable;
import app.telsara.listeners.ActionRunnable;
import videocontract.CompressingPresenter;
import videocontract.CompressingView;
import videostore.VideoCompressor;

public class VideoCompressingPresenter extends BasePresenter implements CompressingPresenter {
    /**
     * Formats the time from year down to milliseconds as 17 digits; the English locale keeps the
     * output in ASCII digits.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.ENGLISH);
    public final CompressServiceConnection serviceConnection = new CompressServiceConnection(this);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Context context;
    public VideoCompressor videoSaver;
    public VideoInfo videoInfo;
    /**
     * The disconnect notice and its analytics event fire only while this is true.
     */
    public boolean hasShownDisconnect = false;
    /**
     * The service sends its replies here, and they are handled on the main looper by a
     * MessageCallback with code 1.
     */
    public final Messenger replyMessenger = new Messenger(new Handler(Looper.getMainLooper(), new MessageCallback(this, 1)));

    @Override
    public final void detachView() {
        // Cleanup is started while context is still set, since the runnable captures it.
        new Thread(new ActionRunnable(context, 5), "clear-temp-files").start();
        // Unbinding needs the context from attachView, so detaching without a prior attach throws
        // NullPointerException.
        context.unbindService(serviceConnection);
        context = null;
        // Removes any pending waitForServiceBound poll so it stops reposting itself after detach.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void attachView(BaseView baseView) {
        context = ((CompressingView) baseView).getContext();
        videoSaver = new VideoCompressor(context);
        context.bindService(new Intent(context, VideoCompressService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void cancelCompress() {
        // When the service is not connected, the cancel request is silently dropped.
        if (serviceConnection.isBound) {
            Messenger serviceMessenger = serviceConnection.serviceMessenger;
            try {
                Message msg = Message.obtain(null, 2);
                msg.replyTo = replyMessenger;
                serviceMessenger.send(msg);
            } catch (RemoteException e) {
                // A failed send, for example after the service process died, is rethrown as an
                // unchecked exception.
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public final void compress(VideoInfo info, int compressLevel) {
        videoInfo = info;
        File rawFile = new File(videoInfo.data);
        // The output goes in the source file's directory, named compressed-, then the 17-digit
        // timestamp, then .mp4.
        File outputFile = new File(rawFile.getParentFile(), "compressed-" + timeFormat.format(new Date(System.currentTimeMillis())) + ".mp4");

        // Remember the output path as a temporary file
        String outputPath = outputFile.getAbsolutePath();
        // Starts from an empty set, so a missing preference key yields a set holding only the new
        // path.
        Set<String> pathSet = Collections.emptySet();
        SharedPreferences prefs = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
        if (prefs != null) {
            pathSet = prefs.getStringSet("temp_path_set", pathSet);
        }
        Set<String> newPathSet;
        if (pathSet == null) {
            newPathSet = new HashSet<>();
        } else {
            // The stored set is copied because Android does not allow modifying the set returned
            // by getStringSet.
            newPathSet = new HashSet<>(pathSet);
        }
        newPathSet.add(outputPath);
        SharedPreferences editPrefs = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (editPrefs == null) {
            editor = null;
        } else {
            editor = editPrefs.edit();
        }
        if (editor != null) {
            editor.putStringSet("temp_path_set", newPathSet);
            // apply writes asynchronously, so the path is recorded before the service is asked to
            // create the file.
            editor.apply();
        }

        // Assumes the service is already connected; otherwise serviceMessenger is null and send
        // throws NullPointerException, which is why the view waits for onServiceBound first.
        Messenger serviceMessenger = serviceConnection.serviceMessenger;
        try {
            Message msg = Message.obtain(null, 1);
            Bundle params = new Bundle();
            params.putInt("compress_type", 1);
            params.putString("input_path", rawFile.getAbsolutePath());
            params.putString("output_path", outputFile.getAbsolutePath());
            params.putInt("compress_level", compressLevel);
            msg.setData(params);
            // replyTo tells the service where to send progress and results.
            msg.replyTo = replyMessenger;
            serviceMessenger.send(msg);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void queryVideosById(ArrayList idList) {
        CompressingView compressingView = (CompressingView) view;
        if (compressingView != null) {
            compressingView.showLoading();
        }
        VideoQueryCallback callback = new VideoQueryCallback(this, 2);
        // Results reach the VideoQueryCallback from the worker thread named queryVideoWidthId.
        new Thread(new p_2(videoSaver, idList, callback, 11), "queryVideoWidthId").start();
    }

    @Override
    public final void waitForServiceBound() {
        handler.post(new Runnable() {
            @Override
            public final void run() {
                // Checks the bound state every 300 ms on the main thread until it is true;
                // detachView stops the loop by removing callbacks.
                if (serviceConnection.isBound) {
                    CompressingView compressingView = (CompressingView) VideoCompressingPresenter.this.view;
                    if (compressingView != null) {
                        compressingView.onServiceBound();
                    }
                } else {
                    handler.postDelayed(this, 300);
                }
            }
        });
    }

    @Override
    public final void saveCompressResults(ArrayList videoInfoList, boolean replace) {
        CompressingView compressingView = (CompressingView) view;
        // Without a view nothing is saved, so results are dropped if the view detached.
        if (compressingView == null) {
            return;
        }
        compressingView.showSavingProgress();
        VideoCompressRunnable callback = new VideoCompressRunnable(2, this, videoInfoList, replace);
        // replace chooses between the replacing save and the plain save, and both report to the
        // same callback.
        if (replace) {
            new Thread(new a0_2(videoSaver, videoInfoList, callback, 4), "save-compress-result-and-replace").start();
        } else {
            new Thread(new e_2(videoSaver, videoInfoList, callback, 13), "save-compress-result").start();
        }
    }

    /**
     * Tracks the binding to the compression service; isBound and serviceMessenger are set together
     * and cleared together.
     */
    public static final class CompressServiceConnection implements ServiceConnection {
        public final VideoCompressingPresenter p;
        /**
         * volatile because connection callbacks write it and the polling runnable and
         * cancelCompress read it.
         */
        public volatile boolean isBound = false;
        public Messenger serviceMessenger;

        public CompressServiceConnection(VideoCompressingPresenter p) {
            this.p = p;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            isBound = true;
            serviceMessenger = new Messenger(service);
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            isBound = false;
            serviceMessenger = null;
            if (p.hasShownDisconnect) {
                CompressingView compressingView = (CompressingView) p.view;
                if (compressingView != null) {
                    compressingView.showServiceDisconnected();
                }
                AnalyticsManager.getInstance().sendEvent("OTH_VideoCompressServiceDisconnect", null);
            }
        }
    }
}
