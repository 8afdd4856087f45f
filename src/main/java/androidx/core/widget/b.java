package androidx.core.widget;

import main.ui.LandingInterstitialTimer;

/**
 * Shared Runnable; {@code mode} selects the action run with the target.
 */
public final class b implements Runnable {
    public final Object target;
    public final int mode;

    public b(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                // The network came back: resume ad loading, as on a return to the foreground.
                com.velvotra.core.AdsManager manager = ((com.velvotra.core.NetworkStateCallback) target).adsManager;
                manager.networkState.available = true;
                if (manager.initialized && ads.ActivityHolder.getInstance().currentActivity != null) {
                    com.velvotra.core.AdsManager.resumeLoadAds(manager);
                }
                return;
            }
            case 27: {
                // Junk cleaning finished: the dot progress runs on to 100, and its end listener
                // lays the mask over the view.
                ora.lib.mireria.ui.view.JunkCleaningView cleaningView = (ora.lib.mireria.ui.view.JunkCleaningView) target;
                ora.lib.mireria.ui.view.DotProgress dotProgress = cleaningView.dotProgress;
                android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(dotProgress.progress, 100);
                animator.setDuration(1000L);
                animator.addUpdateListener(animation -> {
                    dotProgress.progress = (int) animation.getAnimatedValue();
                    dotProgress.invalidate();
                });
                animator.addListener(new ora.lib.mireria.ui.view.DotProgressEndListener(dotProgress));
                dotProgress.animator = animator;
                animator.start();
                return;
            }
            case 28:
                // The landing interstitial did not load in time: go on without it.
                ((LandingInterstitialTimer) target).activity.afterAppOpenAd();
                return;
            case 19: {
                // Antivirus deep scan: the file scan starts.
                antivirus.VirusScanner scanner = (antivirus.VirusScanner) target;
                if (scanner.listener != null) {
                    app.scan.view.ThreatScanView view = ((ora.lib.antivirus.ui.presenter.AntivirusMainPresenter.ScanCallbackHolder) scanner.listener).presenter.view;
                    if (view != null) {
                        view.showEmptyView();
                    }
                }
                return;
            }
            case 20: {
                // Antivirus file scan: the virus scan server sent an unreadable answer (developer toast).
                antivirus.VirusScanner scanner = ((antivirus.VirusScanner.QuietScanCallback) target).scanner;
                android.widget.Toast.makeText(scanner.context, "Virus scan server answer corrupted", android.widget.Toast.LENGTH_SHORT).show();
                return;
            }
            case 21: {
                // Realtime detection: the detected app goes to the antivirus ignore list (worker thread).
                ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity activity = (ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity) target;
                android.content.ContentValues values = new android.content.ContentValues();
                values.put("package_name", activity.scanResult.packageName);
                values.put("timestamp", System.currentTimeMillis());
                app.antivirus.db.AntivirusDatabase.getInstance(activity).getWritableDatabase()
                        .insertWithOnConflict("antivirus_ignore_app", null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
                return;
            }
            default:
                break;
        }
    }
}
