package backupadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import app.util.ui.ActionClickListener;

import expandable.ExpandableItem;
import expandable.ExpandableRecyclerAdapter;

import imageloader.ImageLoader;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.model.EmptyBackupApkViewModel;

import phone.master.clean.battery.antivirus.ora.R;

import ui.checklist.ItemViewHolder;
import ui.checklist.SelectableViewHolder;

/**
 * The backup manager's list: a header per group ("installed_apk", "notInstalled_apk") and a row
 * per backed-up APK. A tap on a row opens that backup's actions through the listener.
 */
public class BackupApkAdapter extends ExpandableRecyclerAdapter<BackupApkAdapter.GroupViewHolder, BackupApkAdapter.ApkViewHolder, BackupApk> {

    /**
     * The screen hosting the list; ActionClickListener opens its actions sheet.
     */
    public interface DialogListener {
    }

    public final Context context;
    public DialogListener listener;

    public BackupApkAdapter(Context context) {
        super(new ArrayList());
        this.context = context;
    }

    @Override
    public void bindGroupViewHolder(GroupViewHolder groupHolder, int groupPosition, ExpandableItem<BackupApk> groupItem) {
        boolean installed = "installed_apk".equals(groupItem.title);
        groupHolder.titleView.setText(installed ? R.string.title_backup_installed_apps : R.string.title_backup_not_installed_apps);
        int count = 0;
        for (BackupApk apk : groupItem.items) {
            if (!(apk instanceof EmptyBackupApkViewModel)) {
                count++;
            }
        }
        groupHolder.countView.setText(String.valueOf(count));
    }

    @Override
    public void bindChildViewHolder(ApkViewHolder holder, int groupPosition, ExpandableItem<BackupApk> groupItem, int childIndex) {
        BackupApk apk = groupItem.items.get(childIndex);
        if (apk instanceof EmptyBackupApkViewModel) {
            holder.contentView.setVisibility(View.GONE);
            holder.hintView.setVisibility(View.VISIBLE);
            holder.hintView.setText(((EmptyBackupApkViewModel) apk).hint);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.contentView.setVisibility(View.VISIBLE);
        holder.hintView.setVisibility(View.GONE);
        holder.nameView.setText(apk.appName);
        holder.versionView.setText(apk.versionName);
        holder.sizeView.setText(apk.apkSize);
        ImageLoader.with(holder.itemView).load(apk).placeholder(R.drawable.ic_vector_default_placeholder).into(holder.iconView);
        holder.itemView.setOnClickListener(new ActionClickListener(1, this, apk));
    }

    @Override
    public SelectableViewHolder createGroupViewHolder(ViewGroup parent) {
        return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_backup_apk_group, parent, false));
    }

    @Override
    public ApkViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return new ApkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_backup_apk, parent, false));
    }

    public static final class GroupViewHolder extends SelectableViewHolder {
        public final TextView titleView;
        public final TextView countView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            countView = itemView.findViewById(R.id.tv_count);
        }
    }

    public static final class ApkViewHolder extends ItemViewHolder {
        public final View contentView;
        public final TextView hintView;
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView versionView;
        public final TextView sizeView;

        public ApkViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.v_content);
            hintView = itemView.findViewById(R.id.tv_hint);
            iconView = itemView.findViewById(R.id.iv_app_icon);
            nameView = itemView.findViewById(R.id.tv_app_name);
            versionView = itemView.findViewById(R.id.tv_app_version);
            sizeView = itemView.findViewById(R.id.tv_apk_size);
        }
    }
}
