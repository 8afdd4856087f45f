/*
 * Runs the first-run app selection screen. InitAppLockPresenter, attached through the annotation,
 * loads the apps and calls showSelection with the list and the preselected set, or clearSelection.
 * showSelection hides the spinner, fills the adapter, copies the selected set, fires the selection
 * listener so the enable button shows the count, then enables the button. Title-bar and
 * enable-button clicks go through ActionClickListener (code 10) and PositionClickListener (code
 * 7).
 */
package ora.lib.applock.ui.activity;

import presenter.BasePresenter2;

import app.view.SelectionListView;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.core.state.f_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import d.ContentHost;

import common.selection.SelectableAdapter;

import logging.Logger2;

import app.clicklistener.ActionClickListener;

import java.util.ArrayList;
import java.util.HashSet;

import ora.lib.applock.ui.presenter.InitAppLockPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import app.callback2.PositionClickListener;

import zh.InitAppAdapter;

@RequiresPresenter(InitAppLockPresenter.class)
public class InitAppLockActivity extends BaseFinishActivity<BasePresenter2>
        implements SelectionListView, ContentHost {
    public static final int DEFAULT_FLAG = 0;
    public ProgressBar loadingBar;
    public InitAppAdapter appListAdapter;
    public Button enableButton;

    public final f_2 itemDecorationSpec =
            new f_2(23);
    /**
     * Rewrites the button label with the current selection size; for example, three selected apps
     * format btn_enable_applock with 3.
     */
    public final SelectableAdapter.OnSelectionChangedListener selectionListener =
            new SelectableAdapter.OnSelectionChangedListener() {
                @Override
                public final void onSelectionChanged() {
                    enableButton.setText(
                            getString(R.string.btn_enable_applock, appListAdapter.selectedItems.size()));
                }
            };

    static {
        String tag = Logger2.TAG;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_app_lock);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_app_lock);
        // Black title text on a white title background.
        titleBar.l = Color.BLACK;
        titleBarConfigure.b(R.color.white);
        titleBarConfigure.g(new ActionClickListener(this, 10));
        titleBarConfigure.a();

        ThinkRecyclerView recyclerView = findViewById(R.id.rv_apps);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        appListAdapter = new InitAppAdapter(this);
        appListAdapter.selectable = true;
        appListAdapter.decorationSpec = itemDecorationSpec;
        appListAdapter.selectionListener = selectionListener;
        recyclerView.setAdapter(appListAdapter);

        loadingBar = findViewById(R.id.cpb_loading);
        loadingBar.setIndeterminate(true);

        enableButton = findViewById(R.id.btn_enable);
        // Shows a count of 0 until showSelection supplies data.
        enableButton.setText(getString(R.string.btn_enable_applock, 0));
        enableButton.setOnClickListener(new PositionClickListener(this, 7));
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showSelection(ArrayList items, HashSet selectedItemSet) {
        loadingBar.setVisibility(View.GONE);
        // The item list is shared by reference, while the selection is copied into the adapter's
        // own set below.
        appListAdapter.items = items;
        appListAdapter.selectedItems.clear();
        HashSet selectedItems = appListAdapter.selectedItems;
        selectedItems.clear();
        selectedItems.addAll(selectedItemSet);
        // addAll does not notify anyone, so the listener is fired by hand to bring the label in
        // line with the copied set.
        SelectableAdapter.OnSelectionChangedListener listener = appListAdapter.selectionListener;
        if (listener != null) {
            listener.onSelectionChanged();
        }
        appListAdapter.notifyDataSetChanged();
        // The button is enabled only after data arrives, and clearSelection turns it off again.
        enableButton.setEnabled(true);
    }

    @Override
    public final void clearSelection() {
        // Changes only the button, leaving the list and its selection as they are.
        enableButton.setEnabled(false);
    }
}
