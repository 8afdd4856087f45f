/*
 * Packs many small callback implementations into one class. The constructor's kind number picks
 * the branch inside each method that switches on it, and the other methods ignore kind. Branches
 * read transport contexts from a SQLite event store, serialize messaging events to bytes, parse
 * thread records from crash-report JSON, restore media objects from Bundles, create Firebase
 * components, and log service-start and ad-inspector results. A caller must pass the kind that
 * matches the method it will call, since any kind a switch does not name falls to that switch's
 * default branch.
 */
package androidx.constraintlayout.core.state;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Base64;
import android.util.JsonReader;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.StarRating;
import androidx.media3.common.TrackSelectionParameters;

import com.facebook.internal.l_2;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import com.velvotra.core.AdsManager;

import applock.AppLockManager;

import logging.Logger2;

import components.ComponentContainer;
import components.ComponentFactory;

import encoders.ProtoEncoder;

import events.MessagingEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import json.DataEncoder;

import messaging.ProtoEncoding;

import model.ImmutableList;
import model.ThreadInfo;

import okhttp3.Dns;

import ora.lib.applock.config.ConfigChangeController;

import persistence.SQLiteEventStore;

import report.ReportJsonTransform;

import runtime.PersistedJob;
import runtime.PersistedJobImpl;

import scheduling.PriorityMapping;

import sdk.Clock2;

import service.ServiceStarter;

import transport.Encoding;
import transport.Transformer;

