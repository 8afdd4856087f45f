/*
 * Another multi-purpose callback whose kind number, fixed in the constructor, chooses the branch
 * in apply, fromBundle_2, create, fromBundle, onResult and h; the remaining methods ignore it. Its
 * branches read a single long from an event-store cursor, serialize protobuf messages into an
 * exactly sized byte array, and parse binary-image records from crash-report JSON. Others restore
 * media objects from Bundles, handle remote-config fetch completion, and act on service-start and
 * feature-flag results. Fetch completion shares static state with RemoteConfigHelper: its
 * readyNotified flag and stored versionId decide whether onReady or onRefreshed fires.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.arch.core.util.Function;
import androidx.media3.common.Bundleable;
import androidx.media3.common.FlagSet;
import androidx.media3.common.HeartRating;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;
import androidx.media3.common.ThumbRating;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.ba_2;
import com.facebook.internal.d0_2;
import com.facebook.internal.l_2;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.protobuf.CodedOutputStream;
import com.inmobi.media.r0_2;

import appcore.AppContextHolder;
import logging.Logger2;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RegistrarProcessor;

import crashguard.ExceptionReporter;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.logging.Logger;

import json.DataEncoder;

import model.BinaryImage;
import model.CrashReport;

import monitor.Monitor;
import monitor.MonitorTask;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import ora.lib.application.ApplicationDelegateManager;
import ora.lib.screenshotclean.model.ScreenshotImage;

import org.json.JSONObject;

import tabpager.TabPagerController;

import persistence.SQLiteEventStore;

import proto.ProtoMessage;

import remoteconfig.RemoteConfigCallback;
import remoteconfig.RemoteConfigHelper;
import remoteconfig.RemoteConfigJson;

import report.ReportJsonTransform;

import sdk.Clock2;

import service.ServiceStarter;

import toolbar.ToolbarServiceController;

import transport.Encoding;
import transport.Transformer;

import app.core.AdUnlockHelper;

/** Shared callback whose behaviour is selected by {@code kind}. */
public final class d_2 implements Interpolator, Bundleable.Creator, ListenerSet.IterationFinishedEvent, com.applovin.exoplayer2.g_2.a_2, l_2.a_2, SQLiteEventStore.Function, RegistrarProcessor, ReportJsonTransform.ObjectParser, Transformer, RemoteConfigJson.Converter, Function, ComponentFactory, OnSuccessListener, OnCompleteListener, TabLayoutMediator.TabConfigurationStrategy, Authenticator, ServiceStarter.Callback, AdUnlockHelper.ColorCheck {
    /**
     * Kinds named: 13 and 16 in apply, 1 to 4 in fromBundle_2, 0 in create, 8 and 9 in fromBundle,
     * 4 in onResult, and 11 in h. Any other value reaches the default branch of whichever method
     * is called.
     */
    public final int kind;
    public d_2(int i) {
        this.kind = i;
    }
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 13:
                Cursor cursor = (Cursor) obj;
                Encoding encoding = SQLiteEventStore.encoding;
                // Kind 13 reads column 0 of the next row as a long. An empty result yields null
                // rather than throwing, so callers must handle null.
                if (cursor.moveToNext()) {
                    return Long.valueOf(cursor.getLong(0));
                }
                return null;
            case 16:
                ProtoMessage message = (ProtoMessage) obj;
                message.getClass();
                try {
                    // Kind 16 sizes the buffer from the message's own serialized size, so the
                    // output never has to grow or be copied.
                    int size = message.getSerializedSize(null);
                    byte[] bArr = new byte[size];
                    Logger logger = CodedOutputStream.logger;
                    CodedOutputStream.ArrayEncoder output = new CodedOutputStream.ArrayEncoder(bArr, size);
                    message.writeTo(output);
                    // Space left over means writeTo produced fewer bytes than getSerializedSize
                    // promised, and the array would end in unwritten zero bytes. For example, a
                    // size of 10 with 8 bytes written leaves 2, so this throws.
                    if (output.spaceLeft() == 0) {
                        return bArr;
                    }
                    throw new IllegalStateException("Did not write as much data as expected.");
                } catch (IOException e) {
                    // The IOException is rethrown unchecked, using a message the ProtoMessage
                    // builds for the byte-array target.
                    throw new RuntimeException(message.serializingExceptionMessage("byte array"), e);
                }
            default:
                // Any other kind treats the input as a map entry and builds a screenshot group
                // from it.
                return ScreenshotImage.createGroup((Map.Entry) obj);
        }
    }
    @Override
    public final Request authenticate(Route route, Response response) {
        // OkHttp's Authenticator.NONE: no credentials are offered, so the challenge is not answered.
        return null;
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Returns the registrar's component list as given, with no filtering.
        return componentRegistrar.getComponents();
    }
    @Override
    public final boolean isEnabled() {
        // Checks readiness against the app-wide context on every call; nothing is cached here.
        return AdUnlockHelper.isPlacement5Ready(AppContextHolder.context);
    }
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.encoder;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "name":
                    String nextString = jsonReader.nextString();
                    if (nextString == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.name = nextString;
                    break;
                case "size":
                    builder.size = jsonReader.nextLong();
                    break;
                case "uuid":
                    // The uuid arrives as Base64 text, decoded with flag 2 (Base64.NO_WRAP). The
                    // decoded bytes are then read as UTF-8 into a string.
                    builder.uuid = new String(Base64.decode(jsonReader.nextString(), 2), CrashReport.UTF_8);
                    break;
                case "baseAddress":
                    builder.baseAddress = jsonReader.nextLong();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        // Kinds 1 to 4 each pick one restorer. Any other kind, including 0, restores Tracks.
        switch (this.kind) {
            case 1:
                return HeartRating.b(bundle);
            case 2:
                return StreamKey.fromBundle(bundle);
            case 3:
                return Player.Commands.a(bundle);
            case 4:
                return ThumbRating.b(bundle);
            default:
                return Tracks.a(bundle);
        }
    }
    @Override
    public final float getInterpolation(float f) {
        // Ignores kind and always applies the standard easing curve.
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("standard").get(f);
    }
    @Override
    public final Object convert(JSONObject jSONObject) {
        // optString does not throw when the "Value" key is missing, unlike getString.
        return jSONObject.optString("Value");
    }

    @Override
    public final void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.n0((AnalyticsListener) obj, flagSet);
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int i) {
        Logger2 log = TabPagerController.logger;
    }

    @Override
    public final void onComplete(Task task) {
        Logger2 logger2 = RemoteConfigHelper.log;
        // Each completion is logged with its success flag before the code decides which callback
        // to fire.
        logger2.debug("Fetch and activate complete. Result: " + task.isSuccessful());
        // The first completion, successful or not, fires onReady (when a callback is set) and
        // marks readiness, so onReady fires even if the first fetch failed. Later completions
        // matter only when they succeed.
        if (!RemoteConfigHelper.readyNotified) {
            logger2.debug("OnReady callback hasn't called. Call onReady callback");
            RemoteConfigHelper.Callback callback = RemoteConfigHelper.callback;
            if (callback != null) {
                ((RemoteConfigCallback) callback).onReady();
            }
            // The flag is set even when no callback is registered, so a callback registered later
            // will not get onReady from this path.
            RemoteConfigHelper.readyNotified = true;
        } else if (task.isSuccessful()) {
            // Locking on RemoteConfigHelper.class makes the version check and update one step with
            // respect to other code that locks the same class.
            synchronized (RemoteConfigHelper.class) {
                logger2.debug("==> onFrcRefreshed");
                long newVersionId = RemoteConfigHelper.getLong("com_VersionId");
                long currentVersionId = RemoteConfigHelper.versionId;
                // onRefreshed fires when no positive version is stored yet or when the fetched
                // com_VersionId differs. Stored 5 and fetched 5 does nothing. Stored 5 and fetched
                // 6 stores 6 and calls onRefreshed. Stored 0 and fetched 0 keeps 0, so onRefreshed
                // runs on every later success.
                if (currentVersionId <= 0 || currentVersionId != newVersionId) {
                    RemoteConfigHelper.versionId = newVersionId;
                    RemoteConfigHelper.Callback refreshCallback = RemoteConfigHelper.callback;
                    if (refreshCallback != null) {
                        ((RemoteConfigCallback) refreshCallback).onRefreshed();
                    }
                }
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        r0_2.a((AppSetIdInfo) obj);
    }
    @Override
    public Object create(ComponentContainer container) {
        // Kind 0 returns the shared scheduled executor that ExecutorsRegistrar holds, ignoring the
        // container. Any other kind builds the transport component.
        switch (this.kind) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            default:
                return TransportRegistrar.a(container);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        // Kinds 8 and 9 pick their own restorers; every other kind uses the default one.
        switch (this.kind) {
            case 8:
                return aj_2.c(bundle);
            case 9:
                return ba_2.a_2.b(bundle);
            default:
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
        }
    }

    @Override
    public void onResult(boolean z) {
        // Kind 4 logs the main-service start result and any other kind logs the toolbar-service
        // result. Both log on success and on failure alike.
        switch (this.kind) {
            case 4: {
                Logger2 logger = ApplicationDelegateManager.log;
                logger.debug("start main service, success: " + z);
                return;
            }
            default: {
                String str = "start toolbar service with priority, success: " + z;
                Logger2 logger2 = ToolbarServiceController.log;
                logger2.debug(str);
            }
        }
    }

    @Override
    public void h(boolean z) {
        switch (this.kind) {
            case 11:
                // Only true sets secondFeatureEnabled; false leaves it unchanged.
                if (z) {
                    Clock2.secondFeatureEnabled = true;
                    return;
                } else {
                    Clock2 clock2 = Clock2.INSTANCE;
                    return;
                }
            default: {
                // For other kinds, a true result starts monitoring. Unless ExceptionReporter marks
                // Monitor as crashing, a MonitorTask is queued on Clock2's executor. Exceptions
                // from scheduling do not propagate, and any other Throwable is handed to
                // ExceptionReporter against Monitor.
                if (z) {
                    Monitor monitor = Monitor.INSTANCE;
                    if (!ExceptionReporter.isObjectCrashing(Monitor.class)) {
                        try {
                            try {
                                Clock2.getExecutor().execute(new MonitorTask(0));
                            } catch (Exception e) {
                                d0_2 instance = d0_2.a;
                                Clock2 clock22 = Clock2.INSTANCE;
                            }
                        } catch (Throwable t) {
                            ExceptionReporter.handleThrowable(Monitor.class, t);
                        }
                    }
                }
            }
        }
    }
}
