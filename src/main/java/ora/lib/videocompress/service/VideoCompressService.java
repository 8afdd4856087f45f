/*
 * Runs video compression in a bound service that is driven by Messenger messages handled on a
 * private worker thread. onCreate starts the thread and builds the Messenger, and onBind hands out
 * that Messenger's binder. A message with what 1 reads the compress type, paths and level from its
 * data and replies with what 3. It then subscribes a reactive chain on the computation scheduler,
 * timed in milliseconds on the single scheduler, and passes the reply Messenger to its callbacks.
 * A message with what 2 disposes the shared container and stops the service.
 */
package ora.lib.videocompress.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.media3.common.s_2;
import androidx.media3.exoplayer.analytics.j_2;

import com.applovin.impl.mediation.debugger.ui.a.g_2;

import compress.CompressOptions;

import videostore.VideoCompressor;

import compresstask.CompressTaskRunnable;

import gc.Observable;
import gc.h_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import oc.Subscriber;

import qc.i_2;

public class VideoCompressService extends Service {

    public static final int DEFAULT_CODE = 0;

    public VideoCompressor compressor;
    public HandlerThread workerThread;
    public Messenger messenger;

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        compressor = new VideoCompressor(getApplicationContext());
        workerThread = new HandlerThread("VideoCompressServiceWorker");
        workerThread.start();
        // The handler runs on the worker looper, so messages are processed one at a time off the
        // main thread.
        messenger = new Messenger(new CompressHandler(this, workerThread.getLooper()));
    }

    @Override
    public void onDestroy() {
        if (workerThread != null) {
            // quit ends the looper and drops any messages still queued; clearing the field stops a
            // second call from quitting again.
            workerThread.quit();
            workerThread = null;
        }
        super.onDestroy();
    }

    public static final class CompressHandler extends Handler {

        /**
         * Held weakly, so a request that arrives after the service has been collected finds null
         * and is dropped.
         */
        public final WeakReference<VideoCompressService> serviceRef;

        /**
         * One container is shared by every request this handler serves, and a what-2 message
         * disposes all of it at once.
         */
        public final ic.a_2 disposables = new ic.a_2();

        public CompressHandler(VideoCompressService service, Looper looper) {
            super(looper);
            this.serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    int compressType = message.getData().getInt("compress_type");
                    String inputPath = message.getData().getString("input_path");
                    String outputPath = message.getData().getString("output_path");
                    // A missing level defaults to 2. A missing type reads as 0, which matches no
                    // case below, so nothing starts.
                    int level = message.getData().getInt("compress_level", 2);
                    Messenger replyTo = message.replyTo;
                    switch (compressType) {
                        case 2: {
                            // Type 2 is refused with an exception thrown on the worker thread.
                            throw new RuntimeException("Don't use RxFFmpeg for now!");
                        }
                        case 1: {
                            VideoCompressService service = serviceRef.get();
                            // If the service is gone, the request is dropped without sending any
                            // reply.
                            if (service != null) {
                                Context applicationContext = service.getApplicationContext();
                                CompressOptions task = new CompressOptions();
                                try {
                                    // The what-3 reply is sent before the work starts; a failed
                                    // send is ignored and compression still goes ahead.
                                    replyTo.send(Message.obtain(null, 3));
                                } catch (RemoteException e) {
                                    // ignore
                                }

                                i_2 subscribed = new emitter.EmitterSource<>(
                                        new j_2(
                                                service.compressor, inputPath, level, outputPath
                                        )
                                ).subscribeOn(yc.Schedulers.computation);
                                TimeUnit unit = TimeUnit.MILLISECONDS;
                                h_2 scheduler = yc.Schedulers.single;
                                if (unit == null) {
                                    throw new NullPointerException("unit is null");
                                }
                                if (scheduler == null) {
                                    throw new NullPointerException("scheduler is null");
                                }
                                Observable delayed = new qc.TimedObservable<>(subscribed, unit, scheduler);
                                // All three callbacks get the reply Messenger. The last two share
                                // one CompressOptions instance, the output path and the
                                // application context, and only the last one gets the input path.
                                Subscriber observer = new Subscriber<>(new s_2(replyTo, 25), new g_2(
                                        outputPath,
                                        task,
                                        applicationContext,
                                        replyTo
                                ), new CompressTaskRunnable(
                                        task,
                                        outputPath,
                                        inputPath,
                                        applicationContext,
                                        replyTo
                                ));
                                delayed.subscribe(observer);
                                disposables.c(observer);
                            }
                            break;
                        }
                    }
                    break;
                }
                case 2: {
                    // stop service
                    disposables.dispose();
                    VideoCompressService service = serviceRef.get();
                    if (service != null) {
                        service.stopSelf();
                    }
                    break;
                }
                default: {
                    super.handleMessage(message);
                    break;
                }
            }
        }
    }
}
