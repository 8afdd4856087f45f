package task;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import contract.WhatsAppCleanerJunkMessageView;

import junk.JunkItemInfo;
import junk.JunkMessage;

import ora.lib.elvifen.model.FileInfo;

import recyclebin.WhatsAppCleanerController;

/**
 * Moves the selected WhatsApp files to the file recycle bin, then shows the files of the type that
 * are left, grouped by day again.
 */
public final class DeleteJunkFilesTask extends AsyncTask<Void, Void, ArrayList<JunkMessage>> {
    public final Context context;
    public final List<FileInfo> files;
    public final HashSet<FileInfo> selected;
    public final JunkItemInfo junkItem;
    public final WhatsAppCleanerController controller;
    public Callback listener;

    /**
     * Set while the screen that started the clean is still there.
     */
    public interface Callback {
    }

    public DeleteJunkFilesTask(Context context, List files, HashSet selected) {
        this.context = context;
        this.files = new ArrayList<>((List<FileInfo>) files);
        this.selected = selected;
        this.junkItem = (JunkItemInfo) util.Router.getInstance().route("waj://junk_item");
        this.controller = new WhatsAppCleanerController(context);
    }

    @Override
    protected final void onPreExecute() {
        if (listener != null && context instanceof WhatsAppCleanerJunkMessageView) {
            ((WhatsAppCleanerJunkMessageView) context).showGroupMessagesStart("clean_junk_messages");
        }
    }

    @Override
    protected final ArrayList<JunkMessage> doInBackground(Void... voids) {
        List<FileInfo> cleaned = controller.clean(files);
        List<FileInfo> remaining = new ArrayList<>();
        if (junkItem != null) {
            for (FileInfo file : junkItem.files) {
                if (!cleaned.contains(file) && new File(file.path).exists()) {
                    remaining.add(file);
                }
            }
            junkItem.files.retainAll(remaining);
            long size = 0;
            for (FileInfo file : remaining) {
                size += file.size;
            }
            junkItem.size = size;
        }
        return JunkLoadTask.groupByDay(remaining);
    }

    @Override
    protected final void onPostExecute(ArrayList<JunkMessage> remaining) {
        if (listener != null && context instanceof WhatsAppCleanerJunkMessageView) {
            ((WhatsAppCleanerJunkMessageView) context).showCleanComplete(remaining);
        }
    }
}
