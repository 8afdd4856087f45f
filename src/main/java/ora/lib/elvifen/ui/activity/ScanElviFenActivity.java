/*
 * Lists large files found by the presenter and lets the user narrow them by type, size and age,
 * select some and delete them. onCreate builds the views and a selection-enabled BigFileAdapter,
 * then asks for storage permission; a grant starts the presenter's scan with the size and time
 * filters. The presenter reports back through showScanStart, showScanComplete and
 * showDeleteComplete, which switch the view state, refill the adapter's allFiles and filteredFiles
 * lists and refresh the delete button. finish() passes through an interstitial ad step before
 * finishActivity is called.
 */
package ora.lib.elvifen.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.media3.exoplayer.trackselection.o_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.UiUtils;

import app.base.ui.BaseStoragePermissionActivity;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import media.MediaScanner;

import common.selection.SelectableAdapter;

import logging.Logger2;

import fk.StartScanAnimationRunnable;

import hi.ActionClickListener;
import hi.SizeFilterClickListener;
import hi.TypeFilterClickListener;

import app.indexing.DispatchRunnable;

import app.dialog.DialogClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.elvifen.ui.presenter.ScanElviFenPresenter;
import ora.lib.common.ui.view.ScanAnimationView;

import phone.master.clean.battery.antivirus.ora.R;

import mvp.RequiresPresenter;

import si.ConsumerSelectionListener;
import si.OnPopupDismissListener;

import app.elvifen.ui.BigFileAdapter;

import app.callback2.ClickActionListener;
import app.callback2.DispatchingDialogClickListener;

import ui.ScanElviFenView;
import ui.IScanElviFenPresenter;

import ui.dropdown.DropDownMenu;

import util.CurrencyUtils;

@RequiresPresenter(ScanElviFenPresenter.class)
public class ScanElviFenActivity extends BaseStoragePermissionActivity<IScanElviFenPresenter> implements ScanElviFenView, MediaScanner {
    public static final Logger2 LOGGER = new Logger2("ScanElviFenActivity");
    public BigFileAdapter adapter;
    public TextView typeText;
    public TextView sizeText;
    public TextView timeText;
    public ThinkRecyclerView filesRecyclerView;
    public Button deleteButton;
    /**
     * Each pair maps a filter id to the label resource shown in the drop-down; showFilterPopup
     * compares the id, not the label, with the current value. Type ids run 0 to 7, with 0 for all
     * types.
     */
    public final List<Pair<Integer, Integer>> typeOptions = Arrays.asList(
            new Pair<>(0, R.string.text_all_types),
            new Pair<>(1, R.string.image),
            new Pair<>(2, R.string.video),
            new Pair<>(3, R.string.audio),
            new Pair<>(4, R.string.document),
            new Pair<>(5, R.string.archives),
            new Pair<>(6, R.string.apk),
            new Pair<>(7, R.string.text_other_types)
    );
    public final List<Pair<Integer, Integer>> sizeOptions = Arrays.asList(
            new Pair<>(0, R.string.text_larger_than_10MB),
            new Pair<>(1, R.string.text_larger_than_50MB),
            new Pair<>(2, R.string.text_larger_than_100MB),
            new Pair<>(3, R.string.text_larger_than_500MB),
            new Pair<>(4, R.string.text_larger_than_1GB)
    );
    public final List<Pair<Integer, Integer>> timeOptions = Arrays.asList(
            new Pair<>(0, R.string.text_all_time),
            new Pair<>(1, R.string.text_longer_than_1week),
            new Pair<>(2, R.string.text_longer_than_1month),
            new Pair<>(3, R.string.text_longer_than_3month),
            new Pair<>(4, R.string.text_longer_than_6month),
            new Pair<>(5, R.string.text_longer_than_1year)
    );
    /**
     * Each filter starts at 0, the first entry of its option list.
     */
    public int typeFilter = 0;
    public int sizeFilter = 0;
    public int timeFilter = 0;
    public Handler handler4;
    public ScanAnimationView scanAnimationView;
    /**
     * scanState starts at 0, which matches neither constant, so the first setUiState call always
     * takes effect.
     */
    private static final int STATE_ANIM = 1;
    private static final int STATE_SCAN = 2;
    public int scanState;
    public View scanView;
    public View preparingView;
    /**
     * While set, showScanStart shows the preparing animation and showScanComplete runs the timed
     * move out of it; the first result clears it.
     */
    public boolean firstScanPending = true;
    /**
     * Type of the last popup opened; showFilterPopup opens a menu only when the requested type
     * differs, and -1 means none has opened yet.
     */
    public int lastPopupSelection = -1;

