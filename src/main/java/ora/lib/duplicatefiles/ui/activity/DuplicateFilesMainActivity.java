package ora.lib.duplicatefiles.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.c_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseStoragePermissionActivity;
import app.clicklistener.ActivityClickListener;
import app.common.util.UiUtils;
import app.duplicatefiles.presenter.DuplicateFilesPresenter;
import app.elvifen.model.FileScanStats;
import app.elvifen.model.SizedFileGroup;
import app.list.DuplicateSortItemClickListener;
import app.scan.ui.ScanView2;
import duplicatefiles2.DuplicateFilesAdapter;
import logging.Logger2;
import mvp.RequiresPresenter;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;
import ora.lib.elvifen.model.FileInfo;
import util.CurrencyUtils;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Duplicate files cleaner: finds groups of files with the same content, chooses every copy but
 * one, and deletes the chosen copies after a confirm; the groups left are shown again.
 */
@RequiresPresenter(DuplicateFilesMainPresenter.class)
public class DuplicateFilesMainActivity extends BaseStoragePermissionActivity<DuplicateFilesPresenter> implements ScanView2 {
    public static final Logger2 logger = Logger2.forClass(DuplicateFilesMainActivity.class);

    public DuplicateFilesAdapter adapter;
    public TextView statusText;
    public ProgressBar progressBar;
    public Button deleteButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_files_main);
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_duplicate_files_cleaner);
        configure.g(v -> finish());
        ArrayList<TitleBar.TitleItem> items = new ArrayList<>();
        items.add(new TitleBar.TitleItem(new TitleBar.Icon(R.drawable.ic_vector_title_setting), new TitleBar.Text(R.string.text_select_options),
                (View.OnClickListener) v -> new SelectOptionsDialogFragment().showSafely(this, "SelectOptionsDialogFragment")));
        titleBar.titleItems = items;
        configure.a();

        statusText = findViewById(R.id.tv_status);
        progressBar = findViewById(R.id.pb_scanning);
        RecyclerView recyclerView = findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new DuplicateFilesAdapter();
        adapter.listener = new DuplicateFilesAdapter.Listener() {
            @Override
            public void onSelectionChanged(int selectedCount, long selectedSize) {
                updateDeleteButton();
            }

            @Override
            public void onFileClicked(FileInfo fileInfo) {
                FileDetailDialogFragment dialog = new FileDetailDialogFragment();
                Bundle args = new Bundle();
                args.putParcelable("key_file_info", fileInfo);
                dialog.setArguments(args);
                dialog.showSafely(DuplicateFilesMainActivity.this, "FileDetailDialogFragment");
            }
        };
        recyclerView.setAdapter(adapter);
        deleteButton = findViewById(R.id.btn_delete);
        deleteButton.setOnClickListener(new ActivityClickListener(this, 19));
        updateDeleteButton();
        requestStoragePermission();
    }

    public void updateDeleteButton() {
        if (adapter.selectedCount > 0) {
            deleteButton.setEnabled(true);
            deleteButton.setText(getString(R.string.text_btn_delete_size, CurrencyUtils.formatSize(adapter.selectedSize)));
        } else {
            deleteButton.setEnabled(false);
            deleteButton.setText(R.string.delete);
        }
    }

    @Override
    public void onPermissionGranted() {
        getPresenter().startScan();
    }

    @Override
    public void onPermissionDenied() {
        finish();
    }

    @Override
    public int getMessageResId() {
        return R.string.title_duplicate_files_cleaner;
    }

    @Override
    public void onAdReturned() {
    }

    @Override
    public String getInterstitialAdScene() {
        return "I_DuplicateFiles";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showScanning() {
        progressBar.setVisibility(View.VISIBLE);
        statusText.setText(R.string.scanning);
    }

    @Override
    public void updateProgress(int groupCount, long totalSize) {
        statusText.setText(getString(R.string.text_duplicate_found, groupCount, CurrencyUtils.formatSize(totalSize)));
    }

    @Override
    public void showDetail(FileScanStats stats) {
        progressBar.setVisibility(View.GONE);
        showGroups(stats.fileList);
    }

    /**
     * After a delete: the groups left, each with at least two files.
     */
    @Override
    public void showResults(ArrayList results) {
        showGroups(results);
        UiUtils.showInterstitialAd(this, getInterstitialAdScene(), new androidx.constraintlayout.core.state.e_2(23));
    }

    public void showGroups(List groups) {
        List<SizedFileGroup> list = groups == null ? new ArrayList<>() : new ArrayList<SizedFileGroup>(groups);
        adapter.setGroups(list);
        adapter.applyDefaultSelection();
        adapter.notifyDataSetChanged();
        long reclaimable = 0L;
        for (SizedFileGroup group : list) {
            reclaimable += group.size * (group.files.size() - 1);
        }
        statusText.setText(getString(R.string.text_duplicate_found, list.size(), CurrencyUtils.formatSize(reclaimable)));
        updateDeleteButton();
    }

    public static class ConfirmDeleteDialogFragment extends c_2.b<DuplicateFilesMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext())
                    .setTitle(R.string.title_duplicate_files_cleaner)
                    .setMessage(Html.fromHtml(getString(R.string.text_confirm_delete_files)))
                    .setPositiveButton(R.string.delete, new app.permission.DialogClickListener(this, 2))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    public static class FileDetailDialogFragment extends c_2.b<DuplicateFilesMainActivity> {
        public FileInfo fileInfo;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            fileInfo = requireArguments().getParcelable("key_file_info");
            return new AlertDialog.Builder(requireContext())
                    .setTitle(fileInfo.getDisplayName())
                    .setMessage(getString(R.string.text_big_file_info_with_path,
                            UiUtils.formatDateTime(requireContext(), fileInfo.lastModified),
                            CurrencyUtils.formatSize(fileInfo.size), fileInfo.path))
                    .setPositiveButton(R.string.view, new app.dialog.DialogClickListener(this, 5))
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }

    /**
     * Ways to choose copies: keep the oldest of each group, keep the newest, or choose none.
     */
    public static class SelectOptionsDialogFragment extends c_2.b<DuplicateFilesMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] options = {getString(R.string.text_keep_oldest_copy), getString(R.string.text_keep_newest_copy),
                    getString(R.string.text_deselect_all)};
            Integer[] messageIds = {R.string.toast_kept_oldest_copy, R.string.toast_kept_newest_copy, R.string.toast_deselected_all};
            ListView listView = new ListView(requireContext());
            listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, options));
            listView.setOnItemClickListener(new DuplicateSortItemClickListener(this, messageIds));
            return new AlertDialog.Builder(requireContext()).setTitle(R.string.text_select_options).setView(listView).create();
        }
    }
}
