/*
 * View contract that supplies a Context and shows an app list built from a usage result.
 */
package app.ui.context;

import android.content.Context;

import usagemodel.UsageResult;

import mvpview.BaseView;

public interface ContextAwareView extends BaseView {
    Context getContext();

    void showAppList(UsageResult result);
}
