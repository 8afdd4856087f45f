package androidx.core.content.res;

import androidx.core.util.Consumer;

import screenshotcore.FolderRequest;

/**
 * Background job (mode, first, second). Mode 24: reads every screenshot in the recycle bin and hands
 * the list to the consumer.
 */
public final class a_2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public a_2(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 24: {
                FolderRequest folderRequest = (FolderRequest) first;
                ((Consumer) second).accept(folderRequest.loadRecycled());
                return;
            }
            default:
                break;
        }
    }
}
