package ora.lib.junkclean.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.internal.h0_2;
import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import junk.ScanClickListener;
import adapter.JunkAdapter;
import animator.JunkItemAnimator;
import app.base.ui.BaseFinishActivity;
import app.callback2.ClickActionListener;
import app.callback2.PositionClickListener;
import app.clicklistener.ActionClickListener;
import app.clicklistener.ActivityClickListener;
import clicklistener.CloseClickListener;
import app.common.util.UiUtils;
import jalrivia.view.ItemView;
import jalrivia.view.ScrollView2;
import core.ContextProvider;
import expandable.ExpandedIndex;
import expandable.StickyHeaderHelper;
import app.core.AdUnlockHelper;
import util.IoUtils;
import app.junk.ItemList;
import app.junk.ItemsByTypeIndex;
import app.junk.TaskStats;
import logging.Logger2;
import app.database.ImageGroupModel;
import mvp.RequiresPresenter;
import app.scan.model.ScanItem;
import util.CurrencyUtils;
import utils.DensityUtils;
import common.DataHolder;
import utils.SystemProperties;
import app.mireria.anim.ScanJunkCategoryView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ora.lib.junkclean.ui.presenter.ScanJunkPresenter;

import phone.master.clean.battery.antivirus.ora.R;

@RequiresPresenter(ScanJunkPresenter.class)
public class ScanJunkActivity extends BaseFinishActivity<ItemView> implements ScrollView2, ContextProvider {
    public static final Logger2 LOG = new Logger2("ScanJunkActivity");
    /**
     * Holds the 200 ms task posted by showItems; onDestroy clears it so the task cannot run after
     * the activity is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public JunkAdapter junkAdapter;
    public ThinkRecyclerView junkRecyclerView;
    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView tipText;
    public Button cleanButton;
    public ViewGroup buttonArea;
    public LinearLayout scanListLayout;
    /**
     * Screen phase: 0 before the first setScanState, 2 while scanning with the progress rows
     * visible, and 3 for a finished scan, which makes showThumbnails ignore further updates. Any
     * value other than 2 shows the result list and the button area.
     */
    public int scanState;
    /**
     * Group read from DataHolder in onCreate and reused by every rescan; when it is null, onCreate
     * finishes and the rescan paths do nothing.
     */
    public ImageGroupModel junkFinderParams;
    /**
     * Both flags are one-shot requests consumed by the next onStart, which clears each flag before
     * acting so one request runs once; the rescan is handled before the cache clear when both are
     * set.
     */
    public boolean shouldRescanOnStart = false;
    public boolean shouldClearCacheOnStart = false;
    public boolean isScanPaused = false;
    public ScanJunkCategoryView cacheItem;
    public ScanJunkCategoryView obsoleteApkItem;
    public ScanJunkCategoryView residualFilesItem;
    public ScanJunkCategoryView cleanMoreItem;
    public ScanJunkCategoryView adItem;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_junk);
        TitleBar titleBar = (TitleBar)this.findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.e(R.string.title_junk_clean);
        titleBarConfigure.g(new h0_2(this, 17));
        titleBarConfigure.a();
        this.sizeText = (TextView)this.findViewById(R.id.tv_size);
        this.sizeUnitText = (TextView)this.findViewById(R.id.tv_size_unit);
        this.tipText = (TextView)this.findViewById(R.id.tv_tip);
        this.junkRecyclerView = (ThinkRecyclerView)this.findViewById(R.id.rv_junk);
        this.junkRecyclerView.setItemAnimator(new JunkItemAnimator());
        this.junkRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.junkAdapter = new JunkAdapter();
        this.junkRecyclerView.setAdapter(this.junkAdapter);
        // Item events from the adapter go to a JunkAdapterListener that holds this activity.
        this.junkAdapter.listener = new JunkAdapterListener(this);
        // The sticky header helper is given the already configured recycler view and adapter and
        // is attached right away.
        StickyHeaderHelper<?, ?, ?> stickyHeaderHelper = new StickyHeaderHelper<>((ViewGroup)this.findViewById(R.id.v_sticky_header_container), this.junkRecyclerView, this.junkAdapter);
        stickyHeaderHelper.attach();
        this.cleanButton = (Button)this.findViewById(R.id.btn_clean);
        this.cleanButton.setOnClickListener(new ActivityClickListener(this, 21));
        this.buttonArea = (ViewGroup)this.findViewById(R.id.v_button_area);

        // Rows are added in the same order as the showThumbnails keys 0 to 4: cache, ad, obsolete
        // APK, residual files, clean more.
        this.scanListLayout = (LinearLayout)this.findViewById(R.id.ll_scan_list);
        String junkCachedTitle = this.getString(R.string.item_title_cache_junk);
        this.cacheItem = new ScanJunkCategoryView(this);
        this.cacheItem.setTitleText(junkCachedTitle);
        this.scanListLayout.addView(this.cacheItem);
        String adFilesTitle = this.getString(R.string.item_title_ad_junk);
        this.adItem = new ScanJunkCategoryView(this);
        this.adItem.setTitleText(adFilesTitle);
        this.scanListLayout.addView(this.adItem);

        String apkTitle = this.getString(R.string.item_title_obsolete_apk);
        this.obsoleteApkItem = new ScanJunkCategoryView(this);
        this.obsoleteApkItem.setTitleText(apkTitle);
        this.scanListLayout.addView(this.obsoleteApkItem);

        String residualFilesTitle = this.getString(R.string.item_title_residual_files);
        this.residualFilesItem = new ScanJunkCategoryView(this);
        this.residualFilesItem.setTitleText(residualFilesTitle);
        this.scanListLayout.addView(this.residualFilesItem);

        String moreJunkTitle = this.getString(R.string.item_title_clean_more);
        this.cleanMoreItem = new ScanJunkCategoryView(this);
        this.cleanMoreItem.setTitleText(moreJunkTitle);
        this.scanListLayout.addView(this.cleanMoreItem);

        // The group is handed over through DataHolder rather than the intent; if nothing is stored
        // under the key, the activity finishes without scanning.
        this.junkFinderParams = (ImageGroupModel) DataHolder.getInstance().get("mireria://junkfinder");
        if (this.junkFinderParams == null) {
            this.finish();
        } else {
            // setScanState(2) comes first so the progress list is visible before any progress
            // arrives; the first scan passes false, while both rescan paths pass true.
            this.setScanState(2);
            this.getPresenter().onItemSelected(this.junkFinderParams, false);
        }
    }

    @Override
    public final void onDestroy() {
        this.mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.shouldRescanOnStart) {
            this.shouldRescanOnStart = false;
            if (this.junkFinderParams != null) {
                this.setScanState(2);
                this.getPresenter().onItemSelected(this.junkFinderParams, true);
            }
        }

        if (this.shouldClearCacheOnStart) {
            this.shouldClearCacheOnStart = false;
            // clearAppCache may open the system clear-cache screen or finish this activity.
            this.clearAppCache();
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the system clear-cache screen opened by clearAppCache. Example: selected
        // type-0 items of 10 MB and 5 MB give selectedCacheSize = 15 MB.
        if (requestCode == 101) {
            long selectedCacheSize = 0L;
            // The index is built from a copy of the selection, not from the adapter's own set.
            Set<ScanItem> s = new HashSet<>(this.junkAdapter.selectedItems);
            ItemsByTypeIndex itemsByTypeIndex = new ItemsByTypeIndex(s);
            SparseArray<Set<ScanItem>> itemsByType = itemsByTypeIndex.itemsByType;
            Set<ScanItem> cacheItems = itemsByType.get(0);
            if (cacheItems != null) {
                Iterator<ScanItem> iterator = cacheItems.iterator();

                while(iterator.hasNext()) {
                    ScanItem item = iterator.next();
                    selectedCacheSize += item.totalSize.get();
                }
            }

            // Type-0 items are removed from the index after summing, so CleanJunkActivity receives
            // them only as the size arguments.
            itemsByType.remove(0);
            // -1 is Activity.RESULT_OK. On success the size goes into both size arguments and the
            // time is stored for PrepareScanJunkActivity's skip check; any other result passes 0
            // as the second size and stores nothing.
            if (resultCode == -1) {
                LOG.info("App Cache cleared");

                CleanJunkActivity.startWithCleanedItems(this, itemsByTypeIndex, selectedCacheSize, selectedCacheSize);
                long currentTimeMillis = System.currentTimeMillis();
                SharedPreferences prefs = getSharedPreferences("junk_clean", MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putLong("last_clean_cache_time", currentTimeMillis);
                        editor.apply();
                    }
                }
            } else {
                LOG.info("Fail to clear App Cache");
                CleanJunkActivity.startWithCleanedItems(this, itemsByTypeIndex, selectedCacheSize, 0L);
            }

            // Both outcomes end this screen.
            this.finish();
        } else if (requestCode == 102 && resultCode == -1 && data != null) {
            Uri treeUri = data.getData();
            if (treeUri != null) {
                this.getContentResolver().takePersistableUriPermission(treeUri, 3);
                if (this.junkFinderParams != null) {
                    this.setScanState(2);
                    this.getPresenter().onItemSelected(this.junkFinderParams, true);
                }
            }
        }

    }

    /**
     * Receives the final lists; when IoUtils.isEmpty reports them empty, the user goes to the
     * result page without cleaning.
     */
    @Override
    public final void showItems(List<ItemList> items, Set<ScanItem> preSelectedItems) {
        if (IoUtils.isEmpty(items)) {
            CleanJunkActivity.startWithoutClean(this);
            this.finish();
        } else {
            long totalSelectedSize = 0L;
            long totalJunkSize = 0L;

            // The total is the sum of totalSize across the lists. Below API 30, zero or less
            // goes to the result page; on API 30 and later the list is still shown at zero.
            for (ItemList itemList : items) {
                totalJunkSize += itemList.totalSize;
            }

            // 如果总量为0，并且系统版本低于 Android 11 (R)
            if (totalJunkSize <= 0 && Build.VERSION.SDK_INT < 30) {
                // Example: lists totalling 0 bytes end here on API 29, but on API 30 and later
                // they are still shown, with the clean button disabled by updateCleanButton(0).
                CleanJunkActivity.startWithoutClean(this);
                this.finish();

            } else {
                // 设置列表数据，没有预选项时使用空集合
                JunkAdapter adapter = this.junkAdapter;
                // A null preselection becomes an empty set, so the loops over selectedItems here
                // and in clearAppCache never see null.
                if (preSelectedItems != null) {
                    adapter.selectedItems = preSelectedItems;
                } else {
                    adapter.selectedItems = new HashSet<>();
                }
                adapter.setItems(items, false);
                // ExpandedIndex is rebuilt over the new dataSet after setItems, then one full
                // notify redraws the list.
                adapter.expandedIndex = new ExpandedIndex<>(adapter.dataSet, adapter);
                adapter.notifyDataSetChanged();
                // The header shows the total found, while the button shows only the selected part.
                this.updateTotalSize(totalJunkSize);
                // 累加已选项的大小
                for (ScanItem selectedItem : adapter.selectedItems) {
                    // Example: preselected items of 40 MB and 12 MB put 52 MB on the button.
                    totalSelectedSize += selectedItem.totalSize.get();
                }

                // The task that follows is posted on mainHandler, so onDestroy can cancel it if
                // the activity goes away within the 200 ms.
                this.updateCleanButton(totalSelectedSize);
                // 延迟 200 毫秒后执行
                this.mainHandler.postDelayed(new androidx.appcompat.widget.g_2(this, 25), 200L);
            }
        }
    }

    @Override
    public final void showThumbnails(SparseArray<TaskStats> thumbnails) {
        // Once the scan is marked finished, late progress is dropped, so it cannot overwrite the
        // header total.
        if (this.scanState == 3) {
            // 如果扫描已经结束，则不再更新扫描状态
            LOG.info("Scan already finished, avoid show scan status");
            return;
        }

        TaskStats cacheItemData = thumbnails.get(0); //0 缓存
        TaskStats adItemData = thumbnails.get(1); //1 广告
        TaskStats obsoleteApkData = thumbnails.get(2); //2 废弃apk
        TaskStats cleanMoreData = thumbnails.get(4); //4 更多详细文件
        TaskStats residualData = thumbnails.get(3); //3 残留文件

        // A category missing from the array shows 0 bytes with its spinner; count == 2 marks that
        // category done and swaps the spinner for the icon.
        updateCategoryItem(cacheItemData != null ? cacheItemData.processedBytes.get() : 0, this.cacheItem, cacheItemData != null && cacheItemData.count == 2);
        updateCategoryItem(adItemData != null ? adItemData.processedBytes.get() : 0, this.adItem, adItemData != null && adItemData.count == 2);
        updateCategoryItem(obsoleteApkData != null ? obsoleteApkData.processedBytes.get() : 0, this.obsoleteApkItem, obsoleteApkData != null && obsoleteApkData.count == 2);
        updateCategoryItem(cleanMoreData != null ? cleanMoreData.processedBytes.get() : 0, this.cleanMoreItem, cleanMoreData != null && cleanMoreData.count == 2);
        updateCategoryItem(residualData != null ? residualData.processedBytes.get() : 0, this.residualFilesItem, residualData != null && residualData.count == 2);

        long totalSize = 0L;

        // The header total sums processedBytes over every entry in the array, not only the five
        // known keys. Example: key 0 at 30 MB and key 2 at 8 MB show 38 MB.
        for(int i = 0; i < thumbnails.size(); ++i) {
            TaskStats thumbnail = thumbnails.valueAt(i);
            totalSize += thumbnail.processedBytes.get();
        }

        this.updateTotalSize(totalSize);
    }

    @Override
    public final void showEmptyState() {
        isScanPaused = true;
    }

    @Override
    public final void hideItems() {
        isScanPaused = false;
    }

    /**
     * formatFileSize splits the byte count into number text (first) and unit text (second), shown
     * in two separate views; every call also resets the tip to the cleanable label.
     */
    public final void updateTotalSize(long scanningTotalSize) {
        Pair pair = UiUtils.formatFileSize(scanningTotalSize);
        this.sizeText.setText((CharSequence) pair.first);
        this.sizeUnitText.setText((CharSequence) pair.second);
        this.tipText.setText(this.getString(R.string.cleanable));
    }

    // 切换扫描中界面与扫描结果界面
    public final void setScanState(int state) {
        boolean showScanningList = false;
        // A repeated state is ignored, so setting 2 again for a rescan changes nothing; the field
        // starts at 0, so the first setScanState(2) from onCreate does apply.
        if (this.scanState != state) {
            this.scanState = state;

            // 仅 扫描进行中 扫描样式生效
            if (state == 2) {
                showScanningList = true;
            }

            if (showScanningList) {
                // 显示扫描步骤列表（所有扫描进度的统一显示地点）
                this.scanListLayout.setVisibility(View.VISIBLE);
                this.buttonArea.setVisibility(View.INVISIBLE); // 扫描时，隐藏按钮区域
                this.junkRecyclerView.setVisibility(View.INVISIBLE); // 扫描时，隐藏文件结果列表
            } else {
                // 显示文件列表
                this.scanListLayout.setVisibility(View.INVISIBLE);
                this.buttonArea.setVisibility(View.VISIBLE); // 其他时候，显示按钮区域
                this.junkRecyclerView.setVisibility(View.VISIBLE); // 其他时候，显示文件结果列表
            }
        }
    }

    /**
     * Example: 52 MB selected enables the button and puts the formatted size into
     * btn_junk_clean_size; 0 or less disables it and shows the plain clean label.
     */
    public final void updateCleanButton(long selectedSize) {
        if (selectedSize > 0L) {
            this.cleanButton.setEnabled(true);
            this.cleanButton.setText(this.getString(R.string.btn_junk_clean_size, CurrencyUtils.formatSize(selectedSize)));
        } else {
            this.cleanButton.setEnabled(false);
            this.cleanButton.setText(R.string.clean);
        }
    }

    /**
     * Returns true as soon as any selected item has type 0, and false when none does or the
     * selection is empty; it walks a copy of the adapter's set.
     */
    public final boolean hasItemWithoutPermission() {
        Set<ScanItem> selectedItems = this.junkAdapter.selectedItems;
        Iterator<ScanItem> iterator = (new HashSet<>(selectedItems)).iterator();

        ScanItem scanItem;
        do {
            if (!iterator.hasNext()) {
                return false;
            }

            scanItem = iterator.next();
        } while(scanItem.type != 0);

        return true;
    }

    /**
     * The system clear-cache screen (request 101) opens only when a type-0 item is selected, the
     * API is 30 or higher, AdUnlockHelper.isPlacement15Ready is true, and either the API is 33 or
     * higher or SystemProperties.isExternalStorageManager is false. Every other case starts
     * CleanJunkActivity directly with both sizes 0.
     */
    public final void clearAppCache() {
        if (this.hasItemWithoutPermission() && Build.VERSION.SDK_INT >= 30) {
            if (AdUnlockHelper.isPlacement15Ready(this)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    // The return skips the direct clean below; the outcome arrives later in
                    // onActivityResult with request 101.
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, new Intent("android.os.storage.action.CLEAR_APP_CACHE"), 101);
                    com.velvotra.core.d_2.b();
                    com.velvotra.core.d_2.f();
                    return;
                }

                // Here the API is 30 to 32, so the SDK check already holds, and all-files access
                // alone decides whether the system screen is needed.
                if (Build.VERSION.SDK_INT >= 30 && !SystemProperties.isExternalStorageManager(this)) {
                    Intent intent = new Intent("android.os.storage.action.CLEAR_APP_CACHE");
                    safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(this, intent, 101);
                    com.velvotra.core.d_2.b();
                    com.velvotra.core.d_2.f();
                    return;
                }

                // API 30 to 32 with all-files access: type-0 items stay in the index. hasCache is
                // always true here, because the outer check required a selected type-0 item, so
                // the time is stored.
                Set<ScanItem> selectedItems = this.junkAdapter.selectedItems;
                Set<ScanItem> selectedItemsCopy = new HashSet<>(selectedItems);
                boolean hasCache = false;
                for (ScanItem item : selectedItemsCopy) {
                    if (item.type == 0) {
                        hasCache = true;
                        break;
                    }
                }

                if (hasCache) {
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences prefs = this.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.edit();
                        if (editor != null) {
                            editor.putLong("last_clean_cache_time", currentTime);
                            editor.apply();
                        }
                    }
                }

                ItemsByTypeIndex itemsByType = new ItemsByTypeIndex(selectedItemsCopy);
                CleanJunkActivity.startWithCleanedItems(this, itemsByType, 0L, 0L);

                this.finish();

            } else {
                // When isPlacement15Ready is false, type-0 items are dropped from the index before
                // CleanJunkActivity starts, and no cache time is stored.
                Set<ScanItem> selectedItems = this.junkAdapter.selectedItems;
                Set<ScanItem> selectedItemsCopy = new HashSet<>(selectedItems);
                ItemsByTypeIndex itemsByType = new ItemsByTypeIndex(selectedItemsCopy);
                itemsByType.itemsByType.remove(0);

                CleanJunkActivity.startWithCleanedItems(this, itemsByType, 0L, 0L);
            }
        } else {
            // Below API 30, or with no type-0 item selected, the whole selection is passed on.
            Set<ScanItem> selectedItems = this.junkAdapter.selectedItems;
            Set<ScanItem> selectedItemsCopy = new HashSet<>(selectedItems);
            boolean hasCache = false;

            // 遍历列表中项目类型，只要列表中包含类型为0的项目，则变量被标记为true
            for (ScanItem item : selectedItemsCopy) {
                if (item.type == 0) {
                    hasCache = true;
                    break;
                }
            }

            // The time is stored only when the selection holds a type-0 item;
            // PrepareScanJunkActivity reads this value to decide whether to skip its next scan.
            if (hasCache) {
                long currentTime = System.currentTimeMillis();
                SharedPreferences prefs = this.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    if (editor != null) {
                        editor.putLong("last_clean_cache_time", currentTime);
                        editor.apply();
                    }
                }
            }

            ItemsByTypeIndex itemsByType = new ItemsByTypeIndex(selectedItemsCopy);
            CleanJunkActivity.startWithCleanedItems(this, itemsByType, 0L, 0L);
            this.finish();
        }
    }

    /**
     * Stores the group before starting the activity; onCreate reads it back with the same literal
     * key, so the two keys must stay equal.
     */
    public static void launch(Activity activity, ImageGroupModel group) {
        Intent intent = new Intent(activity, ScanJunkActivity.class);
        DataHolder.getInstance().put("mireria://junkfinder", group);
        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
    }

    /**
     * The size text is updated on every call, and done chooses between the icon and the spinner.
     * Despite its name, the cacheItem parameter takes any category row.
     */
    public static void updateCategoryItem(long size, ScanJunkCategoryView cacheItem, boolean done) {
        cacheItem.setSizeText(CurrencyUtils.formatSize(size));
        if (done) {
            cacheItem.iconView.setVisibility(View.VISIBLE);
            cacheItem.progressBar.setVisibility(View.GONE);
        } else {
            cacheItem.iconView.setVisibility(View.GONE);
            cacheItem.progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Logs the call and returns without starting anything when the intent is null; otherwise it
     * calls startActivity as usual.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Same as above with a request code; request 101 started through here comes back in
     * onActivityResult.
     */
    public static void safedk_ComponentActivity_startActivityForResult_400537aeb948a6492f65a13e4d0b0824(ComponentActivity activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Lists the strings under the paths argument, with a single Empty path entry when
     * IoUtils.isEmpty reports the list empty. getArguments() is used without a null check, so the
     * dialog needs arguments to be set.
     */
    public static class PathsDialog extends com.welvelix.common.ui.dialog.c_2.b<ScanJunkActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ArrayList<String> paths = getArguments().getStringArrayList("paths");
            String[] itemsArray;
            if (IoUtils.isEmpty(paths)) {
                itemsArray = new String[] { "Empty path" };
            } else {
                itemsArray = new String[paths.size()];
                paths.toArray(itemsArray);
            }

            com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(getContext());
            builder.d = "Paths";
            builder.b(itemsArray, null);
            return builder.a();
        }
    }

    /**
     * Tip dialog asking for files access to clean cache; the close, Not now and Grant buttons each
     * get their own listener bound to this dialog, with codes 12, 11 and 22.
     */
    public static class FilesAccessDialog extends com.welvelix.common.ui.dialog.c_2.b<ScanJunkActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            ImageView imageView = customView.findViewById(R.id.iv_tip);
            imageView.setImageResource(R.drawable.img_vector_junk_permission);
            TextView descriptionTextView = customView.findViewById(R.id.tv_desc);
            descriptionTextView.setText(R.string.dialog_msg_grant_files_access_to_clean_cache);

            View closeButton = customView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            closeButton.setOnClickListener(new CloseClickListener(this, 12));
            Button negativeButton = customView.findViewById(R.id.btn_negative);
            negativeButton.setText(R.string.not_now);
            negativeButton.setOnClickListener(new ClickActionListener(this, 11));

            Button positiveButton = customView.findViewById(R.id.btn_positive);
            positiveButton.setText(R.string.grant);
            positiveButton.setOnClickListener(new ActionClickListener(this, 22));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(customView).create();
        }

        /**
         * Sizes the window once the dialog exists: the full screen width minus 30 dp on each side,
         * with WRAP_CONTENT (-2) height. Example: on a 1080 px screen where 30 dp is 90 px, the
         * dialog is 900 px wide.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (this.getContext() != null && this.getDialog() != null) {
                Window window = this.getDialog().getWindow();
                int padding = DensityUtils.dp2px(30.0F);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(this.getContext()).x - padding * 2, -2);
            }
        }
    }

    /**
     * Uses the same tip layout with the find-cache message. CLOSE_TO_CLEAN from the arguments,
     * false when absent or when there are no arguments, is passed to the ScanClickListener on the
     * Not now button.
     */
    public static class CachePermissionDialog extends com.welvelix.common.ui.dialog.c_2.b<ScanJunkActivity> {
        public static final int DEFAULT_VALUE = 0;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(this.getContext(), R.layout.dialog_common_tip, null);
            ImageView imageView = customView.findViewById(R.id.iv_tip);
            imageView.setImageResource(R.drawable.img_vector_junk_permission);
            TextView descriptionTextView = customView.findViewById(R.id.tv_desc);
            descriptionTextView.setText(R.string.text_grant_permission_to_find_cache_up_to_gb);

            View closeButton = customView.findViewById(com.ironsource.sdk.mediation.R.id.iv_close);
            closeButton.setOnClickListener(new PositionClickListener(this, 17));
            boolean closeAfterAction = this.getArguments() != null && this.getArguments().getBoolean("CLOSE_TO_CLEAN", false);
            Button negativeButton = customView.findViewById(R.id.btn_negative);
            negativeButton.setText(R.string.not_now);
            negativeButton.setOnClickListener(new ScanClickListener(this, closeAfterAction));

            Button positiveButton = customView.findViewById(R.id.btn_positive);
            positiveButton.setText(R.string.grant);
            positiveButton.setOnClickListener(new ActivityClickListener(this, 22));

            return new AlertDialog.Builder(this.getContext(), R.style.DialogNoTitleTranslucent).setView(customView).create();
        }

        /**
         * Same sizing as FilesAccessDialog.onStart: screen width minus 30 dp per side, with
         * wrapped height.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (this.getContext() != null && this.getDialog() != null) {
                Window window = this.getDialog().getWindow();
                int padding = DensityUtils.dp2px(30.0F);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(SystemProperties.getScreenSize(this.getContext()).x - padding * 2, -2);
            }
        }
    }

}
