/*
 * Turns process-wide lifecycle events into foreground and background callbacks for registered
 * AppStateListener objects. The single instance registers itself with ProcessLifecycleOwner when
 * first created, so its onPause and onResume follow the whole app rather than one activity. Each
 * event is passed to every listener in list order. isAppInForeground answers the same question on
 * demand from the process memory state.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.ActivityManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Iterator;

public class AdsAppStateController implements DefaultLifecycleObserver {
    public static final Logger2 LOG = new Logger2("AdsAppStateController");
    @SuppressLint("StaticFieldLeak")
    public static volatile AdsAppStateController instance;
    /**
     * Iterated directly during dispatch, so a listener that adds or removes entries from inside
     * its callback makes the iterator throw ConcurrentModificationException.
     */
    public final ArrayList<AppStateListener> listeners;

    public interface AppStateListener {
        void onEnterBackground();

        void onEnterForeground();
    }

    private AdsAppStateController() {
        this.listeners = new ArrayList();
        // Lifecycle observers must be added on the main thread, so the first getInstance call has
        // to happen there.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public static boolean isAppInForeground() {
        ActivityManager.RunningAppProcessInfo runningProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(runningProcessInfo);
        int i = runningProcessInfo.importance;
        // 100 and 200 are the IMPORTANCE_FOREGROUND and IMPORTANCE_VISIBLE levels; any other
        // importance counts as not in the foreground.
        return i == 200 || i == 100;
    }

    public static AdsAppStateController getInstance() {
        if (instance == null) {
            synchronized (AdsAppStateController.class) {
                if (instance == null) {
                    instance = new AdsAppStateController();
                }
            }
        }
        return instance;
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner owner) {
        LOG.debug("==> onPause");
        Iterator<AppStateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEnterBackground();
        }
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner owner) {
        LOG.debug("==> onResume");
        Iterator<AppStateListener> it = this.listeners.iterator();
        while (it.hasNext()) {
            it.next().onEnterForeground();
        }
    }
}