    public final o_2 adapterListener = new o_2(this, 18);
    @Override
    public void onPermissionGranted() {
        // Only size and time go to the presenter; the type filter is applied in the adapter
        // through setFilterType.
        getPresenter().startScan(sizeFilter, timeFilter);
    }

    @Override
    public void onPermissionDenied() {

    }
    public final BigFileAdapter.OnBigFileClickListener adapterCallback = new BigFileAdapter.OnBigFileClickListener() {};
    /**
     * Fills a new DropDownMenu with (id, label) pairs, marks the row whose id equals currentValue,
     * sets onItemSelected as its selection callback, shows a title only for a positive title
     * resource, turns targetArrow 180 degrees over 300 ms and opens the menu below container.
     */
    public final void showFilterPopup(final int title,
                                      int type,
                                      final List<Pair<Integer, Integer>> optionResources,
                                      final int currentValue,
                                      final View targetArrow,
                                      LinearLayout container,
                                      final Consumer<Integer> onItemSelected) {
        // Asking twice in a row for the same type opens nothing.
        if (lastPopupSelection != type) {
            lastPopupSelection = type;
            DropDownMenu popupWindow = new DropDownMenu<>(this);
            ArrayList items = popupWindow.items;
            items.clear();
            RecyclerView recyclerView = popupWindow.itemList;
            for (Pair<Integer, Integer> option : optionResources) {
                items.add(new Pair<>(option.first, recyclerView.getContext().getString(option.second)));
            }
            // The item list was refilled directly, so the adapter is told to redraw.
            recyclerView.getAdapter().notifyDataSetChanged();
            // 设置选中状态
            for (int i = 0; i < items.size(); i++) {
                // currentValue is boxed, so Objects.equals compares Integer values; the first
                // match wins, and with no match selectedIndex is not set here.
                if (Objects.equals(currentValue, ((Pair) items.get(i)).first)) {
                    popupWindow.selectedIndex = i;
                    recyclerView.getAdapter().notifyDataSetChanged();
                    break;
                }
            }
            // 设置选择回调
            popupWindow.onItemSelected = new ConsumerSelectionListener(onItemSelected, 0);
            // 显示标题
            if (title > 0) {
                String titleString = getString(title);
                popupWindow.titleView.setText(titleString);
                popupWindow.titleBar.setVisibility(View.VISIBLE);
            }
            targetArrow.animate().rotation(180f).setDuration(300).start();
            popupWindow.setOnDismissListener(new OnPopupDismissListener(this, targetArrow, type));
            popupWindow.showAsDropDown(container);
        }
    }

