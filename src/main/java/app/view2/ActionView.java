/*
 * Declares what such a view must handle: delay, duration, interval and enabled settings, delayed
 * showing and hiding, title and message text, and update, reset, cancel and dismiss calls.
 */
package app.view2;

import android.content.Context;

import mvpview.BaseView;

public interface ActionView extends BaseView {
    void update();

    void reset();

    void onCancel();

    void onDismiss();

    Context getContext();

    void setDelay(long delay);

    void setDuration(long duration);

    void setEnabled(boolean enabled);

    void setInterval(long interval);

    void hideAll();

    void showAfterDelay(long delay);

    void setTitleAndMessage(String title, String message);
}
