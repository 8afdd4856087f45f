/*
 * Routes Handler messages to one owner: tag 0 sends them to DownloadManager.a and any other tag to
 * ConcatenatingMediaSource2.b.
 */
package androidx.media3.exoplayer.offline;

import android.os.Handler;
import android.os.Message;

import androidx.media3.exoplayer.source.ConcatenatingMediaSource2;

public final class f_2 implements Handler.Callback {
    public final int c;
    public final Object d;

    public f_2(Object owner, int type) {
        this.c = type;
        this.d = owner;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        switch (this.c) {
            case 0:
                return DownloadManager.a((DownloadManager) this.d, message);
            default:
                return ConcatenatingMediaSource2.b((ConcatenatingMediaSource2) this.d, message);
        }
    }
}
