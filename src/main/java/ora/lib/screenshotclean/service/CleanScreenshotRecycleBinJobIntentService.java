/*
 * Handles a queued job by fetching the shared FolderRequest instance on first use, then submitting
 * a task built with it and a ServiceWorkCallback to that instance's executor. onHandleWork returns
 * as soon as the task is submitted.
 */
package ora.lib.screenshotclean.service;

import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.media3.exoplayer.video.f_2;

import callbacks.ServiceWorkCallback;

import app.core.BaseJobIntentService;

import screenshotcore.FolderRequest;

import logging.Logger2;

public class CleanScreenshotRecycleBinJobIntentService extends BaseJobIntentService {

    public FolderRequest recycleBinManager;
    public static final Logger2 LOG = new Logger2("CleanScreenshotRecycleBinJobIntentService");

    @Override
    public final void onHandleWork(@NonNull Intent intent) {

        if (recycleBinManager == null) {
            recycleBinManager = FolderRequest.getInstance(getApplicationContext());
        }

        FolderRequest manager = recycleBinManager;
        ServiceWorkCallback callback = new ServiceWorkCallback(this, 2);
        manager.executor.execute(new f_2(25, manager, callback));
    }
}
