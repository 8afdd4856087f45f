/*
 * View contract that shows a message and supplies its Context.
 */
package app.view;

import android.content.Context;

import mvpview.BaseView;

public interface ContextView extends BaseView {

    void showMessage();

    Context getContext();
}
