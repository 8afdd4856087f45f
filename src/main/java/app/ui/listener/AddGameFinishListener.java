/*
 * Click listener that closes the add-game screen by finishing the activity it was built with.
 */
package app.ui.listener;

import android.view.View;

import ora.lib.selmemex.ui.activity.AddGameActivity;

/**
 * 关闭添加游戏页面的点击监听器
 */
public final class AddGameFinishListener implements View.OnClickListener {

    /**
     * Held for the listener's whole lifetime, so the activity stays referenced while the listener
     * is attached.
     */
    public final AddGameActivity activity;

    public AddGameFinishListener(AddGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
