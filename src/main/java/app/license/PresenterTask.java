/*
 * Runnable that calls refresh on its target. refresh runs whatever value kind holds, and the
 * target must be an IabSkuLoaderCallback, or the cast throws ClassCastException.
 */
package app.license;

import com.welvelix.license.ui.presenter.IabSkuLoaderCallback;

public final class PresenterTask implements Runnable
{
    public final int kind;

    public final BillingHelper.ProductListener target;

    public PresenterTask(BillingHelper.ProductListener callback, int confirm) {
        kind = confirm;
        target = callback;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            ((IabSkuLoaderCallback) this.target).refresh();
        } else {
            ((IabSkuLoaderCallback) this.target).refresh();
        }
    }
}
