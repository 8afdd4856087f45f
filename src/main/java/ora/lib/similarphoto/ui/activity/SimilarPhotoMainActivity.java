/*
 * Main screen for finding and cleaning groups of similar photos, acting as the view of a presenter
 * pair. onCreate builds the grid and bars and asks for storage access on a fresh start. A granted
 * request starts the presenter's scan. The scan callbacks move the screen from a preparing
 * animation and percentage progress to the grouped results or an empty state. Cleaning reports
 * back through a progress dialog found by a shared tag, and then a completion callback reloads the
 * grid. The adapter's isScanning flag is shared state: it is set when a scan starts and decides
 * whether new data refreshes the selection or gets the default one.
 */
package ora.lib.similarphoto.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.util.Pair;
import androidx.media3.common.y_2;
import androidx.recyclerview.widget.GridLayoutManager;

import app.ui.clickactions.ActivityActionClickListener;

import adapter.PhotoGridAdapter;

import app.base.ui.BaseStoragePermissionActivity;

import app.callback2.ClickActionListener;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import common.SizeUtils;

import confirm.ConfirmCleanClickListener;

import yo.SimilarPhotoMainPresenterContract;
import yo.SimilarPhotoMainView;

import app.ui.dialog.ClickHandler;

import java.util.ArrayList;
import java.util.List;

import listener.KeepBestCheckedListener;
import listener.PhotoSpanSizeLookup;

import media.MediaScanner;

import mvp.RequiresPresenter;

import navigation.BackClickListener;

import ora.lib.common.ui.view.ScanAnimationView;
import ora.lib.similarphoto.ui.presenter.SimilarPhotoMainPresenter;

import app.photo.PhotoGroup;

import phone.master.clean.battery.antivirus.ora.R;

import animation.ScanStartRunnable;

import util.IoUtils;

import app.common.util.UiUtils;

/**
 * Binds SimilarPhotoMainPresenter as the presenter returned by getPresenter().
 */
