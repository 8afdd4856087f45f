/*
 * Screen that shows loading and then a list of apps the user can pick from.
 */
package selmemex.view;

import android.content.Context;

import java.util.ArrayList;

import mvpview.BaseView;

public interface GameAppPickerView extends BaseView {
    Context getContext();
    void showLoading();
    void showPickableApps(ArrayList arrayList);
}