    /**
     * Sums the sizes of the selected files: with 30 MB and 70 MB selected the button is enabled
     * and labelled with the formatted 100 MB; an empty selection, or only zero-byte files, leaves
     * it disabled with the plain label.
     */
    public final void updateDeleteButton() {
        long size;
        // Before any scan result filteredFiles is null, so the total stays 0 whatever is selected.
        if (adapter.filteredFiles == null) {
            size = 0;
        } else {
            size = 0;
            for (FileInfo info : (HashSet<FileInfo>) adapter.selectedFiles) {
                size += info.size;
            }
        }

        if (size <= 0) {
            deleteButton.setEnabled(false);
            deleteButton.setText(getString(R.string.delete));
        } else {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.text_btn_delete_size, CurrencyUtils.formatFileSize(size)));
        }
    }

    @Override
    public void showScanComplete(List<FileInfo> files) {
        if (firstScanPending) {
            LOGGER.debug("==> showScanComplete");
            firstScanPending = false;
            // Keeps the preparing animation up for at least 4000 ms after startTime: a result at
            // 1500 ms gives t = 2500, so the queued runnables fire at 2500 and 2700 ms; a result
            // at 5000 ms gives t = -1000, so the view switches to STATE_SCAN now and one runnable
            // fires 200 ms later.
            long elapsedTime = SystemClock.elapsedRealtime() - startTime;
            long t = 4_000 - elapsedTime;
            if (t <= 0) {
                setUiState(STATE_SCAN);
                handler4.postDelayed(new androidx.activity.a_2(this, 23), 200);
            } else {
                handler4.postDelayed(new androidx.appcompat.widget.g_2(this, 21), t);
                handler4.postDelayed(new DispatchRunnable(this, 19), t + 200);
            }
        }
        // Data is handed over at once, even while the transition is still pending; filteredFiles
        // starts as a copy of allFiles and setFilterType reapplies the adapter's current type
        // filter to it.
        adapter.allFiles = files;
        adapter.filteredFiles = new ArrayList<>(adapter.allFiles);
        adapter.setFilterType(adapter.filterType);
        adapter.notifyDataSetChanged();
        updateDeleteButton();
    }

    @Override
    public void showScanStart() {
        // Scan callbacks can arrive while the activity is closing; no view is touched then.
        if (isFinishing()) {
            return;
        }
        // Later scans leave the current list on screen.
        if (firstScanPending) {
            setUiState(STATE_ANIM);
        }
    }

    /**
     * Returns early for the current state, so repeated calls neither restart nor cancel the
     * animation.
     */
    public final void setUiState(int state) {
        if (scanState == state) {
            return;
        }
        scanState = state;
        if (state == STATE_ANIM) {
            preparingView.setVisibility(View.VISIBLE);
            scanView.setVisibility(View.GONE);
            // The start is posted to the view's queue instead of run inline.
            scanAnimationView.post(new StartScanAnimationRunnable(scanAnimationView));
        } else if (state == STATE_SCAN) {
            scanAnimationView.cancelAnimators();
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
            // INVISIBLE, not GONE, keeps the list and button in the layout while hidden.
            deleteButton.setVisibility(View.INVISIBLE);
            filesRecyclerView.setVisibility(View.INVISIBLE);
        } else {
            // Any state other than 1 or 2, including the initial 0, shows the list and delete
            // button.
            preparingView.setVisibility(View.GONE);
            scanView.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            filesRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    @Override
    public String getInterstitialAdScene() {
        return null;
    }

    @Override
    public int getMessageResId() {
        return R.string.title_big_files;
    }

    @Override
    public void onAdReturned() {
        // Empty
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void finish() {
        // Both callbacks end in finishActivity, so the screen closes whether or not the ad is
        // shown; on the shown path the ad starts with a null callback and finishActivity follows
        // straight after.
        UiUtils.showInterstitialAd(this, "I_ElviFen", new UiUtils.AdShowCallback() {
            @Override
            public void onAdShown(Activity activity, String interstitialUnitId) {
                AdsManager.getInstance().showInterstitialAd(activity, interstitialUnitId, null);
                finishActivity();
            }

            @Override
            public void onAdSkipped(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_big_files);

        // 初始化Toolbar
        ArrayList<TitleBar.TitleItem> titleBarMenuItems = new ArrayList<>();

        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_big_files);
        configure.setBackButtonClickListener(new ClickActionListener(this, 7));
        // An empty list, so the title bar gets no menu items.
        titleBar.titleItems = titleBarMenuItems;
        configure.apply();

        preparingView = findViewById(R.id.rl_preparing);
        scanView = findViewById(R.id.v_scan);
        scanAnimationView = findViewById(R.id.preparing_scan_view);

        filesRecyclerView = findViewById(R.id.rv_files);
        filesRecyclerView.setHasFixedSize(true);
        filesRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 初始化筛选条件的UI元素
        LinearLayout typeFilterLayout = findViewById(R.id.ll_type);
        View typeArrow = findViewById(R.id.iv_type_arrow);
        this.typeText = findViewById(R.id.tv_type);

        LinearLayout sizeFilterLayout = findViewById(R.id.ll_size);
        View sizeArrow = findViewById(R.id.iv_size_arrow);
        this.sizeText = findViewById(R.id.tv_size);

        LinearLayout timeFilterLayout = findViewById(R.id.ll_time);
        View timeArrow = findViewById(R.id.iv_time_arrow);
        this.timeText = findViewById(R.id.tv_time);

        // 设置筛选器点击监听器
        typeFilterLayout.setOnClickListener(new TypeFilterClickListener(this, typeArrow, typeFilterLayout, 1));
        sizeFilterLayout.setOnClickListener(new SizeFilterClickListener(this, sizeArrow, sizeFilterLayout, 1));
        timeFilterLayout.setOnClickListener(new ActionClickListener(this, timeArrow, timeFilterLayout, 1));

        UiUtils.setupFastScroller(filesRecyclerView, true);

        deleteButton = findViewById(R.id.btn_delete);
        // Stays disabled until updateDeleteButton sees a selection with a positive total size.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new com.facebook.login.d_2(this, 14));

        // Selection mode is switched on next and whatever listener the fresh adapter already has
        // is notified; adapterListener is assigned only afterwards, so it is not told of this
        // change.
        adapter = new BigFileAdapter(this);
        // 开启选择模式
        if (!adapter.selectionEnabled) {
            adapter.selectionEnabled = true;
            SelectableAdapter.OnSelectionChangedListener selectionListener = adapter.selectionListener;
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
            }
        }
        adapter.listener = adapterCallback;
        adapter.selectionListener = adapterListener;

        filesRecyclerView.setAdapter(adapter);

        filesRecyclerView.setEmptyView(findViewById(R.id.tv_empty_view), adapter);

        // Main-thread handler for the delayed steps in showScanComplete; it must exist before any
        // scan result arrives.
        handler4 = new Handler(Looper.getMainLooper());

        // A grant leads to onPermissionGranted, which starts the scan.
        requestStoragePermission();
        // Records in the "big_files" preferences that the screen was entered and when; the two
        // editors are separate and each apply() writes asynchronously.
        SharedPreferences sharedPref = getSharedPreferences("big_files", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref == null ? null : sharedPref.edit();
        if (editor != null) {
            editor.putBoolean("has_entered_big_files", true);
            editor.apply();
        }
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sp = getSharedPreferences("big_files", MODE_PRIVATE);
        SharedPreferences.Editor editor1 = sp == null ? null : sp.edit();
        if (editor1 != null) {
            editor1.putLong("last_entered_big_files_time", currentTimeMillis);
            editor1.apply();
        }
    }

    @Override
    public void showDeleteComplete() {
        // Selected files are removed from both lists before the selection is cleared; clearing
        // first would remove nothing. FileInfo does not override equals, so removeAll matches by
        // identity and needs the selected set to hold the same instances as the lists.
        ArrayList<FileInfo> filteredFiles = adapter.filteredFiles;
        HashSet<FileInfo> selectedFiles = adapter.selectedFiles;
        if (filteredFiles != null && !filteredFiles.isEmpty()) {
            filteredFiles.removeAll(selectedFiles);
        }
        List<FileInfo> allFiles = adapter.allFiles;
        if (allFiles != null && !allFiles.isEmpty()) {
            allFiles.removeAll(selectedFiles);
        }
        selectedFiles.clear();
        adapter.notifyDataSetChanged();
        updateDeleteButton();
        UiUtils.showInterstitialAd(this, "I_ElviFen", new androidx.constraintlayout.core.state.e_2(23));
    }

    /**
     * Delete confirmation titled with the app name, its message parsed from an HTML string; the
     * positive button goes to a DispatchingDialogClickListener and the negative has no listener,
     * so it only dismisses.
     */
    public static final class ConfirmDeleteDialogFragment extends AlertDialogFragment.HostedDialogFragment<ScanElviFenActivity> {
        public static final int DEFAULT_ID = 0;
        @Override
        @NonNull
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.setTitle(com.bytedance.R.string.app_name);
            builder.message = Html.fromHtml(getString(R.string.text_confirm_delete_files));
            builder.setPositiveButton(R.string.delete,
                    new DispatchingDialogClickListener(this, 9));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }

        /**
         * AlertDialog buttons exist only once the dialog is shown, so their colours are set here
         * and not in onCreateDialog: red for delete, gray for cancel.
         */
        @Override
        public void onStart() {
            super.onStart();
            Context context = getContext();
            if (context != null) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }

    public static final class FileInfoDialogFragment extends AlertDialogFragment.HostedDialogFragment<ScanElviFenActivity> {
        public FileInfo fileInfo;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Callers must put the FileInfo under "key_file_info": getDisplayName is called on
            // fileInfo without a null check.
            Bundle arguments = getArguments();
            if (arguments != null) {
                fileInfo = arguments.getParcelable("key_file_info");
            }
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
            builder.title = fileInfo.getDisplayName();
            // The message fills in the modification date and time, the formatted size and the full
            // path.
            builder.message = getString(R.string.text_big_file_info_with_path,
                    UiUtils.formatDateTime(getActivity(), fileInfo.lastModified),
                    CurrencyUtils.formatFileSize(fileInfo.size), fileInfo.path);
            builder.setPositiveButton(R.string.view,
                    new DialogClickListener(this, 4));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }

        /**
         * Only the negative button is recoloured; the positive view button keeps its default
         * colour.
         */
        @Override
        public void onStart() {
            super.onStart();
            Context context = getContext();
            if (context != null) {
                ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
            }
        }
    }
}
