package ora.lib.emptyfolder.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import androidx.media3.exoplayer.analytics.h_2;
import app.base.ui.BaseStoragePermissionActivity;
import clean.paths.CleanedPathAdapter;
import contract.CleanEmptyFolderView;
import contract.EmptyFolderMainView;
import folders.EmptyFolderItem;
import logging.Logger2;
import mvp.RequiresPresenter;
import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;
import ora.lib.emptyfolder.ui.presenter.EmptyFolderMainPresenter;
import wk.EmptyFolderMainContract;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Empty folder cleaner: scans the storage for folders that hold no file, lists them and deletes
 * them. The title bar opens the settings; a return from them scans again.
 */
@RequiresPresenter(EmptyFolderMainPresenter.class)
public class EmptyFolderMainActivity extends BaseStoragePermissionActivity<EmptyFolderMainContract>
        implements EmptyFolderMainView, CleanEmptyFolderView {
    public static final Logger2 LOG = Logger2.forClass(EmptyFolderMainActivity.class);
    public static final int defaultValue = 0;

    public final CleanEmptyFolderPresenter cleanPresenter = new CleanEmptyFolderPresenter();
    public CleanedPathAdapter adapter;
    public TextView statusText;
    public ProgressBar progressBar;
    public Button cleanButton;
    public boolean permissionGranted = false;
    public boolean scanning = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_folder_main);
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.a_2 configure = titleBar.getConfigure();
        configure.e(R.string.title_empty_folder_cleaner);
        configure.g(v -> finish());
        ArrayList<TitleBar.TitleItem> items = new ArrayList<>();
        items.add(new TitleBar.TitleItem(new TitleBar.Icon(R.drawable.ic_vector_title_setting), new TitleBar.Text(R.string.settings), new h_2(this, 23)));
        titleBar.titleItems = items;
        configure.a();

        statusText = findViewById(R.id.tv_status);
        progressBar = findViewById(R.id.pb_scanning);
        RecyclerView recyclerView = findViewById(R.id.rv_folders);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CleanedPathAdapter();
        recyclerView.setAdapter(adapter);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setEnabled(false);
        cleanButton.setOnClickListener(v -> {
            if (!adapter.items.isEmpty()) {
                cleanPresenter.startClean(new ArrayList<>(adapter.items));
            }
        });
        cleanPresenter.takeView(this);
        requestStoragePermission();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Back from the settings: they may change what counts, so scan again.
        if (permissionGranted && !scanning) {
            scanning = true;
            getPresenter().startScan();
        }
    }

    @Override
    public void onDestroy() {
        cleanPresenter.dropView();
        super.onDestroy();
    }

    @Override
    public void onPermissionGranted() {
        permissionGranted = true;
        scanning = true;
        getPresenter().startScan();
    }

    @Override
    public void onPermissionDenied() {
        finish();
    }

    @Override
    public int getMessageResId() {
        return R.string.title_empty_folder_cleaner;
    }

    @Override
    public void onAdReturned() {
    }

    @Override
    public String getInterstitialAdScene() {
        return "I_EmptyFolder";
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showScanProgress(int scannedCount) {
        progressBar.setVisibility(View.VISIBLE);
        cleanButton.setEnabled(false);
        statusText.setText(getString(R.string.text_empty_folder_scanning, scannedCount));
    }

    @Override
    public void showEmptyFolders(List<EmptyFolderItem> folders) {
        scanning = false;
        progressBar.setVisibility(View.GONE);
        adapter.items = folders;
        adapter.notifyDataSetChanged();
        statusText.setText(getResources().getQuantityString(R.plurals.empty_folders_found, folders.size(), folders.size()));
        cleanButton.setEnabled(!folders.isEmpty());
    }

    @Override
    public void onCleanStart() {
        progressBar.setVisibility(View.VISIBLE);
        cleanButton.setEnabled(false);
        statusText.setText(R.string.text_empty_folder_cleaning);
    }

    @Override
    public void onCleanComplete(int deletedCount) {
        progressBar.setVisibility(View.GONE);
        statusText.setText(getResources().getQuantityString(R.plurals.empty_folders_deleted, deletedCount, deletedCount));
        // The deleted folders leave the list; any that could not be deleted stay listed.
        List<EmptyFolderItem> left = new ArrayList<>();
        for (EmptyFolderItem item : adapter.items) {
            if (item.isUri ? androidx.documentfile.provider.DocumentFile.fromSingleUri(this, android.net.Uri.parse(item.path)).exists()
                    : new java.io.File(item.path).exists()) {
                left.add(item);
            }
        }
        adapter.items = left;
        adapter.notifyDataSetChanged();
        cleanButton.setEnabled(!left.isEmpty());
    }
}
