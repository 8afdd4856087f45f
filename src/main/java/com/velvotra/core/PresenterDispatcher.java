package com.velvotra.core;

import java.util.ArrayDeque;

/**
 * Native ad presenters waiting for an ad: the native controller hands each newly loaded ad to the most recent
 * one.
 */
public final class PresenterDispatcher {
    private static volatile PresenterDispatcher instance;

    public final ArrayDeque<AdsManager.NativeAdPresenter<?, ?, ?>> pendingPresenters = new ArrayDeque<>();

    public static PresenterDispatcher getInstance() {
        if (instance == null) {
            synchronized (PresenterDispatcher.class) {
                if (instance == null) {
                    instance = new PresenterDispatcher();
                }
            }
        }
        return instance;
    }
}
