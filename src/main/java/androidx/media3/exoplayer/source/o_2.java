package androidx.media3.exoplayer.source;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import screenshot.model.ScreenshotFile;

import screenshotcore.FolderRequest;

/**
 * Background job (mode selects it). Mode 4: deletes the given recycled screenshots for good, telling
 * the consumer (file, deleted) for each, then runs the finish step.
 */
public final class o_2 implements Runnable {
    public final Object worker;
    public final Object items;
    public final Object consumer;
    public final Object finish;
    public final int mode;

    public o_2(Object worker, Object items, Object consumer, Object finish, int mode) {
        this.worker = worker;
        this.items = items;
        this.consumer = consumer;
        this.finish = finish;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2: {
                // Ends a progress dialog with its result message (worker: the dialog, items: the
                // message, consumer: the ResultStatus).
                com.welvelix.common.ui.dialog.ProgressDialogFragment dialog = (com.welvelix.common.ui.dialog.ProgressDialogFragment) worker;
                androidx.fragment.app.FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    android.widget.Toast.makeText(activity, (String) items, android.widget.Toast.LENGTH_SHORT).show();
                }
                dialog.dismissSafely(activity);
                return;
            }
            case 4: {
                FolderRequest folderRequest = (FolderRequest) worker;
                for (Object item : new ArrayList<>((List) items)) {
                    ScreenshotFile file = (ScreenshotFile) item;
                    ((Consumer) consumer).accept(new Pair<>(file, folderRequest.delete(file)));
                }
                ((Runnable) finish).run();
                return;
            }
            default:
                break;
        }
    }
}
