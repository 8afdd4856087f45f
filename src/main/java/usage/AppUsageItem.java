package usage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import appprocess.AppProcess;

/**
 * Foreground time of one app in the chosen period (ms).
 */
public final class AppUsageItem extends AppProcess {
    public long usageTime;

    public AppUsageItem(String packageName) {
        super(packageName);
    }

    public static final class AppUsageDiffCallback extends DiffUtil.ItemCallback<AppUsageItem> {
        @Override
        public boolean areItemsTheSame(@NonNull AppUsageItem oldItem, @NonNull AppUsageItem newItem) {
            return oldItem.packageName.equals(newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppUsageItem oldItem, @NonNull AppUsageItem newItem) {
            return oldItem.usageTime == newItem.usageTime && Objects.equals(oldItem.appName, newItem.appName);
        }
    }
}
