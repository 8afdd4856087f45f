/*
 * Presenter for a photo preview screen. onBind fetches the shared TaskRunner, and each item action
 * is handed to a PreviewActionTask on a new thread. mainHandler posts to the main looper.
 */
package ora.lib.jalrivia.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import appcore.AppContextHolder;

import java.util.ArrayList;

import async.TaskRunner;

import app.elvifen.callback.ItemActionCallback;
import app.elvifen.callback.GroupActionCallback;

import photomodel.ImageItem;

import mvp.BasePresenter;

import previewtask.PreviewActionTask;

public class JalriViaPreviewPresenter extends BasePresenter<GroupActionCallback> implements ItemActionCallback {
    public final Handler mainHandler;
    public TaskRunner model;

    public JalriViaPreviewPresenter() {
        new ArrayList<>();
        new ArrayList<>();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onBind(GroupActionCallback view) {
        model = TaskRunner.getInstance(AppContextHolder.application);
    }

    @Override
    public final void onItemAction(ImageItem imageItem, int i, boolean z) {
        GroupActionCallback groupActionCallback = (GroupActionCallback) view;
        if (groupActionCallback == null) {
            return;
        }
        // A fresh thread starts for each action and nothing is queued, so actions can overlap.
        // With no view attached, the action is dropped.
        new Thread(new PreviewActionTask(this, imageItem, i, z)).start();
    }
}
