/*
 * Shows the current clipboard text above the stored clip history and carries out the
 * ClipboardManagerView callbacks for ClipboardManagerPresenter. showClipDetail fills the top panel
 * and the list. A clear-all pass first runs showClearingDialog, which stores the progress dialog
 * that showEmptyState later completes before it shows an interstitial ad. Leaving the screen goes
 * through finish, which offers an interstitial ad and leaves the finishing to the ad callbacks.
 * The window is flagged secure, and onStart re-reads the monitoring preference each time the
 * screen becomes visible.
 */
package ora.lib.clipboardmanager.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.core.state.f_2;
import androidx.core.content.ContextCompat;
import androidx.media3.exoplayer.analytics.h_2;
import androidx.media3.exoplayer.source.o_2;
import androidx.media3.ui.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.UiUtils;

import app.base.ui.BaseFinishActivity;

import app.callback2.DialogClickListener;
import app.callback2.PositionClickListener;

import app.clicklistener.ActionClickListener;
import clicklistener.IndexedClickListener;

import app.clipboard.ui.ClipboardAdapter;

import app.clipboard.ClipItem;

import clipboard.view.ClipContentView;
import clipboard.view.ClipboardManagerView;

import com.facebook.internal.h0_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import mvp.RequiresPresenter;

import ora.lib.clipboardmanager.model.ClipContent;
import ora.lib.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import screen.SecureScreen;

import app.util.ui.ResultStatus;

@RequiresPresenter(ClipboardManagerPresenter.class)
public class ClipboardManagerActivity extends BaseFinishActivity<ClipContentView> implements ClipboardManagerView, SecureScreen {

    public TextView contentTextView;
    public Button clearButton;
    public ThinkRecyclerView recyclerView;
    public View emptyView;
    public Button editButton;
    public LinearLayout enableLayout;

    public static final int NO_ID = 0x0;

    /**
     * Created in onCreate. Each showClipDetail replaces its clipContents list, and onDestroy drops
     * it.
     */
    public ClipboardAdapter adapter;
    /**
     * The clip behind the text shown at the top. It is null when the clipboard label is empty.
     */
    public ClipContent currentClip;

    /**
     * Set only by showClearingDialog. showEmptyState dereferences it, so showClearingDialog must
     * run first.
     */
    public ProgressDialogFragment progressDialog;


