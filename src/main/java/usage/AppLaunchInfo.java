package usage;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import appprocess.AppProcess;

/**
 * Launches of one app in the chosen period: how often it came to the foreground and how often it
 * started work in the background. The stop button's state is worked out once and cached here.
 */
public final class AppLaunchInfo extends AppProcess {
    public int foregroundCount;
    public int backgroundCount;
    public boolean stoppable;
    public boolean stoppableChecked;

    public AppLaunchInfo(String packageName) {
        super(packageName);
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<AppLaunchInfo> {
        @Override
        public boolean areItemsTheSame(@NonNull AppLaunchInfo oldItem, @NonNull AppLaunchInfo newItem) {
            return oldItem.packageName.equals(newItem.packageName);
        }

        @Override
        public boolean areContentsTheSame(@NonNull AppLaunchInfo oldItem, @NonNull AppLaunchInfo newItem) {
            return oldItem.foregroundCount == newItem.foregroundCount && oldItem.backgroundCount == newItem.backgroundCount
                    && Objects.equals(oldItem.appName, newItem.appName);
        }
    }
}
