/*
 * Runs when the boost animation ends and launches the selected game through its explicit package
 * and activity. If no game is set, the screen simply closes. If launching throws, the game is
 * passed alone to a background RemoveGamesTask, which is stored on the activity, and the failure
 * is logged. The static helper writes a fixed log line and then starts the activity, skipping a
 * null intent.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

import common.AsyncTaskRunner;

import java.util.ArrayList;
import java.util.List;

import app.selmemex.task.RemoveGamesTask;

import ora.lib.selmemex.model.GameApp;
import ora.lib.selmemex.ui.activity.SelmeMexAnimActivity;

/**
 * 游戏启动动画监听器 - 动画结束后启动游戏
 */
public final class GameLaunchAnimListener extends AnimatorListenerAdapter {

    public final SelmeMexAnimActivity activity;

    public GameLaunchAnimListener(SelmeMexAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Skipped entirely when the activity is already closing, so no game starts after the user
        // has left.
        if (!activity.isFinishing()) {

            activity.stopAnimation();
            GameApp gameApp = activity.gameApp;
            if (gameApp == null) {
                activity.finish();
            } else {
                // 启动游戏
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(gameApp.packageName, gameApp.activityName));
                // NEW_TASK lets the game start in its own task instead of on this screen's back
                // stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    startActivityWithSafeDk(activity, intent);
                    // Both fields are set only after a successful start. The start time records
                    // when the game was opened.
                    activity.boostFinished = true;
                    activity.startTime = System.currentTimeMillis();
                } catch (Exception e) {
                    // startActivity throws, for example ActivityNotFoundException, when the
                    // component is missing. The game is then wrapped in a one-item list for
                    // removal.
                    List<GameApp> manualPlusApps = new ArrayList<>();
                    manualPlusApps.add(gameApp);

                    RemoveGamesTask manualPlusTask = new RemoveGamesTask(activity, manualPlusApps);
                    // Replaces any earlier task reference held by the activity.
                    activity.task = manualPlusTask;
                    manualPlusTask.listener = new androidx.core.view.inputmethod.a_2(gameApp, 22);
                    AsyncTaskRunner.execute(manualPlusTask, new Void[0]);
                    SelmeMexAnimActivity.logger.d("Failed to open game, e: ", e);
                }
            }
        }
    }

    public static void startActivityWithSafeDk(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // The log line is written even when the intent is null. Only the start is skipped.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
