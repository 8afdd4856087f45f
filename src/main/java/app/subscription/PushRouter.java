/*
 * Holds only a logger, a volatile singleton slot and the application context taken from the
 * Context it is built with.
 */
package app.subscription;

import android.content.Context;

import androidx.annotation.NonNull;

import logging.Logger2;

public final class PushRouter {
    public static final Logger2 log = new Logger2("PushRouter");

    @NonNull
    public final Context appContext;

    public static volatile PushRouter instance;

    public PushRouter(@NonNull Context context) {
        this.appContext = context.getApplicationContext();
    }
}
