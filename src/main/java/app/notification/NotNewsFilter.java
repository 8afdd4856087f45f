/*
 * Predicate that passes every Reminder except NewsReminder instances; ReminderManager uses it to
 * pick a non-news fallback reminder.
 */
package app.notification;

import app.notification.reminder.NewsReminder;
import app.notification.reminder.Reminder;

import java.util.function.Predicate;

public final class NotNewsFilter implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // A null element passes, while a non-null element that is not a Reminder throws
        // ClassCastException.
        return !(((Reminder) obj) instanceof NewsReminder);
    }
}
