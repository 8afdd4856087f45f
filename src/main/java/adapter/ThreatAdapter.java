package adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.scan.view.ThreatListView;
import app.util.ui.ActionPopup;

import ora.lib.antivirus.model.AppVirusRiskThreatData;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;
import ora.lib.antivirus.model.VirusRiskThreatData;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.antivirus.ui.activity.ThreatActionHandler;
import ora.lib.antivirus.ui.activity.ThreatIgnoreHandler;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * The antivirus result list: a header row per visible group, then the group's threat rows. Each
 * risk row carries the action that resolves it: enable realtime protection, clear the
 * clipboard, uninstall an infected app (its menu can ignore it once or add it to the ignore list),
 * or delete an infected file (after the listener's confirmation).
 */
public final class ThreatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 1;
    private static final int VIEW_TYPE_THREAT = 2;

    public interface Listener {
        void onClickThreat(ThreatData threatData);
    }

    public final Context context;
    public Listener listener;
    public List<ThreatGroup> allGroups = new ArrayList<>();
    public List<ThreatGroup> visibleGroups = new ArrayList<>();

    public ThreatAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces every group; null clears the list.
     */
    public void setGroups(List<ThreatGroup> groups) {
        allGroups = groups == null ? new ArrayList<>() : groups;
        visibleGroups = new ArrayList<>();
        for (ThreatGroup group : allGroups) {
            if (group.getCount() > 0) {
                visibleGroups.add(group);
            }
        }
    }

    public void updateGroups(List<ThreatGroup> groups) {
        visibleGroups = groups == null ? new ArrayList<>() : groups;
    }

    public static boolean isSameThreat(ThreatData a, ThreatData b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.type == b.type && Objects.equals(a.target, b.target) && Objects.equals(a.title, b.title);
    }

    /**
     * Returns the group at the position (for a header) or the threat (for a row).
     */
    private Object getItemAt(int position) {
        int index = position;
        for (ThreatGroup group : visibleGroups) {
            if (index == 0) {
                return group;
            }
            index--;
            if (index < group.getCount()) {
                return group.threats.get(index);
            }
            index -= group.getCount();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ThreatGroup group : visibleGroups) {
            count += 1 + group.getCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItemAt(position) instanceof ThreatGroup ? VIEW_TYPE_HEADER : VIEW_TYPE_THREAT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_HEADER) {
            return new HeaderViewHolder(parent.getContext());
        }
        return new ThreatViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = getItemAt(position);
        if (holder instanceof HeaderViewHolder) {
            ThreatGroup group = (ThreatGroup) item;
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.iconView.setImageResource(group.iconRes);
            headerHolder.titleView.setText(group.title + " (" + group.getCount() + ")");
            return;
        }
        ThreatViewHolder threatHolder = (ThreatViewHolder) holder;
        bindThreat(threatHolder, (ThreatData) item);
    }

    private void bindThreat(ThreatViewHolder holder, ThreatData threat) {
        holder.titleView.setText(threat.title);
        holder.descView.setText(threat.description);
        holder.moreView.setVisibility(View.GONE);
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.actionButton.setOnClickListener(null);
        holder.moreView.setOnClickListener(null);

        if (threat instanceof AppVirusRiskThreatData) {
            AppVirusRiskThreatData appThreat = (AppVirusRiskThreatData) threat;
            PackageManager packageManager = context.getPackageManager();
            Drawable icon = null;
            String label = appThreat.packageName;
            try {
                icon = packageManager.getApplicationIcon(appThreat.packageName);
                CharSequence appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(appThreat.packageName, 0));
                if (!TextUtils.isEmpty(appLabel)) {
                    label = appLabel.toString();
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The app is already gone; its package name stands in for the label.
            }
            if (icon != null) {
                holder.iconView.setImageDrawable(icon);
            } else {
                holder.iconView.setImageResource(R.drawable.ic_vector_result_risk);
            }
            holder.descView.setText(context.getString(threat.type == 3 ? R.string.text_malware_app_details
                    : R.string.text_virus_app_details, label) + "\n" + threat.title);
            holder.actionButton.setText(R.string.uninstall);
            holder.actionButton.setOnClickListener(v -> presenter().showRiskFound(appThreat));
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setOnClickListener(v -> {
                ActionPopup popup = new ActionPopup((AntivirusMainActivity) context, v);
                List<ActionPopup.ActionItem> items = new ArrayList<>();
                items.add(new ActionPopup.ActionItem(1, context.getString(R.string.text_ignore_once)));
                items.add(new ActionPopup.ActionItem(2, context.getString(R.string.text_add_to_ignore_list)));
                popup.items = items;
                popup.listener = new ThreatActionHandler(new AntivirusMainActivity.ThreatAdapterListener((AntivirusMainActivity) context), appThreat);
                popup.show();
            });
            return;
        }

        holder.iconView.setImageResource(threat.iconRes);
        if (threat instanceof VirusRiskThreatData) {
            holder.descView.setText(threat.target + "\n" + threat.description);
            holder.actionButton.setText(R.string.delete);
            holder.actionButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickThreat(threat);
                }
            });
            holder.moreView.setVisibility(View.VISIBLE);
            holder.moreView.setOnClickListener(v -> {
                ActionPopup popup = new ActionPopup((AntivirusMainActivity) context, v);
                List<ActionPopup.ActionItem> items = new ArrayList<>();
                items.add(new ActionPopup.ActionItem(1, context.getString(R.string.text_ignore_once)));
                popup.items = items;
                popup.listener = new ThreatIgnoreHandler(new AntivirusMainActivity.ThreatAdapterListener((AntivirusMainActivity) context), (RiskThreatData) threat);
                popup.show();
            });
        } else if (threat instanceof RiskThreatData && threat.type == 0) {
            // Realtime protection is off: turning it on resolves the risk.
            holder.actionButton.setText(R.string.enable);
            holder.actionButton.setOnClickListener(v -> presenter().showRiskRemoved((RiskThreatData) threat));
        } else if (threat instanceof RiskThreatData && threat.type == 1) {
            // The clipboard holds text: clearing it resolves the risk.
            holder.actionButton.setText(R.string.clean);
            holder.actionButton.setOnClickListener(v -> presenter().showRiskIgnored((RiskThreatData) threat));
        } else {
            holder.actionButton.setVisibility(View.GONE);
        }
    }

    private ThreatListView presenter() {
        return (ThreatListView) ((AntivirusMainActivity) context).getPresenter();
    }

    static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;

        HeaderViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dpToPx(12.0f);
            layout.setPadding(padding, padding, padding, padding / 2);
            iconView = new ImageView(context);
            int size = DensityUtils.dpToPx(20.0f);
            layout.addView(iconView, new LinearLayout.LayoutParams(size, size));
            titleView = new TextView(context);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_title));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            params.setMarginStart(DensityUtils.dpToPx(8.0f));
            layout.addView(titleView, params);
        }
    }

    static final class ThreatViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconView;
        final TextView titleView;
        final TextView descView;
        final Button actionButton;
        final ImageView moreView;

        ThreatViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dpToPx(12.0f);
            layout.setPadding(padding, padding / 2, padding / 2, padding / 2);
            iconView = new ImageView(context);
            int size = DensityUtils.dpToPx(36.0f);
            layout.addView(iconView, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            titleView = new TextView(context);
            titleView.setTextColor(ContextCompat.getColor(context, R.color.text_main));
            descView = new TextView(context);
            descView.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
            texts.addView(titleView);
            texts.addView(descView);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            textParams.setMarginStart(DensityUtils.dpToPx(10.0f));
            layout.addView(texts, textParams);
            actionButton = new Button(context);
            layout.addView(actionButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            moreView = new ImageView(context);
            moreView.setImageResource(R.drawable.ic_vector_tab_more_normal);
            int moreSize = DensityUtils.dpToPx(32.0f);
            layout.addView(moreView, new LinearLayout.LayoutParams(moreSize, moreSize));
        }
    }
}
