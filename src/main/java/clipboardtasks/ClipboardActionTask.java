package clipboardtasks;

import android.content.Context;
import android.os.AsyncTask;

import clipboard.ClipboardRepository;

import ora.lib.clipboardmanager.model.ClipContent;

/**
 * Deletes one clip from the clip history in the background.
 */
public final class ClipboardActionTask extends AsyncTask<Void, Void, Boolean> {

    public interface Listener {
        void onComplete(boolean fromDelete);

        void onStart();
    }

    public final Context context;
    public final ClipContent clipContent;
    public Listener listener;

    public ClipboardActionTask(Context context, ClipContent clipContent) {
        this.context = context.getApplicationContext();
        this.clipContent = clipContent;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return ClipboardRepository.getInstance(context).deleteClipContent(clipContent);
    }

    @Override
    protected void onPostExecute(Boolean deleted) {
        if (listener != null) {
            listener.onComplete(deleted);
        }
    }
}
