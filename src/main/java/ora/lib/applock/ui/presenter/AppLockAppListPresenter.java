/*
 * Presenter for the main app lock list. onEnter sets the view's loading state from the stored
 * "lock_enabled" flag, starts a LockStateTask and registers for EventBus events; onExit
 * unregisters. LockEnabledEvent updates the view, and RemoveApplockEvent reloads the lock state.
 * Header items of type 1 enable the lock and type 2 opens the security question screen. refresh
 * and showItems start AppListTask and LockedAppsTask, and cancelTasks cancels the three task
 * fields.
 */
package ora.lib.applock.ui.presenter;

import app.view.DetailSelectionView;
import app.view.ItemListView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.media3.exoplayer.trackselection.o_2;

import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashSet;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

import task.AppListTask;
import task.LockStateTask;
import task.LockedAppsTask;

import applock.AppLockManager;

import common.TaskExecutor;

import event.LockEnabledEvent;

import model.RemoveApplockEvent;

import app.model.AppLockHeaderItem;

import mvp.BasePresenter;

public class AppLockAppListPresenter extends
        BasePresenter<ItemListView> implements
        DetailSelectionView {

    public LockStateTask lockStateTask;
    public AppListTask appListTask;
    public LockedAppsTask lockedAppsTask;
    /**
     * Receives the LockStateTask results from loadAppList.
     */
    public final o_2 lockListener =
            new o_2(this, 16);
    /**
     * Anonymous listener that overrides no methods; refresh attaches it to its AppListTask.
     */
    public final AppListTask.Listener appListCallback = new AppListTask.Listener() {};

    @Override
    public final void cancelTasks() {
        // Each task loses its listener and is cancelled, so no late result reaches this presenter.
        if (lockStateTask != null) {
            lockStateTask.listener = null;
            lockStateTask.cancel(true);
            lockStateTask = null;
        }
        if (appListTask != null) {
            appListTask.cancel(true);
            appListTask.listener = null;
            appListTask = null;
        }
        if (lockedAppsTask != null) {
            lockedAppsTask.cancel(true);
            lockedAppsTask.listener = null;
            lockedAppsTask = null;
        }
    }

    @Override
    public final void onEnter() {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        final Context context = view.getContext();
        SharedPreferences sharedPreferences =
                context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Example: with no preferences or no "lock_enabled" key, setLoading gets false.
        view.setLoading(sharedPreferences != null && sharedPreferences.getBoolean("lock_enabled", false));
        loadAppList();
        // EventBus throws if the same subscriber registers twice, so onEnter checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onExit() {
        EventBus.getDefault().unregister(this);
    }

    public final void loadAppList() {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        // Any earlier run is detached and cancelled, so only the newest LockStateTask reports.
        LockStateTask previousTask = lockStateTask;
        if (previousTask != null) {
            previousTask.listener = null;
            previousTask.cancel(true);
        }
        LockStateTask task = new LockStateTask(view.getContext());
        lockStateTask = task;
        task.listener = lockListener;
        TaskExecutor.execute(task, new Void[0]);
    }

    @Override
    public final void showDetail(AppLockHeaderItem item) {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        if (item != null) {
            // Type 1 enables and persists the lock. Type 2 opens SecurityQuestionActivity without
            // the init extra, so its Skip stays as the layout sets it. Other types do nothing.
            switch (item.type) {
                case 1: {
                    AppLockManager.getInstance(context).setLockEnabled(true);
                    AppLockManager.getInstance(context).save();
                    break;
                }
                case 2: {
                    startActivityLogged(context, new Intent(context, SecurityQuestionActivity.class));
                    break;
                }
            }
        }
        // Runs for every call, including a null item or an unhandled type.
        view.showDetail(null);
    }

    @Override
    public final void refresh() {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        appListTask = new AppListTask(view.getContext());
        appListTask.listener = appListCallback;
        TaskExecutor.execute(appListTask, new Void[0]);
    }


    @Override
    public final void showItems(HashSet items) {
        ItemListView view = this.view;
        if (view == null) {
            return;
        }
        LockedAppsTask task = new LockedAppsTask(view.getContext(), items);
        lockedAppsTask = task;
        TaskExecutor.execute(task, new Void[0]);
    }

    @Subscribe
    public void onLockEnabledChangedEvent(LockEnabledEvent event) {
        ItemListView view =
                (ItemListView) this.view;
        if (view == null) {
            return;
        } else {
            boolean enabled = event.enabled;
            // Example: true calls setLoading(true) and then showDetail(null); false only calls
            // setLoading(false).
            view.setLoading(enabled);
            if (enabled) {
                view.showDetail(null);
            }
        }
    }

    @Subscribe
    public void onRemoveApplockEvent(RemoveApplockEvent event) {
        ItemListView view =
                (ItemListView) this.view;
        if (view == null) {
            return;
        } else {
            // Reruns the lock-state load, which replaces any task still in flight.
            loadAppList();

        }
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
