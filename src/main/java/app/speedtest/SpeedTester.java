/*
 * Measures network speed with OkHttp. start fetches a trace that reports the client's ip and
 * location, while startDownloadTest and startUploadTest repeat requests until timeOutMilliSeconds
 * has passed since the stored start time. Each test adds its bytes to a running total and turns
 * that total into bits per second in downloadSpeed or uploadSpeed, with running marking an active
 * test. Callbacks run on OkHttp threads and hand their results to the main-thread handler or the
 * presenter's UI handler. The start times and Upbody are never assigned in this class, so they
 * must be set before a test begins.
 */
package app.speedtest;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.drm.DispatchRunnable;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import config.RemoteConfig;
import logging.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import network.HttpClientHolder;

import tasks.CallbackTask;

import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter;

public final class SpeedTester {
    @SuppressLint({"StaticFieldLeak"})
    public static volatile SpeedTester INSTANCE;
    public static final Logger2 LOG = Logger2.create(SpeedTester.class);
    /**
     * Body posted by every upload round; it must be non-null before startUploadTest runs.
     */
    public ChunkedRequestBody Upbody;
    /**
     * Latest upload call, replaced each round and cancelled when the budget ends.
     */
    public Call uploadCall;
    /**
     * Latest download call; continueDownload cancels it before a new one replaces it.
     */
    public Call downloadCall;
    /**
     * Latest trace call, replaced on each retry.
     */
    public Call call;
    /**
     * Counts download retries, from 0 up to 4; onFailure and read errors share this count.
     */
    public int downloadRetryCount;
    /**
     * Download speed in bits per second, computed as downloadedBytes * 8000 / elapsed ms.
     */
    public long downloadSpeed;
    /**
     * Reference time in elapsedRealtime ms for both the download budget and the speed.
     */
    public long downloadStartTime;
    /**
     * Total bytes read across all download rounds; each restart adds to it.
     */
    public long downloadedBytes;
    /**
     * Posts trace results to the main thread, because OkHttp callbacks arrive on its worker
     * threads.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SpeedTestCallback networkSpeedCallback;
    public SpeedTestResultListener networkSpeedResultCallback;
    /**
     * Time budget in ms for each test, 15000 by default, checked against the stored start time.
     */
    public int timeOutMilliSeconds = 15000;
    /**
     * Trace retry count, reset to 0 by start; values 0 to 3 allow another attempt.
     */
    public int traceRetryCount;
    public int uploadRetryCount;
    /**
     * Upload speed in bits per second, computed like downloadSpeed but from uploadedBytes.
     */
    public long uploadSpeed;
    public long uploadStartTime;
    /**
     * Grows by 1048576 for each completed upload response.
     */
    public long uploadedBytes;
    /**
     * True while a test is issuing requests; cleared on timeout or once retries are used up.
     */
    public boolean running = false;

    // Handles the response of the trace request, which reports the client's ip and location.
    public static final class TraceCallback implements Callback {
        /**
         * Tester whose retry count, handler and callback this callback uses.
         */
        public final SpeedTester outer;
        /**
         * Client and request are kept so that a retry resends the same request.
         */
        final OkHttpClient client;
        final Request request;

        TraceCallback(SpeedTester outer, OkHttpClient client, Request request) {
            this.outer = outer;
            this.client = client;
            this.request = request;
        }

        /**
         * Retries while traceRetryCount is below 4, giving a trace 5 attempts in all; after that
         * the failure is posted only if a callback is set, and is then logged.
         */
        @Override // okhttp3.Callback
        public final void onFailure(@NonNull Call call, @NonNull IOException iOException) {
            int i = outer.traceRetryCount;
            if (i < 4) {
                i++;
                outer.traceRetryCount = i;
                outer.requestTrace(client, request);
                return;
            }
            if (outer.networkSpeedCallback != null) {
                outer.mainHandler.post(new CallbackTask(this, 24));
            }
            SpeedTester.LOG.error("trace==>onFailure " + iOException, null);
        }