/** Shared callback whose behaviour is selected by {@code kind}. */
public final class c_2 implements Interpolator, Bundleable.Creator, OnAdInspectorClosedListener, com.applovin.exoplayer2.g.e.g_2.a_2, com.applovin.exoplayer2.g_2.a_2, l_2.a_2, SQLiteEventStore.Function, ReportJsonTransform.ObjectParser, Transformer, SuccessContinuation, Dns, ServiceStarter.Callback, ComponentFactory {
    /**
     * Fixed at construction, so an instance keeps one behaviour. Kinds named here: 11 to 13 in
     * apply, 1 to 5 in fromBundle_2, 0 in create, and 19 in onResult.
     */
    public final int kind;
    public c_2(int i) {
        this.kind = i;
    }
    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 11:
                Encoding encoding = SQLiteEventStore.encoding;
                // Kind 11 takes an open database and queries each transport context referenced by
                // at least one event. distinct drops repeats when a context has many events. It
                // then hands the cursor to a new kind-12 instance, which turns the rows into jobs.
                return SQLiteEventStore.tryWithCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new c_2(12));
            case 12:
                Cursor cursor = (Cursor) obj;
                Encoding encoding2 = SQLiteEventStore.encoding;
                ArrayList arrayList = new ArrayList();
                // Column indexes follow the SELECT in kind 11: 0 is _id (unread here), 1 is
                // backend_name, 2 is priority and 3 is extras. Changing that column order breaks
                // this loop.
                while (cursor.moveToNext()) {
                    PersistedJobImpl.Builder builder = PersistedJob.builder();
                    builder.setBackendName(cursor.getString(1));
                    builder.setPriority(PriorityMapping.valueOf(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // Extras are stored as Base64 text decoded with flag 0 (Base64.DEFAULT). A
                    // null column stays null rather than becoming an array.
                    builder.extras = string == null ? null : Base64.decode(string, 0);
                    arrayList.add(builder.build());
                }
                return arrayList;
            case 13:
                // Kind 13 only reports whether another row exists, and it advances the cursor one
                // position as a side effect.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                // Every kind other than 11, 12 and 13 treats the input as a MessagingEvent and
                // returns its protobuf encoding, written to an in-memory stream.
                MessagingEvent event = (MessagingEvent) obj;
                event.getClass();
                ProtoEncoder encoder = ProtoEncoding.encoder;
                encoder.getClass();
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    encoder.encode(event, byteArrayOutputStream);
                } catch (IOException unused) {
                }
                return byteArrayOutputStream.toByteArray();
        }
    }
    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.encoder;
        jsonReader.beginObject();
        ImmutableList frames = null;
        String str = null;
        Integer num = null;
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            nextName.getClass();
            switch (nextName) {
                case "name":
                    str = jsonReader.nextString();
                    if (str == null) {
                        throw new NullPointerException("Null name");
                    }
                    break;
                case "importance":
                    num = jsonReader.nextInt();
                    break;
                case "frames":
                    ArrayList arrayList = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        arrayList.add(ReportJsonTransform.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    frames = new ImmutableList(arrayList);
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing fields are gathered into one message. For example, with name and importance
        // absent, str2 becomes " name importance" and the exception reads "Missing required
        // properties: name importance".
        String str2 = str == null ? " name" : "";
        if (num == null) {
            str2 = str2.concat(" importance");
        }
        if (frames == null) {
            str2 = android.support.v4.media.a_2.g(str2, " frames");
        }
        if (str2.isEmpty()) {
            // num is non-null here, because an empty list of missing fields proves all three were
            // read.
            return new ThreadInfo(str, num.intValue(), frames);
        }
        throw new IllegalStateException("Missing required properties:".concat(str2));
    }

    @Override
    public final boolean evaluate(int i, int i10, int i11, int i12, int i13) {
        return com.applovin.exoplayer2.g.e.g_2.c(i, i10, i11, i12, i13);
    }

    @Override
    public final Bundleable fromBundle_2(Bundle bundle) {
        // Kinds 1 to 5 each select one media type's restorer. Any other kind, including 0,
        // restores TrackSelectionParameters.
        switch (this.kind) {
            case 1:
                return AudioAttributes.a(bundle);
            case 2:
                return Format.a(bundle);
            case 3:
                return MediaItem.LocalConfiguration.a(bundle);
            case 4:
                return PlaybackParameters.a(bundle);
            case 5:
                return StarRating.b(bundle);
            default:
                return TrackSelectionParameters.fromBundle(bundle);
        }
    }

    @Override
    public final float getInterpolation(float f) {
        // Ignores kind and always applies the linear easing curve.
        return (float) androidx.constraintlayout.core.motion.utils.Easing.getInterpolator("linear").get(f);
    }

    @Override
    public final void h(boolean z) {
        // Only a true result sets firstFeatureEnabled. A false result leaves the flag as it was,
        // so once set it stays set through this path.
        if (z) {
            Clock2.firstFeatureEnabled = true;
        } else {
            Clock2 clock2 = Clock2.INSTANCE;
        }
    }

    @Override
    public final List lookup(String str) throws java.net.UnknownHostException {
        // Passes straight through to the system resolver, so lookups behave like OkHttp's default
        // Dns.
        return Dns.SYSTEM.lookup(str);
    }

    @Override
    public final void onAdInspectorClosed(AdInspectorError adInspectorError) {
        // A null error passes a null message to the logger instead of calling toString on it.
        AdsManager.LOG.error(adInspectorError != null ? adInspectorError.toString() : null, null);
    }

    @Override
    public final Task then(Object obj) {
        // Ignores its input and completes at once with a null result, so a chain continues without
        // further work.
        return Tasks.forResult(null);
    }
    @Override
    public Object create(ComponentContainer container) {
        // Kind 0 builds the Firebase installations component. Every other kind builds the
        // messaging component.
        switch (this.kind) {
            case 0:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                return FirebaseMessagingRegistrar.a(container);
        }
    }

    @Override
    public com.applovin.exoplayer2.g_2 fromBundle(Bundle bundle) {
        return com.applovin.exoplayer2.j.c_2.c_3.d(bundle);
    }

    @Override
    public void onResult(boolean z) {
        // Kind 19 reports through AppLockManager's logger, and every other kind through
        // ConfigChangeController's. In both cases only a failed start writes a log entry.
        switch (this.kind) {
            case 19: {
                if (!z) {
                    AppLockManager.log.error("Stop ApplockMonitorService, failed to start AppLockMonitorService", null);
                    return;
                }
                Logger2 log = AppLockManager.log;
                return;
            }
            default: {
                if (!z) {
                    ConfigChangeController.log.error("Failed to start AppLockMonitorService", null);
                    return;
                }
                Logger2 log = ConfigChangeController.log;
            }
        }
    }

}
