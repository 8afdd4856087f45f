/*
 * Makes sure the shared AppInstance exists before the superclass onCreate runs the rest of the
 * activity setup.
 */
package app.base.ui2;

import android.os.Bundle;

import apptask.AppInstance;

import presenter.BasePresenter2;

import base.BaseSecureActivity;

public abstract class BasePresenterActivity<P extends BasePresenter2> extends BaseSecureActivity<P> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AppInstance.instance == null) {
            // Rechecked under the class lock so two threads that both saw null do not each create
            // an instance.
            synchronized (AppInstance.class) {
                if (AppInstance.instance == null) {
                    AppInstance.instance = new AppInstance();
                }
            }
        }
        super.onCreate(savedInstanceState);
    }
}
