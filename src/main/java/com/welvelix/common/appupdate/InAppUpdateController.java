package com.welvelix.common.appupdate;

import android.app.Activity;

import com.google.android.play.core.appupdate.AppUpdateManager;

import java.lang.ref.WeakReference;

import logging.Logger2;

/**
 * The in-app update through Play (update action 2). The check itself is started by the update
 * dialog's update button; {@link UpdateInfoListener} gets Play's answer.
 */
public final class InAppUpdateController {
    public static final Logger2 LOG = Logger2.create(InAppUpdateController.class);
    public static volatile InAppUpdateController instance;

    public WeakReference<Activity> activityRef;
    public InstallStateCallback installCallback;
    public AppUpdateManager appUpdateManager;
}
