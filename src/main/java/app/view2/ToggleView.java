/*
 * Declares reset, clear-all and message calls, checked state, item selection and named option
 * toggles for a view exposing its Context.
 */
package app.view2;

import android.content.Context;

import mvpview.BaseView;

public interface ToggleView extends BaseView {
    void onReset();

    Context getContext();

    void clearAll();

    void showMessage(String message);

    void setChecked(boolean checked);

    void selectItem(String item);

    void setOption(String option, boolean enabled);
}
