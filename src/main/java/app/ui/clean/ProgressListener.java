/*
 * Listener that is told the new size for a numeric type code.
 */
package app.ui.clean;

import presenter.BasePresenter2;

public interface ProgressListener extends BasePresenter2 {

    void onSizeChanged(int type, long size);
}
