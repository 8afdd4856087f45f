package com.welvelix.common.push.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

import app.subscription.PushManager;

/**
 * Every 8 hours: sends the push token with the user's licence when it or the app changed
 * (PushManager.updateTokenIfNeeded). Without a token the work is retried later.
 */
public final class PushUpdateUserInfoPeriodicWorker extends Worker {

    public PushUpdateUserInfoPeriodicWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String token;
        try {
            token = FirebaseMessaging.getInstance().a();
        } catch (IOException e) {
            PushManager.log.error("Failed to get the push token", e);
            return Result.retry();
        }
        if (token == null || token.isEmpty()) {
            return Result.retry();
        }
        PushManager.getInstance(getApplicationContext()).updateTokenIfNeeded(token);
        return Result.success();
    }
}