    /**
     * Given to the adapter in onCreate. ClipActionCallback reaches the presenter through its
     * activity field.
     */
    public final ClipItemListener adapterListener = new ClipItemListener();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the window content out of screenshots and non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_clipboard_manager);

        // Menu
        ArrayList<TitleBar.i_2> titleButtonItems = new ArrayList<>();
        titleButtonItems.add(new TitleBar.i_2(
                new TitleBar.b(R.drawable.ic_vector_setting),
                new TitleBar.e_2(com.ironsource.sdk.mediation.R.string.settings),
                new h_2(this, 22)));
        titleButtonItems.add(new TitleBar.i_2(
                new TitleBar.b(),
                new TitleBar.e_2(R.string.clear_all),
                new androidx.media3.exoplayer.video.b(this, 24)));
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);

        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_clipboard_manager);
        titleBarConfigure.g(new IndexedClickListener(this, 10));
        titleBar.h = titleButtonItems;
        titleBarConfigure.d(2);
        titleBarConfigure.c(true);
        titleBarConfigure.a();

        contentTextView = findViewById(R.id.tv_current_clipboard);
        // Lets the text view scroll when the clipboard text is longer than the view.
        contentTextView.setMovementMethod(new ScrollingMovementMethod());
        clearButton = findViewById(R.id.btn_clear);
        clearButton.setOnClickListener(new ActionClickListener(this, 17));
        recyclerView = findViewById(R.id.rv_main);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ClipboardAdapter(this);
        // The listener is set before the adapter is attached, so item events have a target from
        // the first bind.
        adapter.listener = adapterListener;
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.v_empty_view);
        editButton = findViewById(R.id.btn_edit);
        editButton.setOnClickListener(new PositionClickListener(this, 10));
        enableLayout = findViewById(R.id.ll_enable);
        Button enableButton = findViewById(R.id.btn_enable);
        enableButton.setOnClickListener(new h0_2(this, 11));
    }

    /**
     * TextUtils.isEmpty treats a null label and an empty label alike as no clipboard content. In
     * that case currentClip is cleared and the clear button is disabled. Otherwise the label is
     * shown, the clip is kept in currentClip, and both buttons are enabled.
     */
    @Override
    public final void showClipDetail(ClipItem clipItem) {
        if (TextUtils.isEmpty(clipItem.label)) {
            currentClip = null;
            contentTextView.setText(getString(R.string.text_no_clipboard_content));
            contentTextView.setTextColor(ContextCompat.getColor(this, R.color.th_text_gray));
            clearButton.setEnabled(false);
        } else {
            currentClip = clipItem.content;
            contentTextView.setText(clipItem.label);
            contentTextView.setTextColor(ContextCompat.getColor(this, R.color.text_title));
            clearButton.setEnabled(true);
            editButton.setEnabled(true);
        }
        // Loading is hidden whatever the clipboard state, before the list is refreshed.
        getPresenter().hideLoading();

        // clipItem.items must be non-null, since its size is read below. The adapter holds the
        // same list object, not a copy.
        adapter.clipContents = clipItem.items;
        adapter.notifyDataSetChanged();
        int size = clipItem.items.size();
        // An empty history hides the list and shows emptyView instead. For example, 0 items gives
        // GONE and VISIBLE, and 3 items gives the reverse.
        if (size <= 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Completes the clearing dialog with a success message and then shows an interstitial ad with
     * the id I_ClipBoard.
     */
    @Override
    public final void showEmptyState() {
        ProgressDialogFragment progressDialog = this.progressDialog;
        String message = getString(R.string.dialog_msg_clear_all_history_complete);
        ResultStatus status = ResultStatus.SUCCESS;
        o_2 completeRunnable = new o_2(progressDialog, message, status, null, 2);
        // With t.o at 1500 and 400 ms elapsed since e, completion is posted 1100 ms later. If
        // elapsed is 0 or less, or at least t.o, completion runs at once. If t.o is 0 or less, it
        // always runs at once.
        if (progressDialog.t.o > 0L) {
            // Keep the progress dialog visible for at least its minimum duration
            long elapsed = SystemClock.elapsedRealtime() - progressDialog.e;
            if (elapsed > 0L && elapsed < progressDialog.t.o) {
                new Handler().postDelayed(completeRunnable, progressDialog.t.o - elapsed);
            } else {
                completeRunnable.run();
            }
        } else {
            completeRunnable.run();
        }
        // The ad call runs right away, even when the dialog completion was posted for later.
        UiUtils.showInterstitialAd(this, "I_ClipBoard", new f_2(24));
    }

    /**
     * Leaving the screen first offers an interstitial ad. Both the shown and the skipped callback
     * then call finishActivity, so the screen closes only once one of them runs.
     */
    @Override
    public final void finish() {
        UiUtils.AdShowCallback adCallback = new UiUtils.AdShowCallback() {
            @Override
            public final void onAdShown(Activity activity, String id) {
                com.velvotra.core.d_2.b().g(activity, id, null);
                ClipboardManagerActivity.this.finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity) {
                ClipboardManagerActivity.this.finishActivity();
            }
        };
        UiUtils.showInterstitialAd(this, "I_ClipBoard", adCallback);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Clears the adapter's reference to the history list before the base teardown. The adapter is
     * null-checked first.
     */
    @Override
    public final void onDestroy() {
        if (adapter != null) {
            adapter.clipContents = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the progress dialog with the clearing title and the given message, passes the
     * parameters as the Parcelable argument "parameter", and keeps the dialog in progressDialog so
     * that showEmptyState can complete it.
     */
    @Override
    public final void showClearingDialog(String message) {
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        Context context = getApplicationContext();
        parameter.d = context.getString(R.string.clearing);
        parameter.c = message;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("parameter", parameter);
        dialog.setArguments(arguments);
        dialog.v = null;
        progressDialog = dialog;
        dialog.U(this, "dialog_clear_all_clip_record");
    }

    /**
     * Runs on every start, so coming back from settings refreshes the prompt. A missing preference
     * counts as enabled, the same default the settings screen uses, so enableLayout shows only
     * when monitoring has been switched off.
     */
    @Override
    public final void onStart() {
        super.onStart();
        SharedPreferences preferences = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        boolean enabled = true;
        if (preferences != null) {
            enabled = preferences.getBoolean("clipboard_manager_enabled", enabled);
        }
        if (!enabled) {
            enableLayout.setVisibility(View.VISIBLE);
        } else {
            enableLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Receives item events from the clip history list.
     */
    public final class ClipItemListener implements ClipboardAdapter.OnClipItemActionListener {
        /**
         * The captured outer instance. ClipActionCallback uses it to reach the presenter for add
         * and delete.
         */
        public final ClipboardManagerActivity activity = ClipboardManagerActivity.this;
    }


    /**
     * A delete confirmation whose message string is rendered through Html.fromHtml. Cancel has no
     * handler, and the delete button's handler is built with this fragment.
     */
    public static class ConfirmDeleteDialogFragment extends c_2.b<ClipboardManagerActivity> {
        public static final int NO_ID = 0x0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            c_2.a_2 builder = new c_2.a_2(getContext());
            builder.g(R.string.dialog_title_confirm_to_delete);
            builder.k = Html.fromHtml(getString(R.string.dialog_msg_delete_all_history));
            builder.d(com.ironsource.sdk.mediation.R.string.cancel, null);
            builder.e(R.string.delete, new com.facebook.login.f_2(this, 4));
            return builder.a();
        }
    }


    /**
     * The starting text comes from the argument current_clip_content. getArguments() is
     * dereferenced, so the fragment must be created with arguments. The EditText is handed to the
     * apply handler along with this fragment.
     */
    public static class EditContentDialogFragment extends c_2.b<ClipboardManagerActivity> {

        public static final int NO_ID = 0x0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            String clipContent = getArguments().getString("current_clip_content");

            View view = View.inflate(getContext(), R.layout.dialog_edit_current_clip_content, null);
            EditText editText = view.findViewById(R.id.et_clip_content);
            editText.setText(clipContent);

            c_2.a_2 builder = new c_2.a_2(getContext());
            builder.x = view;
            builder.g(R.string.edit);
            builder.d(com.ironsource.sdk.mediation.R.string.cancel, new DialogClickListener(this, 7));
            builder.e(R.string.apply, new c0_2(2, this, editText));
            return builder.a();

        }
    }
}
