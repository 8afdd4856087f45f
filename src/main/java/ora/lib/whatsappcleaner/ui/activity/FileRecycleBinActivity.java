package ora.lib.whatsappcleaner.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.AlertDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import app.base.ui.BaseFinishActivity;

import contract.FileRecycleBinContract;
import contract.FileRecycleBinView;

import listeners.DialogButtonClickListener;

import ma.PhotoGroupBase;

import mvp.RequiresPresenter;

import ora.lib.whatsappcleaner.model.RecycledFile;
import ora.lib.whatsappcleaner.ui.presenter.FileRecycleBinPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import ui.listener.ClickDispatcher;

import util.CurrencyUtils;

/**
 * The file recycle bin of the WhatsApp cleaner: every file cleaned in the last week, to restore or
 * delete for good.
 */
@RequiresPresenter(FileRecycleBinPresenter.class)
public class FileRecycleBinActivity extends BaseFinishActivity<FileRecycleBinContract> implements FileRecycleBinView {
    public static final String PROGRESS_DIALOG_TAG = "file_recycle_bin_progress_dialog";

    public PhotoGroupBase<RecycledFile> fileGroup = new PhotoGroupBase<>("", new ArrayList<>());
    public final FileAdapter adapter = new FileAdapter();
    public View emptyView;
    public Button deleteButton;
    public Button restoreButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_recycle_bin);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_recycle_bin);
        configure.setOnBackClickListener(v -> finish());
        configure.apply();
        RecyclerView recyclerView = findViewById(R.id.rv_files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        emptyView = findViewById(R.id.v_empty_view);
        deleteButton = findViewById(R.id.btn_delete);
        restoreButton = findViewById(R.id.btn_restore);
        deleteButton.setOnClickListener(new ClickDispatcher(this, 9));
        restoreButton.setOnClickListener(v -> {
            if (!adapter.selectedFiles.isEmpty()) {
                getPresenter().restoreFiles(new HashSet<>(adapter.selectedFiles));
            }
        });
        updateButtons();
        getPresenter().emptyRecycleBin();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showRecycledFiles(List<RecycledFile> files) {
        fileGroup = new PhotoGroupBase<>("", new ArrayList<>(files));
        adapter.selectedFiles.retainAll(files);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        updateButtons();
    }

    public final void updateButtons() {
        boolean selected = !adapter.selectedFiles.isEmpty();
        deleteButton.setEnabled(selected);
        restoreButton.setEnabled(selected);
    }

    @Override
    public void showProgress(String message, int total) {
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = message;
        parameter.total = total;
        if (total > 0) {
            parameter.indeterminate = false;
        }
        parameter.id = PROGRESS_DIALOG_TAG;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), PROGRESS_DIALOG_TAG);
    }

    @Override
    public void updateProgress(int progress) {
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (dialog != null) {
            dialog.updateProgress(progress);
        }
    }

    private void dismissProgress() {
        ProgressDialogFragment dialog = (ProgressDialogFragment) getSupportFragmentManager().findFragmentByTag(PROGRESS_DIALOG_TAG);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDeleteFinished(int deletedCount) {
        dismissProgress();
        Toast.makeText(this, getResources().getQuantityString(R.plurals.toast_files_deleted, deletedCount, deletedCount), Toast.LENGTH_SHORT).show();
        getPresenter().emptyRecycleBin();
    }

    @Override
    public void onRestoreFinished(int restoredCount) {
        dismissProgress();
        Toast.makeText(this, getResources().getQuantityString(R.plurals.toast_files_restored, restoredCount, restoredCount), Toast.LENGTH_SHORT).show();
        getPresenter().emptyRecycleBin();
    }

    /**
     * Recycled files: name, size and the time they were cleaned, each with a select box.
     */
    public final class FileAdapter extends RecyclerView.Adapter<FileAdapter.FileViewHolder> {
        public final HashSet<RecycledFile> selectedFiles = new HashSet<>();

        @Override
        public int getItemCount() {
            return fileGroup.items.size();
        }

        @NonNull
        @Override
        public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FileViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_message_file, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
            RecycledFile file = fileGroup.items.get(position);
            holder.nameText.setText(file.getName());
            holder.sizeText.setText(CurrencyUtils.formatSize(file.size) + "  " + DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(file.deletedTime)));
            holder.checkBox.setChecked(selectedFiles.contains(file));
            View.OnClickListener toggle = v -> {
                if (!selectedFiles.remove(file)) {
                    selectedFiles.add(file);
                }
                notifyItemChanged(holder.getBindingAdapterPosition());
                updateButtons();
            };
            holder.itemView.setOnClickListener(toggle);
            holder.checkBox.setOnClickListener(toggle);
        }

        public final class FileViewHolder extends RecyclerView.ViewHolder {
            public final TextView nameText;
            public final TextView sizeText;
            public final CheckBox checkBox;

            public FileViewHolder(View view) {
                super(view);
                nameText = view.findViewById(R.id.tv_name);
                sizeText = view.findViewById(R.id.tv_size);
                checkBox = view.findViewById(R.id.cb_select);
            }
        }
    }

    /**
     * Asks before deleting the selected files for good.
     */
    public static class DeleteConfirmDialogFragment extends AlertDialogFragment.HostedDialogFragment<FileRecycleBinActivity> {
        public static final int defaultValue = 0;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_confirm_to_delete);
            builder.message = Html.fromHtml(getString(R.string.dialog_msg_delete_permanently));
            builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.cancel, null);
            builder.setPositiveButton(R.string.delete, new DialogButtonClickListener(this, 4));
            return builder.build();
        }
    }
}
