/*
 * Finishes one compression job by filling the shared options object with the source file's size
 * and path and with the output details reported for that path, then deciding whether the job
 * counts as compressed. It then sends two messages through the messenger: first a progress update
 * of 100 with what code 4, then the filled options object with what code 5. The options object is
 * changed in place before it is put into the bundle.
 */
package compresstask;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import compress.CompressOptions;
import compress.CompressResult;

import fileutil.FileUtils;

import java.io.File;

import media.MediaUtils;

import ora.lib.videocompress.service.VideoCompressService;

import phone.master.clean.battery.antivirus.ora.R;

import functional.Action;

public final class CompressTaskRunnable implements Action {

    public final Context context;

    public final Messenger messenger;

    public final CompressOptions task;

    public final String filePath;

    public final String compressedPath;

    public CompressTaskRunnable(CompressOptions task, String filePath, String compressedPath, Context context, Messenger messenger) {
        this.task = task;
        this.filePath = filePath;
        this.compressedPath = compressedPath;
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public final void run() {
        String path = this.filePath;
        long size = FileUtils.getFileSize(new File(path));
        CompressOptions options = this.task;
        options.originalSize = size;
        options.filePath = path;
        CompressResult result = MediaUtils.getCompressResult(path);
        // When no result is reported for the path, the compressed size, output path and dimensions
        // keep whatever values the options object already held.
        if (result != null) {
            options.compressedSize = result.size;
            options.outputPath = result.path;
            options.compressedWidth = result.width;
            options.compressedHeight = result.height;
        }
        if (options.originalSize < FileUtils.getFileSize(new File(this.compressedPath))) {
            options.compressed = true;
        } else {
            options.compressed = false;
            // A job that is not marked compressed also carries a user-facing reason read from
            // string resources.
            options.errorMessage = context.getString(R.string.cannot_be_compress_further);
        }
        Messenger messenger = this.messenger;
        int defaultCode = VideoCompressService.DEFAULT_CODE;
        // Each send has its own try block, so a RemoteException on the progress message does not
        // stop the result message from being attempted; both failures are dropped silently.
        try {
            Message message = Message.obtain(null, 4);
            Bundle data = new Bundle();
            data.putInt("compress_progress", 100);
            message.setData(data);
            messenger.send(message);
        } catch (RemoteException e) {
        }
        try {
            Message message = Message.obtain(null, 5);
            Bundle data = new Bundle();
            data.putSerializable("compress_result", options);
            message.setData(data);
            messenger.send(message);
        } catch (RemoteException e) {
        }
    }
}
