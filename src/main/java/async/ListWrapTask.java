/*
 * Hands a list to a consumer when run, either as a plain ArrayList copy for mode 0 or converted by
 * CompressUtils.convertItems for every other mode.
 */
package async;

import androidx.core.util.Consumer;

import compress.CompressUtils;

import java.util.ArrayList;
import java.util.List;

public final class ListWrapTask implements Runnable {
    public final int mode;
    public final Consumer callback;
    public final List items;

    /**
     * The list is not copied here; copying or conversion happens in run.
     */
    public ListWrapTask(Consumer callback, ArrayList items, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void run() {
        switch (mode) {
            default:
                callback.accept(CompressUtils.convertItems(items));
                return;
            case 0:
                callback.accept(new ArrayList(items));
        }
    }
}
