package app.view;

import app.mvp.presenter.BasePresenter2;

import java.util.HashMap;

/**
 * Receives an untyped HashMap, plus progress given as an index, a completed size and a package
 * name.
 */
public interface MapView extends BasePresenter2 {

    void showMap(HashMap map);

    void showProgress(int index, long completeSize, String pkg);

    void onStop();

    void onStart();
}
