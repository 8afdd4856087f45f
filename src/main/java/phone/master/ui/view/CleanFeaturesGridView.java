/*
 * A home-screen grid of six feature tiles in two rows of three, each tile inflated from one item
 * layout and indexed by its string tag in featureViews. Each tile carries a FeatureViewHolder as
 * its view tag, which setRedDotVisible uses to toggle that tile's red dot. All tiles share one
 * touch listener and one click listener. The click listener locks out further clicks and runs the
 * tile's action after the icon resize duration.
 */
package phone.master.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.HashMap;

import ora.lib.videocompress.ui.activity.RunnableTask;

import phone.master.clean.battery.antivirus.ora.R;

import ui.touch.FeatureTouchListener;

import utils.DensityUtils;

public class CleanFeaturesGridView extends LinearLayout {
    public static final int DEFAULT_FLAGS = 0;
    /**
     * Set by the first tile click and checked by every later one; while it is true, clicks are
     * ignored.
     */
    public boolean clickLocked = false;

    /**
     * Stored as each tile's view tag so a tile view can be mapped back to its key, its red dot and
     * its usage badge.
     */
    public static final class FeatureViewHolder {
        public String featureKey;
        public View redDot;
        public View networkUsageView; // 流量信息或电池充电状态, 根据 Feature Key 设置
    }

    public interface FeatureListener {
        
    }

    /**
     * Keyed by feature tag and sized for the six tiles the constructor adds. A repeated tag would
     * replace the earlier view here, while both views stay in the layout.
     */
    public final HashMap<String, View> featureViews = new HashMap<>(6);

    public FeatureListener listener;

    public final FeatureTouchListener touchListener = new FeatureTouchListener(this, 1);

    public CleanFeaturesGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.view_home_features, this, true);
        LinearLayout topLineLayout = root.findViewById(R.id.line1);
        LinearLayout bottomLineLayout = root.findViewById(R.id.line2);

        // Only the first tile of each row is passed first = true, so it alone has no start margin;
        // the others get 8 dp.
        addFeatureItem(inflater, topLineLayout, "similar_photos", R.drawable.ic_vector_similar_photos,
                context.getString(R.string.title_similar_photos), true);
        addFeatureItem(inflater, topLineLayout, "big_files", R.drawable.ic_vector_big_files,
                context.getString(R.string.title_big_files), false);
        addFeatureItem(inflater, topLineLayout, "antivirus", R.drawable.ic_vector_antivirus,
                context.getString(R.string.title_antivirus), false);

        addFeatureItem(inflater, bottomLineLayout, "recent_apps", R.drawable.ic_vector_recent_apps,
                context.getString(R.string.title_recent_apps), true);
        addFeatureItem(inflater, bottomLineLayout, "empty_folder_cleaner", R.drawable.ic_vector_empty_folders,
                context.getString(R.string.title_empty_folder_cleaner), false);
        addFeatureItem(inflater, bottomLineLayout, "screenshot_clean", R.drawable.ic_vector_screenshot_cleaner,
                context.getString(R.string.title_screenshot_clean), false);
    }

    public final void addFeatureItem(LayoutInflater inflater, LinearLayout lineLayout, String tag, @DrawableRes int icon, String name, boolean first) {
        // Inflating with the row as parent but without attaching yields LinearLayout.LayoutParams,
        // which can be cast and edited before addView.
        View itemView = inflater.inflate(R.layout.view_clean_feature_item, lineLayout, false);
        if (!first) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            params.setMarginStart(DensityUtils.dpToPx(8));
        }
        ImageView imageView = itemView.findViewById(R.id.iv_icon);
        TextView textView = itemView.findViewById(R.id.tv_feature_name);
        View redDot = itemView.findViewById(R.id.v_red_dot);
        View usageView = itemView.findViewById(R.id.rl_network_usage);
        TextView usageTextView = itemView.findViewById(R.id.tv_network_usage);
        ImageView usageIconView = itemView.findViewById(R.id.iv_network_usage);
        imageView.setImageResource(icon);

        // Every tile starts with its red dot hidden until setRedDotVisible shows it.
        redDot.setVisibility(GONE);

        if (tag == "network_traffic") {
            usageView.setVisibility(VISIBLE);
        } else if (tag == "battery_info") {
            usageIconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_vector_battery_charging_small));
            usageView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_home_battery_info));
            usageView.setVisibility(VISIBLE);
        } else {
            usageView.setVisibility(GONE);
        }

        textView.setText(name);
        lineLayout.addView(itemView);
        itemView.setOnTouchListener(touchListener);
        itemView.setOnClickListener(clickListener);
        FeatureViewHolder holder = new FeatureViewHolder();
        holder.featureKey = tag;
        holder.redDot = redDot;
        holder.networkUsageView = usageView;
        itemView.setTag(holder);
        // Registering last means featureViews only holds fully set-up tiles whose holder is
        // already in place.
        featureViews.put(tag, itemView);
    }

    /**
     * The grid's click listener; the delayed click action reads the grid from it.
     */
    public abstract static class ItemClickListener implements View.OnClickListener {
        public final CleanFeaturesGridView grid;

        public ItemClickListener(CleanFeaturesGridView grid) {
            this.grid = grid;
        }
    }

    public final View.OnClickListener clickListener = new ItemClickListener(this) {
        @Override
        public final void onClick(View view) {
            // Example: two quick taps on different tiles run only the first tile's action, because
            // the second tap finds clickLocked already true.
            if (clickLocked) {
                return;
            }
            clickLocked = true;
            Resources res = view.getResources();
            // The delay comes from the duration_resize_feature_icon_bigger integer resource. The
            // task receives this listener and the tapped view, and the listener exposes the grid
            // through its grid field.
            view.postDelayed(new RunnableTask(3, this, view), (long) res.getInteger(R.integer.duration_resize_feature_icon_bigger));
        }
    };

    public final void setRedDotVisible(String tag, boolean show) {
        // An unknown tag does nothing in either branch; for a known tag, the holder is read back
        // from the view tag set in addFeatureItem.
        if (show) {
            View view = featureViews.get(tag);
            if (view != null) {
                FeatureViewHolder holder = (FeatureViewHolder) view.getTag();
                holder.redDot.setVisibility(View.VISIBLE);
            }
        } else {
            View view = featureViews.get(tag);
            if (view != null) {
                FeatureViewHolder holder = (FeatureViewHolder) view.getTag();
                holder.redDot.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(FeatureListener featureListener) {
        listener = featureListener;
    }
}
