package com.applovin.impl.mediation.debugger.ui.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.io.File;

import compress.CompressOptions;

import functional.Consumer;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Error handler of a video compression in the service: the half-written output is removed and the
 * client gets a failed result (message 6).
 */
public final class g_2 implements Consumer<Throwable> {
    public final String outputPath;
    public final CompressOptions options;
    public final Context context;
    public final Messenger replyTo;

    public g_2(String outputPath, CompressOptions options, Context context, Messenger replyTo) {
        this.outputPath = outputPath;
        this.options = options;
        this.context = context;
        this.replyTo = replyTo;
    }

    @Override
    public final void accept(Throwable error) {
        File output = new File(outputPath);
        if (output.exists()) {
            output.delete();
        }
        options.outputPath = outputPath;
        options.compressed = false;
        options.errorMessage = context.getString(R.string.failed);
        Message message = Message.obtain(null, 6);
        Bundle data = new Bundle();
        data.putSerializable("compress_result", options);
        message.setData(data);
        try {
            replyTo.send(message);
        } catch (RemoteException e) {
            // The client is gone.
        }
    }
}
