/*
 * Holds a kind and two objects and serves as a listener event, an iteration-finished event, a task
 * continuation and a title-bar button handler. The kind matters only to the single-argument
 * invoke; the other callbacks read the two objects by their own types. The button path fills a
 * details panel from the screenshot on the current pager page. The continuation may replace its
 * task with a service send, and the two-argument invoke forwards a player together with its flag
 * set.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.ak_2;
import com.applovin.exoplayer2.c.e_2;
import com.google.android.gms.common.util.PlatformVersion;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.welvelix.common.ui.view.TitleBar;

import fcm.IntentDispatcher;

import java.util.List;

import ora.lib.screenshotclean.model.ScreenshotImage;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

import app.ui.dialog.ScreenshotViewerDialog;

public final class d_2
        implements ListenerSet.Event, ListenerSet.IterationFinishedEvent, com.applovin.exoplayer2.l.p_2.a_2,
        Continuation, TitleBar.OnButtonClickListener {
    // Selects which listener type invoke() dispatches to.
    public final int c;
    public final Object d;
    public final Object e;

    public d_2(int kind, Object holder, Object value) {
        c = kind;
        d = holder;
        e = value;
    }

    @Override
    public final void onButtonClick() {
        ScreenshotViewerDialog dialog = (ScreenshotViewerDialog) d;
        // The list index is the pager's current item, so the list must line up with the pager
        // pages; an index past its end throws IndexOutOfBoundsException.
        ScreenshotImage screenshotImage = (ScreenshotImage) ((List) e).get(dialog.viewPager
                .getCurrentItem());
        ((TextView) dialog.detailView.findViewById(R.id.tv_name_value))
                .setText(screenshotImage.getDisplayName());
        ((TextView) dialog.detailView.findViewById(R.id.tv_path_value)).setText(screenshotImage
                .getData());
        ((TextView) dialog.detailView.findViewById(R.id.tv_file_size_value)).setText(CurrencyUtils
                .formatSize(screenshotImage.getSize()));
        ((TextView) dialog.detailView.findViewById(R.id.tv_dimension_value)).setText(dialog.detailView
                .getContext()
                .getString(R.string.image_size,
                        screenshotImage.getWidth(), screenshotImage.getHeight()));
        ((TextView) dialog.detailView.findViewById(R.id.tv_taken_time_value)).setText(
                DateUtils.formatDateTime(dialog.detailView.getContext(),
                        screenshotImage.getDateAdded() * 1000L, DateUtils.FORMAT_SHOW_TIME |
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR));
        // The panel is made visible only after all five value views have been filled.
        dialog.detailView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void invoke(Object obj) {
        // Kinds 0, 1, 2, 4 and 5 go to DefaultAnalyticsCollector, and 6 and 7 go to a_2. Kind 3,
        // and every other value, falls to the default a_2.x with the value cast to Exception.
        switch (c) {
            case 0:
                DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) d, (String) e,
                        (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.q0((AnalyticsListener.EventTime) d,
                        (TrackSelectionParameters) e, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.K((AnalyticsListener.EventTime) d, (Exception) e,
                        (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.Q((AnalyticsListener.EventTime) d,
                        (DecoderCounters) e, (AnalyticsListener) obj);
                return;
            case 5:
                DefaultAnalyticsCollector.G((AnalyticsListener.EventTime) d,
                        (PlaybackException) e, (AnalyticsListener) obj);
                return;
            case 6:
                a_2.g0((com.applovin.exoplayer2.a.b.a_2) d, (ak_2) e,
                        (com.applovin.exoplayer2.a.b) obj);
                return;
            case 7:
                a_2.R((com.applovin.exoplayer2.a.b.a_2) d, (e_2) e,
                        (com.applovin.exoplayer2.a.b) obj);
                return;
            default:
                a_2.x((com.applovin.exoplayer2.a.b.a_2) d, (Exception) e,
                        (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }

    @Override
    public final Object then(Task task) {
        Context context = (Context) this.d;
        Intent intent = (Intent) this.e;
        // A result of 402 on Android O and later means the intent is handed to the service instead.
        if (PlatformVersion.isAtLeastO() && ((Integer) task.getResult()).intValue() == 402) {
            // The returned task then becomes the service send continued on the given executor; in
            // every other case the original task is returned unchanged.
            task = ((Task) IntentDispatcher.sendToService(context, intent))
                    .continueWith(new androidx.privacysandbox.ads.adservices.adselection.a_2(2),
                            new androidx.constraintlayout.core.state.g_2(19));
        }
        return task;
    }

    @Override
    public final void invoke(Object obj, FlagSet set) {
        // The collector, the player, the listener and the iteration's flag set are passed on in
        // that order.
        DefaultAnalyticsCollector.Y((DefaultAnalyticsCollector) d, (Player) e, (AnalyticsListener) obj, set);
    }
}
