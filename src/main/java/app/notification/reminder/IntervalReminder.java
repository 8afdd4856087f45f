/*
 * Adds time throttling to reminders: each type posts only when switched on, once the install is
 * old enough, and when more than the configured interval has passed since its own last reminder.
 * Subclasses supply where their last remind time is read and written, and sendNotification records
 * the time only after a successful post. Subclasses layer extra checks on shouldRemind by calling
 * this version first.
 */
package app.notification.reminder;

import android.content.Context;

import util.IoUtils;
import config.RemoteConfig;

public abstract class IntervalReminder extends NotificationReminder {

    public IntervalReminder(final Context context) {
        super(context, true);
    }

    public long getRemindInterval() {
        // Defaults to 86400000 ms, one day, when the remote value is not set.
        return RemoteConfig.getInstance().getLong(86400000L, "NotificationRemindIntervalOfEachType");
    }

    @Override
    public boolean shouldRemind() {
        if (!isEnabled()) {
            return false;
        }
        // 新用户不能提醒。
        final long timeInstalled = System.currentTimeMillis() - IoUtils.getFirstInstallTime(this.context);
        final long minRemindTimeSinceInstall = RemoteConfig.getInstance().getLong(FIVE_MINUTE_MILLS,
                "FirstNotifyIntervalSinceInstall");
        if (timeInstalled < minRemindTimeSinceInstall) {
            return false;
        }
        final long remindInterval = getRemindInterval();
        if (remindInterval <= 0) {
            // A zero or negative configured interval turns every interval-based reminder off.
            return false;
        }
        final long now = System.currentTimeMillis();
        final long lastRemindTime = getLastRemindTime();
        // 当前时间早于上次提醒时间时也提醒。
        if (now < lastRemindTime) {
            // Guards against a clock set back: a stored time ahead of now would otherwise block
            // reminders until the clock catches up.
            return true;
        }

        // Example: with a one-day interval and a last reminder 25 hours ago, 90000000 > 86400000,
        // so true; at 23 hours it is false. An unset time of 0 is always overdue.
        return now - lastRemindTime > remindInterval;
    }

    // 只有 sendNotification 会通知成功之后，才需要保存提醒时间。
    @Override
    public final boolean sendNotification() {
        final boolean succeed = super.sendNotification();
        if (succeed) {
            saveRemindTime(System.currentTimeMillis());
        }
        return succeed;
    }

    public abstract long getLastRemindTime();

    public abstract void saveRemindTime(final long remindTime);
}
