package task;

import android.content.Context;
import android.os.AsyncTask;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import contract.WhatsAppCleanerJunkMessageView;

import junk.JunkMessage;

import ora.lib.elvifen.model.FileInfo;

/**
 * Groups the files of one junk type by the day they were received, newest day first.
 */
public final class JunkLoadTask extends AsyncTask<Void, Void, List<JunkMessage>> {
    public final Context context;
    public final List<FileInfo> files;
    public Callback listener;

    /**
     * Set while the screen that started the load is still there.
     */
    public interface Callback {
    }

    public JunkLoadTask(Context context, List<FileInfo> files) {
        this.context = context;
        this.files = files;
    }

    private WhatsAppCleanerJunkMessageView view() {
        return listener != null && context instanceof WhatsAppCleanerJunkMessageView ? (WhatsAppCleanerJunkMessageView) context : null;
    }

    public static ArrayList<JunkMessage> groupByDay(List<FileInfo> files) {
        List<FileInfo> sorted = new ArrayList<>(files);
        Collections.sort(sorted, (a, b) -> Long.compare(b.lastModified, a.lastModified));
        ArrayList<JunkMessage> messages = new ArrayList<>();
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        Calendar calendar = Calendar.getInstance();
        JunkMessage current = null;
        for (FileInfo file : sorted) {
            calendar.setTimeInMillis(file.lastModified);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long day = calendar.getTimeInMillis();
            if (current == null || current.date != day) {
                current = new JunkMessage(format.format(new Date(day)), day);
                messages.add(current);
            }
            current.files.add(file);
        }
        return messages;
    }

    @Override
    protected final void onPreExecute() {
        WhatsAppCleanerJunkMessageView view = view();
        if (view != null) {
            view.showGroupMessagesStart("load_junk_messages");
        }
    }

    @Override
    protected final List<JunkMessage> doInBackground(Void... voids) {
        return groupByDay(files);
    }

    @Override
    protected final void onPostExecute(List<JunkMessage> messages) {
        WhatsAppCleanerJunkMessageView view = view();
        if (view != null) {
            view.showMessages(messages);
        }
    }
}
