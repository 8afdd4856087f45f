package junkcleaner;

import android.content.Context;

import java.util.ArrayList;
import java.util.Set;

import androidx.core.view.inputmethod.a_2;

import logging.Logger2;

/**
 * Deletes one slice of the selected junk items (DispatchRunnable mode 11). Deleted paths are
 * collected in pendingPaths and handed to the media scanner in batches; listener carries the clean
 * task whose cancel flag stops the loop.
 */
public final class JunkCleaner {
    public static final Logger2 logger = Logger2.forClass(JunkCleaner.class);

    public final Context context;
    public final Set<?> items;
    public final ArrayList<String> pendingPaths = new ArrayList<>();
    public a_2 listener;

    public JunkCleaner(Context context, Set<?> items) {
        this.context = context.getApplicationContext();
        this.items = items;
    }
}