@RequiresPresenter(SimilarPhotoMainPresenter.class)
public class SimilarPhotoMainActivity extends BaseStoragePermissionActivity<SimilarPhotoMainPresenterContract> implements SimilarPhotoMainView,
        MediaScanner {
    public static final int DEFAULT_INT = 0;
    public PhotoGridAdapter photoAdapter;
    public TextView sizeText;
    public TextView statusText;
    public TextView sizeUnitText;
    public ViewGroup keepBestContainer;
    public SwitchCompat keepBestSwitch;
    public Button cleanButton;
    public View bottomBar;
    /**
     * Elapsed-realtime stamp taken when a scan starts. It is used only for the debug duration
     * toast.
     */
    public long scanStartTime;
    public View preparingView;

    /**
     * A denial leaves the screen as built, with no scan started.
     */
    @Override
    public final void onPermissionDenied() {
    }

    public View emptyView;

    /**
     * Empty listener handed to the adapter in onCreate.
     */
    public final PhotoGridAdapter.GridListener gridListener = new PhotoGridAdapter.GridListener() {
    };
    public ScanAnimationView scanAnimationView;
    public ProgressBar loadingBar;
    public TextView preparingDesc;
    /**
     * Shows the preparing description. It is posted 8 s after a scan starts and removed when
     * preparing or the scan ends, so it appears only when that phase runs longer.
     */
    public final Runnable showDescRunnable = new Runnable() {
        @Override
        public final void run() {
            preparingDesc.setVisibility(View.VISIBLE);
        }
    };

    @Override
    public final void onPermissionGranted() {
        // In this file a scan is started only here, so it always follows a granted permission.
        getPresenter().startScan();
    }

    @Override
    public final void onScanComplete(long j, List<PhotoGroup> list) {
        // Stops the preparing animation and any pending description reveal before hiding the
        // preparing and loading views.
        this.scanAnimationView.cancelAnimators();
        this.preparingDesc.removeCallbacks(this.showDescRunnable);
        this.preparingView.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.GONE);
        // An empty result shows the empty view with a zero size, and the bottom bar stays hidden.
        if (list.isEmpty()) {
            updateSizeText(0, false, j);
            PhotoGridAdapter adapter = this.photoAdapter;
            adapter.isScanning = false;
            adapter.notifyDataSetChanged();
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            PhotoGridAdapter adapter = this.photoAdapter;
            adapter.setData(list);
            // After onScanStart the flag is still true at this check, so the selection refresh is
            // skipped. The flag is cleared next, and the default selection is applied instead.
            if (!adapter.isScanning) {
                adapter.refreshSelection();
            }
            this.photoAdapter.isScanning = false;
            updateSizeText(0, false, j);
            this.photoAdapter.applyDefaultSelection();
            this.photoAdapter.notifyDataSetChanged();
            this.bottomBar.setVisibility(View.VISIBLE);
            this.keepBestContainer.setVisibility(View.VISIBLE);
            // Checking the keep-best switch fires its listener only if the switch was off.
            this.keepBestSwitch.setChecked(true);
        }
        if (IoUtils.isDebugEnabled(this)) {
            // Shows whole seconds, truncated. For example, 12500 ms since the scan started shows
            // "12s".
            Toast.makeText(this, "Find Complete, " + (SystemClock.elapsedRealtime() - this.scanStartTime) / 1000L + "s", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * When z is true, shows the scan percentage from i. Otherwise shows the byte size j split into
     * number and unit. The status line is switched to match either way.
     */
    public final void updateSizeText(int i, boolean z, long j) {
        if (z) {
            this.sizeText.setText(String.valueOf(i));
            this.sizeUnitText.setText("%");
            this.statusText.setText(R.string.scanning);
            return;
        }
        // The size comes back as number and unit separately, so the unit can fill its own view.
        Pair<String, String> formatFileSize = UiUtils.formatFileSize(j);
        this.sizeText.setText((CharSequence) formatFileSize.first);
        this.sizeUnitText.setText((CharSequence) formatFileSize.second);
        this.statusText.setText(R.string.photos_totally);
    }

    /**
     * With false, the title bar gets a title and a back handler only. With true, used once
     * preparing finishes, it also gets the recycle bin item and a different back handler.
     */
    public final void setupTitleBar(boolean z) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new TitleBar.MenuItem(new TitleBar.Icon(R.drawable.ic_vector_recycle_bin), new TitleBar.Label(R.string.recycle_bin), new y_2(this, 18)));
        TitleBar titleBar = (TitleBar) findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        if (z) {
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitleRes(R.string.title_similar_photos);
            configure.titleBar.menuItems = arrayList;
            configure.setOnBackClickListener(new ActivityActionClickListener(this, 4));
            configure.apply();
            return;
        }
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleRes(R.string.title_similar_photos);
        configure.setOnBackClickListener(new BackClickListener(this, 5));
        configure.apply();
    }

    @Override
    public final void onDataChanged() {
        this.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onPreparingFinished() {
        // Ends the preparing phase but leaves the loading bar as it is, then switches the title
        // bar to its full form.
        this.scanAnimationView.cancelAnimators();
        this.preparingDesc.removeCallbacks(this.showDescRunnable);
        this.preparingView.setVisibility(View.GONE);
        setupTitleBar(true);
    }

    @Override
    public void finish() {
        // Leaving goes through the interstitial helper. Whether the ad is shown or skipped,
        // finishActivity completes the exit.
        UiUtils.showInterstitialAd(this, "I_TR_SimilarPhotos", new UiUtils.AdShowCallback() {
            @Override
            public final void onAdShown(Activity activity, String str) {
                AdsManager.getInstance().showInterstitialAd(activity, str, null);
                int i = DEFAULT_INT;
                finishActivity();
            }

            @Override
            public final void onAdSkipped(Activity activity) {
                int i = DEFAULT_INT;
                finishActivity();
            }
        });
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void showPhotoGroups(List<PhotoGroup> list) {
        // Replaces the grid data. While isScanning is true, the selection is not refreshed until
        // the scan finishes.
        this.loadingBar.setVisibility(View.GONE);
        PhotoGridAdapter photoGridAdapter = this.photoAdapter;
        photoGridAdapter.setData(list);
        if (!photoGridAdapter.isScanning) {
            photoGridAdapter.refreshSelection();
        }
        this.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onScanProgress(int i, int i2) {
        // Treats i as the total and i2 as the number done, and integer math truncates. For
        // example, 37 of 120 gives 3700 / 120 = 30.
        updateSizeText((i2 * 100) / i, true, 0);
    }

    @Override
    public final void onScanStart() {
        // Shows the preparing view and starts its animation through post. It then schedules the
        // description reveal, hides the result bars, and marks the adapter as scanning so incoming
        // data skips the selection refresh.
        this.preparingView.setVisibility(View.VISIBLE);
        ScanAnimationView scanView = this.scanAnimationView;
        scanView.post(new ScanStartRunnable(scanView));
        this.preparingDesc.postDelayed(this.showDescRunnable, 8000);
        this.bottomBar.setVisibility(View.GONE);
        this.keepBestContainer.setVisibility(View.GONE);
        this.scanStartTime = SystemClock.elapsedRealtime();
        this.photoAdapter.isScanning = true;
    }

    @Override
    public final void updateCleanProgress(int i) {
        // Finds the dialog by the tag used when it was shown. If no dialog is attached, the update
        // is dropped.
        ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag("clean_photos_progress_dialog");
        if (progressDialogFragment != null) {
            progressDialogFragment.updateProgress(i);
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 27 redraws the grid and refreshes the selection. Other results reach
        // the base class alone.
        if (i == 27) {
            PhotoGridAdapter photoGridAdapter = this.photoAdapter;
            photoGridAdapter.notifyDataSetChanged();
            photoGridAdapter.refreshSelection();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_similar_photo_main);
        setupTitleBar(false);
        this.sizeText = (TextView) findViewById(R.id.tv_size);
        this.sizeUnitText = (TextView) findViewById(R.id.tv_size_unit);
        this.statusText = (TextView) findViewById(R.id.tv_status);
        // Align the unit text with the top of the size text
        this.sizeUnitText.setTranslationY(Math.abs(this.sizeText.getPaint().getFontMetrics().top - this.sizeText.getPaint().getFontMetrics().ascent) - Math.abs(this.sizeUnitText.getPaint().getFontMetrics().top - this.sizeUnitText.getPaint().getFontMetrics().ascent));
        this.keepBestContainer = (ViewGroup) findViewById(R.id.fl_keep_best);
        this.keepBestSwitch = (SwitchCompat) findViewById(R.id.switch_keep_best);
        this.preparingView = findViewById(R.id.v_preparing);
        this.scanAnimationView = (ScanAnimationView) this.preparingView.findViewById(R.id.preparing_scan_view);
        this.preparingDesc = (TextView) this.preparingView.findViewById(R.id.tv_preparing_desc);
        ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) findViewById(R.id.rv_photos);
        // With a fixed size and no item animator, items are redrawn in place without change
        // animations.
        thinkRecyclerView.setHasFixedSize(true);
        thinkRecyclerView.setItemAnimator(null);
        // Three-column grid. The span lookup decides how many columns each item takes.
        GridLayoutManager gridLayoutManager = new GridLayoutManager((Context) this, 3);
        gridLayoutManager.setSpanSizeLookup(new PhotoSpanSizeLookup(this, gridLayoutManager));
        thinkRecyclerView.setLayoutManager(gridLayoutManager);
        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this);
        this.photoAdapter = photoGridAdapter;
        photoGridAdapter.listener = this.gridListener;
        thinkRecyclerView.setAdapter(photoGridAdapter);
        this.emptyView = findViewById(R.id.v_empty_view);
        this.emptyView.findViewById(R.id.tv_clean_other_junk).setOnClickListener(new ClickActionListener(this, 26));
        this.loadingBar = (ProgressBar) findViewById(R.id.cpb_loading);
        this.loadingBar.setIndeterminate(true);
        this.bottomBar = findViewById(R.id.v_bottom_bar);
        this.keepBestSwitch.setOnCheckedChangeListener(new KeepBestCheckedListener(this));
        this.cleanButton = (Button) this.bottomBar.findViewById(R.id.btn_clean);
        this.cleanButton.setOnClickListener(new ClickHandler(this, 2));
        // Permission is requested only on a fresh start, not when the activity is recreated from
        // saved state.
        if (bundle == null) {
            requestStoragePermission();
        }
        // Records the entry time in the similar_photo preferences on every onCreate, including
        // recreation.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("similar_photo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_entered_similar_photos_time", currentTimeMillis);
            editor.apply();
        }
    }

    @Override
    public final int getMessageResId() {
        return R.string.title_similar_photos;
    }

    @Override
    @Nullable
    public final String getInterstitialAdScene() {
        return null;
    }

    @Override
    public final void onAdReturned() {
    }

    @Override
    public final void showCleanProgressDialog(int i, String str) {
        Context applicationContext = getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(R.string.deleting);
        // A positive total makes the dialog determinate. With 0 or less, the indeterminate flag
        // keeps the Parameter default.
        parameter.total = (long) i;
        if (parameter.total > 0) {
            parameter.indeterminate = false;
        }
        parameter.id = str;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        progressDialogFragment.setArguments(bundle);
        progressDialogFragment.listener = null;
        // updateCleanProgress and onCleanComplete use this same tag to find and dismiss the
        // dialog.
        progressDialogFragment.show(getSupportFragmentManager(), "clean_photos_progress_dialog");
    }

    @Override
    public final void onCleanComplete(ArrayList<PhotoGroup> arrayList, int i, long j) {
        // Closes the progress dialog before the grid is reloaded. i is shown in the final toast
        // and j in the size text.
        dismissDialogFragment("clean_photos_progress_dialog");
        // With no groups left, the adapter gets null data and the screen switches to the empty
        // view with both bars hidden.
        if (arrayList.isEmpty()) {
            PhotoGridAdapter adapter = this.photoAdapter;
            adapter.setData((List<PhotoGroup>) null);
            if (!adapter.isScanning) {
                adapter.refreshSelection();
            }
            this.photoAdapter.isScanning = false;
            updateSizeText(0, false, j);
            this.photoAdapter.notifyDataSetChanged();
            this.emptyView.setVisibility(View.VISIBLE);
            this.bottomBar.setVisibility(View.GONE);
            this.keepBestContainer.setVisibility(View.GONE);
        } else {
            // With groups remaining, they replace the grid data. Unlike after a scan, no default
            // selection is applied and the switch is left as it is.
            PhotoGridAdapter adapter = this.photoAdapter;
            adapter.setData(arrayList);
            if (!adapter.isScanning) {
                adapter.refreshSelection();
            }
            this.photoAdapter.isScanning = false;
            updateSizeText(0, false, j);
            this.photoAdapter.notifyDataSetChanged();
            this.bottomBar.setVisibility(View.VISIBLE);
            this.keepBestContainer.setVisibility(View.VISIBLE);
        }
        // The toast reports i through the success string.
        Toast.makeText(this, getString(R.string.desc_clean_similar_photos_success, new Object[]{Integer.valueOf(i)}), Toast.LENGTH_SHORT).show();
    }

    /**
     * Confirmation dialog that reads count and size from its arguments and shows them in a custom
     * view. The same arguments go to the positive button's handler.
     */
    public static class ConfirmCleanDialogFragment extends AlertDialogFragment.HostedDialogFragment<SimilarPhotoMainActivity> {
        public static final int DEFAULT_INT = 0;

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle bundle) {
            Bundle arguments = getArguments();
            // Absent keys read as 0 for both the count and the size.
            int i = arguments.getInt("count");
            long j = arguments.getLong("size");
            View inflate = View.inflate(getContext(), R.layout.dialog_confirm_clean_similar_photos, (ViewGroup) null);
            TextView textView = (TextView) inflate.findViewById(R.id.tv_selected_count_desc);
            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_total_size_desc);
            textView.setText(getString(R.string.desc_selected_photos_count, new Object[]{Integer.valueOf(i)}));
            textView2.setText(getString(R.string.desc_total_size_of_photos, new Object[]{SizeUtils.formatSize(j)}));
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_clean);
            builder.customView = inflate;
            // The clean handler receives the arguments bundle, so it gets the same count and size
            // shown in the dialog.
            builder.setPositiveButton((int) R.string.clean, new ConfirmCleanClickListener(3, this, arguments));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            return builder.build();
        }
    }
}
