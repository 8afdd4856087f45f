/*
 * Handles an accepted value according to kind. Kind 0 treats the target as the scan callback and
 * the value as a scanned PackageKey: it logs it, adds its size to progress and reports it. Any
 * other kind treats the target as a ScreenshotViewerDialog and the value as its list adapter, and
 * refreshes the position text in the title bar.
 */
package junk.scan;

import androidx.core.util.Consumer;

import com.welvelix.common.ui.view.TitleBar;

import tasks.ScanCallback;
import app.scan.model.PackageKey;
import app.ui.dialog.ScreenshotViewerDialog;

import logging.Logger2;

import junkscan.CacheJunkScanner;

import screenshotcontract.ScreenshotListAdapter;

public final class ScanResultConsumer implements Consumer<Object> {
    /**
     * Selects the branch in accept. Both the target and the incoming value are cast to the types
     * that branch expects, so a mismatched pair throws ClassCastException.
     */
    public final int kind;

    public final Object target;

    public ScanResultConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                JunkScanner2.ScanMarker callback = (JunkScanner2.ScanMarker) target;
                PackageKey pkg = (PackageKey) value;
                Logger2 logger = CacheJunkScanner.LOG;
                StringBuilder sb = new StringBuilder();
                sb.append("package scanned : ");
                sb.append(pkg.packageName);
                sb.append(" - ");
                sb.append(pkg.totalSize.get());
                logger.info(sb.toString());
                ScanCallback scanCallback = (ScanCallback) callback;
                // Progress is added before the result is reported, the same order the other
                // scanners use.
                scanCallback.addProgress(pkg.totalSize.get());
                scanCallback.addResult(pkg);
                return;
            default:
                ScreenshotViewerDialog screenshotViewerDialog = (ScreenshotViewerDialog) target;
                ScreenshotListAdapter screenshotListAdapter = (ScreenshotListAdapter) value;
                TitleBar.a_2 configure = screenshotViewerDialog.titleBar.getConfigure();
                StringBuilder sb2 = new StringBuilder();
                // The pager index starts at zero, so pager index 1 with five screenshots shows
                // "2/5".
                sb2.append(screenshotViewerDialog.viewPager.getCurrentItem() + 1);
                sb2.append("/");
                sb2.append(screenshotListAdapter.getItems().size());
                configure.f(sb2.toString());
                configure.a();
                return;
        }
    }
}
