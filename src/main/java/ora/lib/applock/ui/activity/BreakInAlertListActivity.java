/*
 * Lists break-in alerts from a Cursor that BreakInAlertListPresenter delivers through the
 * CursorView callbacks. onCreate builds a title bar with edit and settings items (edit starts
 * disabled), the list, and a separate edit-mode bar, then asks the presenter to load alerts last.
 * The cursor callbacks rebind the adapter and keep the edit item's enabled state in step with
 * whether rows exist. setEditMode clears the selection and swaps between the normal bar and the
 * edit bar. Two hosted dialogs ask for confirmation before a delete or a clear.
 */
package ora.lib.applock.ui.activity;

import app.view.CursorView;
import app.view.MapView;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.media3.common.y_2;
import androidx.media3.exoplayer.analytics.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.login.d_2;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.PartialCheckBox;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import logging.Logger2;

import java.util.ArrayList;
import java.util.HashMap;

import app.callback2.ClickActionListener;
import app.callback2.DispatchingDialogClickListener;
import app.callback2.PositionClickListener;
import app.clicklistener.ActionClickListener;
import app.dialog.DialogClickListener;
import mvp.RequiresPresenter;
import adapters.BreakInAlertAdapter;

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(BreakInAlertListPresenter.class)
public class BreakInAlertListActivity extends BaseAppLockActivity<MapView> implements CursorView {
    public static final Logger2 log = new Logger2("BreakInAlertListActivity");
    @ColorInt
    public static final int BACKGROUND_COLOR = Color.parseColor("#1A000000");

    public TextView selectedCountText;

    public PartialCheckBox selectAllCheckBox;

    public TitleBar.Item editMenuItem;

    public ViewGroup editTitleBar;

    public BreakInAlertAdapter alertAdapter;

    public TitleBar titleBar;

    public ImageView deleteButton;

    @Override
    public final void showCursorAt(Cursor cursor, int position) {
        alertAdapter.setCursor(cursor);
        alertAdapter.notifyItemRemoved(position);
        if (cursor.getCount() <= 0 && editMenuItem != null) {
            editMenuItem.enabled = false;
            titleBar.refresh();
        }
        setEditMode(false);
    }

    @Override
    public final void showCursor(Cursor cursor) {
        alertAdapter.setCursor(cursor);
        alertAdapter.notifyDataSetChanged();
        if (cursor.getCount() <= 0 && editMenuItem != null) {
            editMenuItem.enabled = false;
            titleBar.refresh();
        }
        setEditMode(false);
    }

    @Override
    public final void swapCursor(Cursor cursor) {
        alertAdapter.setCursor(cursor);
        alertAdapter.notifyDataSetChanged();
        editMenuItem.enabled = alertAdapter.getItemCount() > 0;
        titleBar.refresh();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_break_in_alert_list_edit);
        ArrayList<TitleBar.Item> items = new ArrayList<>();
        editMenuItem = new TitleBar.Item(new TitleBar.Icon(R.drawable.ic_vector_edit), new TitleBar.Text(R.string.edit), new y_2(this, 10));
        // Edit stays disabled until a callback brings rows, so editing can't start on an empty
        // list.
        editMenuItem.enabled = false;
        items.add(editMenuItem);
        TitleBar.Item settingsMenu = new TitleBar.Item(new TitleBar.Icon(R.drawable.ic_vector_setting), new TitleBar.Text(com.ironsource.sdk.mediation.R.string.settings), new h_2(this, 20));
        items.add(settingsMenu);
        titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Menu items are assigned to the TitleBar directly, before configure.apply() draws them.
        titleBar.menuItems = items;
        configure.setTitle(R.string.title_break_in_alerts);
        configure.setBackListener(new d_2(this, 10));
        configure.apply();
        ThinkRecyclerView trvBreakInAlerts = findViewById(R.id.trv_break_in_alerts);
        trvBreakInAlerts.setHasFixedSize(true);
        trvBreakInAlerts.setLayoutManager(new LinearLayoutManager(this));
        trvBreakInAlerts.setEmptyView(findViewById(R.id.ll_empty_view));
        alertAdapter = new BreakInAlertAdapter();
        trvBreakInAlerts.setAdapter(alertAdapter);
        // The adapter reports selection changes to this callback; setEditMode later casts the
        // listener back to this type.
        BreakInAlertAdapter.SelectionListener listener = new BreakInAlertListCallback(this);
        alertAdapter.listener = listener;
        editTitleBar = findViewById(R.id.rl_edit_title_bar);
        View turnOffEdit = findViewById(R.id.iv_turn_off_edit);
        turnOffEdit.setOnClickListener(new ClickActionListener(this, 4));
        deleteButton = findViewById(R.id.iv_delete);
        deleteButton.setOnClickListener(new ActionClickListener(this, 9));
        selectedCountText = findViewById(R.id.tv_selected_count);
        selectAllCheckBox = findViewById(R.id.cb_select);
        selectAllCheckBox.setCheckState(2);
        selectAllCheckBox.setOnClickListener(new PositionClickListener(this, 6));
        // Loading starts last, so the views and adapter that the cursor callbacks touch already
        // exist.
        getPresenter().loadAlerts();
    }

    /**
     * The selection is cleared on entry as well as exit, and the callback is then given the
     * now-empty map, so any selection display restarts from none. The cast assumes the listener is
     * the BreakInAlertListCallback set in onCreate.
     */
    public final void setEditMode(boolean editMode) {
        BreakInAlertAdapter adapter = this.alertAdapter;
        HashMap selectedItems = adapter.selectedItems;
        selectedItems.clear();
        adapter.editMode = editMode;
        adapter.notifyDataSetChanged();
        BreakInAlertAdapter.SelectionListener listener = adapter.listener;
        if (listener != null) {
            BreakInAlertListCallback callback = (BreakInAlertListCallback) listener;
            callback.updateSelection(selectedItems);
        }
        if (editMode) {
            titleBar.setVisibility(View.GONE);
            editTitleBar.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.VISIBLE);
            editTitleBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {
        if (alertAdapter.editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        // The adapter's cursor is detached before the activity is torn down.
        alertAdapter.setCursor(null);
        super.onDestroy();
    }

    @Override
    public final void clearList() {
        alertAdapter.setCursor(null);
        alertAdapter.notifyDataSetChanged();
        if (editMenuItem != null) {
            editMenuItem.enabled = false;
            titleBar.refresh();
        }
        setEditMode(false);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Asks before deleting the selected alerts; the positive button goes to a DialogClickListener
     * and the negative button has no listener.
     */
    public static class DeleteAlertDialog extends AlertDialogFragment.HostedDialogFragment<BreakInAlertListActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_delete_break_in_alert);
            builder.setPositiveButton(R.string.delete, new DialogClickListener(this, 3));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }

        public static final int ID = 0;
    }

    /**
     * Asks before clearing all alerts; the positive button goes to a
     * DispatchingDialogClickListener.
     */
    public static class ClearAlertsDialog extends AlertDialogFragment.HostedDialogFragment<BreakInAlertListActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.confirm);
            builder.setMessage(R.string.dialog_content_confirm_clear_break_in_alerts);
            builder.setPositiveButton(R.string.delete, new DispatchingDialogClickListener(this, 5));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }

        public static final int ID = 0;
    }
}
