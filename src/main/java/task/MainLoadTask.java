package task;

import android.content.Context;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import contract.WhatsAppCleanerMainView;

import junk.JunkItemInfo;
import junk.JunkSummary;

import whatsappdata.WhatsAppFileGroup;
import whatsappdata.WhatsAppFileScanner;

/**
 * Scans the WhatsApp media folders and shows the groups and their total on the main screen. While a
 * listener is set the screen is attached; the presenter clears it when it goes away.
 */
public final class MainLoadTask extends AsyncTask<Void, Void, JunkSummary> {
    public final Context context;
    public Callback listener;

    /**
     * Set while the screen that started the load is still there.
     */
    public interface Callback {
        void onLoadFinished();
    }

    public MainLoadTask(Context context) {
        this.context = context;
    }

    private WhatsAppCleanerMainView view() {
        return listener != null && context instanceof WhatsAppCleanerMainView ? (WhatsAppCleanerMainView) context : null;
    }

    @Override
    protected final void onPreExecute() {
        WhatsAppCleanerMainView view = view();
        if (view != null) {
            view.onPrepareStart();
        }
    }

    public static JunkSummary summarize(List<WhatsAppFileGroup> groups) {
        List<JunkItemInfo> items = new ArrayList<>();
        long total = 0;
        for (WhatsAppFileGroup group : groups) {
            items.add(new JunkItemInfo(group.type, group.files, group.totalSize));
            total += group.totalSize;
        }
        return new JunkSummary(items, total);
    }

    @Override
    protected final JunkSummary doInBackground(Void... voids) {
        return summarize(new WhatsAppFileScanner().scan());
    }

    @Override
    protected final void onPostExecute(JunkSummary summary) {
        WhatsAppCleanerMainView view = view();
        if (view != null) {
            listener.onLoadFinished();
            view.onJunkInfoLoaded(summary);
        }
    }
}
