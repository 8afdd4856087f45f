package task;

import android.os.AsyncTask;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import junk.JunkSummary;

import ora.lib.elvifen.model.FileInfo;

import whatsappdata.WhatsAppFileGroup;
import whatsappdata.WhatsAppFileScanner;

/**
 * Sorts a set of files into WhatsApp junk groups by the media folder each one is in, and reports the
 * groups with their total.
 */
public final class AnalyzeTask extends AsyncTask<Void, Void, JunkSummary> {
    public final List<FileInfo> items;
    public Listener listener;

    public interface Listener {
        void onAnalyzed(JunkSummary summary);
    }

    public AnalyzeTask(List<FileInfo> items) {
        this.items = items;
    }

    @Override
    protected final JunkSummary doInBackground(Void... voids) {
        Map<Integer, WhatsAppFileGroup> groups = new LinkedHashMap<>();
        for (FileInfo file : items) {
            File parent = new File(file.path).getParentFile();
            int type = WhatsAppFileScanner.typeOfFolder(parent == null ? "" : parent.getName());
            WhatsAppFileGroup group = groups.get(type);
            if (group == null) {
                group = new WhatsAppFileGroup(type);
                groups.put(type, group);
            }
            group.add(file);
        }
        return MainLoadTask.summarize(new java.util.ArrayList<>(groups.values()));
    }

    @Override
    protected final void onPostExecute(JunkSummary summary) {
        if (listener != null) {
            listener.onAnalyzed(summary);
        }
    }
}
