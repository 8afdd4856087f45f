/*
 * Runs one deferred action picked by the integer type set at construction, applying it to the two
 * untyped objects it carries. Each branch casts first and second to the types that branch needs,
 * so a caller must pair each type with matching objects or run throws ClassCastException.
 */
package async;

import androidx.core.util.Consumer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

import toolbar.ui.RecordView;
import toolbar.ui.ToolbarView;

import wifirisk.RiskItem;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DispatchRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (type) {
            case 1: {
                CompressPreviewActivity activity = (CompressPreviewActivity) first;
                ExecutorService service = (ExecutorService) second;
                // shutdown lets tasks already submitted finish but refuses new ones; the preview
                // then shows the video at index 0.
                service.shutdown();
                activity.showVideoAt(0);
                return;
            }
            // The consumer gets a new ArrayList copy, so later changes to the source list do not
            // reach it.
            case 0:
                ((Consumer) first).accept(new ArrayList((List) second));
                return;
            case 2: {
                // A null referent means the activity has already been collected, and the runnable
                // is then skipped.
                Reference reference = (WeakReference) first;
                Runnable runnable = (Runnable) second;
                // Only run while the activity is still alive
                if (reference.get() != null && !((WifiSecurityMainActivity) reference.get()).isFinishing()) {
                    runnable.run();
                }
                return;
            }
            case 3: {
                WifiSecurityMainActivity activity = (WifiSecurityMainActivity) first;
                RiskItem item = (RiskItem) second;
                // The last flag is true only when the item state is 0.
                WifiSecurityMainActivity.updateStateIcon(activity.netAccessStateIcon, false, item.state == 0);
                return;
            }
            case 4: {
                ToolbarView view = (ToolbarView) ((WifiSecurityMainPresenter) first).view;
                // The presenter's view is null when no view is attached, and the item is then
                // dropped.
                if (view != null) {
                    view.showItem((RiskItem) second);
                }
                return;
            }
            default: {
                // Any type other than 0 to 4, negative ones included, lands here and adds the
                // records to the attached whitelist view.
                RecordView view = (RecordView) ((WifiSecurityWhiteListPresenter) first).view;
                if (view != null) {
                    view.addRecords((List) second);
                }
                return;
            }
        }
    }
}
