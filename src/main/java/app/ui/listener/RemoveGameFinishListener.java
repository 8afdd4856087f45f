/*
 * Click listener that closes the remove-game screen by finishing the activity it holds. Nothing
 * else happens on click.
 */
package app.ui.listener;

import android.view.View;

import ora.lib.selmemex.ui.activity.RemoveGameActivity;

/**
 * 关闭移除游戏页面的点击监听器
 */
public final class RemoveGameFinishListener implements View.OnClickListener {

    public final RemoveGameActivity activity;

    public RemoveGameFinishListener(RemoveGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
