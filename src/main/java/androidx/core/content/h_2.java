package androidx.core.content;

import androidx.core.util.Predicate;

import app.notification.reminder.Reminder;

/**
 * Shared filter (project code), by mode: 2 keeps the reminders that should be shown now.
 */
public final class h_2 implements Predicate<Object> {
    public final int mode;

    public h_2(int mode) {
        this.mode = mode;
    }

    @Override
    public boolean test(Object item) {
        switch (mode) {
            case 2:
                return ((Reminder) item).shouldRemind();
            default:
                throw new IllegalStateException("Unknown filter mode: " + mode);
        }
    }
}