        /**
         * Reads the body line by line and keeps the values of the ip and loc keys; a null body or
         * a read error retries the same way as onFailure.
         */
        @Override // okhttp3.Callback
        public final void onResponse(@NonNull Call call, @NonNull Response response) {
            String ip = null;
            String location = null;
            try {
                Logger2.logValue(Boolean.valueOf(response.isSuccessful()));
                if (response.body() == null) {
                    int i = outer.traceRetryCount;
                    if (i < 4) {
                        outer.traceRetryCount = i + 1;
                        outer.requestTrace(client, request);
                        return;
                    }
                    // Retries are used up and there is still no body, so DispatchTask type 0
                    // reports a pair of nulls to networkSpeedCallback.
                    outer.mainHandler.post(new DispatchTask(this, 0));
                    return;
                }
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Only lines with exactly one key and one value count: "a=b=c" splits into 3
                    // parts and "ip=" into 1, because split drops trailing empty strings, so both
                    // are skipped.
                    String[] parts = line.split("=");
                    if (parts.length == 2) {
                        // When a key repeats, the last value seen is kept.
                        if (Objects.equals(parts[0], "ip")) {
                            ip = parts[1];
                        }
                        if (Objects.equals(parts[0], "loc")) {
                            location = parts[1];
                        }
                    }
                }
                bufferedReader.close();
            } catch (Exception e) {
                // The response is closed before any retry, since this path leaves without reading
                // further.
                response.close();
                int i = outer.traceRetryCount;
                if (i < 4) {
                    outer.traceRetryCount = i + 1;
                    outer.requestTrace(client, request);
                    return;
                }
                if (outer.networkSpeedCallback != null) {
                    outer.mainHandler.post(new androidx.activity.a_2(this, 26));
                }
                SpeedTester.LOG.error("trace==>onResponse " + e, null);
                return;
            }
            // Hands ip and location to the main thread; either one stays null when its line is
            // absent.
            outer.mainHandler.post(new DispatchRunnable(this, ip, location, 13));
        }
    }

    // Starts another upload round while the test time has not run out, otherwise stops the upload.
    public static void continueUpload(SpeedTester speedTester, OkHttpClient client) {
        // Uses <= so a round may still start exactly at the budget; past it, the active upload
        // call is cancelled.
        if (SystemClock.elapsedRealtime() - speedTester.uploadStartTime <= speedTester.timeOutMilliSeconds) {
            speedTester.startUploadTest(client);
        } else {
            speedTester.running = false;
            speedTester.uploadCall.cancel();
        }
    }

    // Restarts the download while the test time has not run out.
    public static void continueDownload(SpeedTester speedTester, OkHttpClient client) {
        // Strict bound, unlike the upload check. The previous call is cancelled before a new one
        // replaces downloadCall. Once the budget is spent, no new download starts and running is
        // set false.
        if (SystemClock.elapsedRealtime() - speedTester.downloadStartTime < speedTester.timeOutMilliSeconds) {
            speedTester.downloadCall.cancel();
            speedTester.startDownloadTest(client);
        } else {
            speedTester.running = false;
        }
    }

    /**
     * Stores the new call in call, then enqueues it through FirebasePerfOkHttpClient with a
     * callback that keeps client and request for retries.
     */
    public final void requestTrace(OkHttpClient client, Request request) {
        Call newCall = client.newCall(request);
        this.call = newCall;
        FirebasePerfOkHttpClient.enqueue(newCall, new TraceCallback(this, client, request));
    }

    /**
     * Sends one upload round, posting Upbody to SpeedTestUploadUrl from remote config; each
     * response or retry calls continueUpload, which starts the next round until the budget ends.
     */
    public final void startUploadTest(OkHttpClient client) {
        this.running = true;
        // The budget is copied when the round starts, so the callback compares against this
        // round's value.
        long timeout = this.timeOutMilliSeconds;
        Request requestBuild = new Request.Builder().url(RemoteConfig.getInstance().getString("SpeedTestUploadUrl", "https://speed.cloudflare.com/__up?measId=0")).post(this.Upbody).build();
        Call newCall = client.newCall(requestBuild);
        this.uploadCall = newCall;
        FirebasePerfOkHttpClient.enqueue(newCall, new Callback() {
            // Up to 4 failures retry through continueUpload, which still respects the budget; the
            // fifth stops the test and notifies the result listener on its UI handler.
            @Override // okhttp3.Callback
            public final void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                SpeedTester.LOG.error("uploadTest==>onFailure " + iOException, null);
                SpeedTester speedTester = SpeedTester.this;
                if (speedTester.uploadRetryCount < 4) {
                    SpeedTester.LOG.info("uploadTest==>UploadTestRetryCount == " + speedTester.uploadRetryCount);
                    speedTester.uploadRetryCount++;
                    SpeedTester.continueUpload(speedTester, client);
                    return;
                }
                speedTester.running = false;
                SpeedTestResultListener resultCallback = speedTester.networkSpeedResultCallback;
                if (resultCallback != null) {
                    // The result callback must be a NetworkSpeedTestPresenter.ResultListener, or
                    // this cast throws.
                    NetworkSpeedTestPresenter.ResultListener listener = (NetworkSpeedTestPresenter.ResultListener) resultCallback;
                    listener.outer.uiHandler.post(new androidx.core.widget.a_2(listener, 20));
                }
            }

            @Override // okhttp3.Callback
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                SpeedTester speedTester = SpeedTester.this;
                // The body is closed unread; only the round trip counts, and success is only
                // logged.
                response.close();
                // Each response counts as 1048576 bytes, whatever its status.
                speedTester.uploadedBytes += 1048576L;
                SpeedTester.LOG.info("uploadTest==>onResponse " + response.isSuccessful());
                // The speed is skipped when no time has passed, which avoids dividing by zero.
                if (SystemClock.elapsedRealtime() - speedTester.uploadStartTime > 0L) {
                    // Bits per second: 1048576 bytes after 2000 ms gives 1048576 * 8000 / 2000 =
                    // 4194304.
                    speedTester.uploadSpeed = speedTester.uploadedBytes * 1000L * 8L / (SystemClock.elapsedRealtime() - speedTester.uploadStartTime);
                    if (SystemClock.elapsedRealtime() - speedTester.uploadStartTime > timeout) {
                        speedTester.running = false;
                        speedTester.uploadCall.cancel();
                    }
                }
                // Runs even after a timeout stop, in which case continueUpload takes its stop
                // branch again.
                SpeedTester.continueUpload(speedTester, client);
            }
        });
    }

    /**
     * Downloads from SpeedTestDownloadUrl, formatted with 209715200 as the byte count, and counts
     * bytes as they arrive; a stream that ends inside the budget is restarted through
     * continueDownload.
     */
    public final void startDownloadTest(OkHttpClient client) {
        this.running = true;
        long timeout = this.timeOutMilliSeconds;
        // Locale.US keeps the number in ASCII digits, and a configured URL without %d just ignores
        // the extra argument.
        Request requestBuild = new Request.Builder().url(String.format(Locale.US, RemoteConfig.getInstance().getString("SpeedTestDownloadUrl", "https://speed.cloudflare.com/__down?measId=0&bytes=%d"), Integer.valueOf(209715200))).build();
        Call newCall = client.newCall(requestBuild);
        this.downloadCall = newCall;
        FirebasePerfOkHttpClient.enqueue(newCall, new Callback() {
            @Override // okhttp3.Callback
            public final void onFailure(@NonNull Call call, @NonNull IOException iOException) {
                SpeedTester.LOG.error("downloadTest==>onFailure " + iOException, null);
                SpeedTester speedTester = SpeedTester.this;
                if (speedTester.downloadRetryCount < 4) {
                    SpeedTester.LOG.info("uploadTest==>DownloadTestRetryCount == " + speedTester.downloadRetryCount);
                    speedTester.downloadRetryCount++;
                    SpeedTester.continueDownload(speedTester, client);
                    return;
                }
                speedTester.running = false;
                SpeedTestResultListener resultCallback = speedTester.networkSpeedResultCallback;
                if (resultCallback != null) {
                    NetworkSpeedTestPresenter.ResultListener listener = (NetworkSpeedTestPresenter.ResultListener) resultCallback;
                    listener.outer.uiHandler.post(new androidx.activity.d_2(listener, 29));
                }
            }

            @Override // okhttp3.Callback
            public final void onResponse(@NonNull Call call, @NonNull Response response) {
                SpeedTester speedTester = SpeedTester.this;
                // A null body returns without retrying and leaves running unchanged.
                if (response.body() == null) {
                    return;
                }
                SpeedTester.LOG.info("downloadTest==>onResponse " + response.isSuccessful());
                ResponseBody body = response.body();
                Objects.requireNonNull(body);
                InputStream inputStreamByteStream = body.byteStream();
                try {
                    byte[] bArr = new byte[8192];
                    while (true) {
                        // Reads in 8192-byte blocks and recomputes the speed after each block:
                        // 26214400 bytes after 10000 ms gives 26214400 * 8000 / 10000 = 20971520
                        // bits per second.
                        int read = inputStreamByteStream.read(bArr);
                        if (read == -1) {
                            break;
                        }
                        speedTester.downloadedBytes += (long) read;
                        long elapsed = SystemClock.elapsedRealtime() - speedTester.downloadStartTime;
                        if (elapsed <= 0L) {
                            continue;
                        }
                        speedTester.downloadSpeed = speedTester.downloadedBytes * 1000L * 8L / elapsed;
                        // Once the budget is reached mid-stream, the call is cancelled and the
                        // response closed, which ends the test with no restart.
                        if (elapsed >= timeout) {
                            speedTester.running = false;
                            call.cancel();
                            response.close();
                            return;
                        }
                    }
                    // The stream ended inside the budget; continueDownload starts a new round, and
                    // that round sets running back to true.
                    speedTester.running = false;
                    SpeedTester.continueDownload(speedTester, client);
                } catch (Exception e) {
                    SpeedTester.LOG.error("downloadTest==>onResponse " + e, null);
                    // Read errors use the same 4-retry count as onFailure; after that the listener
                    // is notified just as for a failure.
                    int retryCount = speedTester.downloadRetryCount;
                    if (retryCount < 4) {
                        retryCount++;
                        speedTester.downloadRetryCount = retryCount;
                        SpeedTester.continueDownload(speedTester, client);
                        return;
                    }
                    speedTester.running = false;
                    SpeedTestResultListener resultCallback = speedTester.networkSpeedResultCallback;
                    if (resultCallback != null) {
                        NetworkSpeedTestPresenter.ResultListener listener = (NetworkSpeedTestPresenter.ResultListener) resultCallback;
                        listener.outer.uiHandler.post(new androidx.activity.d_2(listener, 29));
                    }
                }
            }
        });
    }

    // Requests the trace, which reports the client's ip and location. The three addresses are the
    // remote config's values SpeedTestTraceUrl, SpeedTestDownloadUrl and SpeedTestUploadUrl, with the
    // Cloudflare endpoints as defaults.
    public final void start() {
        // Resets only the trace retry count; the request runs on the shared HttpClientHolder
        // client.
        this.traceRetryCount = 0;
        requestTrace(HttpClientHolder.getClient(), new Request.Builder().url(RemoteConfig.getInstance().getString("SpeedTestTraceUrl", "https://cloudflare.com/cdn-cgi/trace")).addHeader("accept", "*/*").addHeader("Content-Type", "application/json").build());
    }
}
