package ora.lib.videocompress.ui.activity;

import com.google.android.material.navigation.NavigationView;

import helper.BreakInAlertHelper;
import ora.lib.main.ui.view.TaskCompleteAnimView;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import toolbar.ui.ToolbarView;

import phone.master.ui.view.CleanFeaturesGridView;

/**
 * One adapter for several callback types. The type of target depends on which callback fires.
 */
public final class ActionCallbackAdapter implements
        TaskCompleteAnimView.OnTaskCompleteListener,
        BreakInAlertHelper.Callback,
        NavigationView.a_2,
        CleanFeaturesGridView.FeatureListener {
    public final Object target;

    public ActionCallbackAdapter(Object target) {
        this.target = target;
    }

    /**
     * Expects target to be a Runnable.
     */
    @Override
    public void onTaskCompleteAnimation(TaskCompleteAnimView view) {
        ((Runnable) target).run();
    }

    /**
     * Expects a WifiSecurityMainPresenter. Its view is null when no view is attached, so the call
     * is skipped.
     */
    @Override
    public void onCheckedChanged(boolean checked) {
        ToolbarView toolbarViewView = (ToolbarView) ((WifiSecurityMainPresenter) target).view;
        if (toolbarViewView != null) {
            toolbarViewView.setLoading(checked);
        }
    }
}
