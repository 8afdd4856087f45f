package clipboardtasks;

import android.content.Context;
import android.os.AsyncTask;

import clipboard.ClipboardController;

import ora.lib.clipboardmanager.model.ClipContent;

/**
 * Puts a recorded clip back into the clipboard, so it can be pasted (shared) into another app.
 */
public final class ClipboardShareTask extends AsyncTask<Void, Void, Boolean> {

    public interface Listener {
        void onStart();

        void onComplete(boolean browsing);
    }

    public final Context context;
    public final ClipContent clipContent;
    public Listener listener;

    public ClipboardShareTask(Context context, ClipContent clipContent) {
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
        return clipContent != null && clipContent.text != null;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // The clipboard is written on the main thread.
        if (ok) {
            ClipboardController.getInstance(context).setClipboardText(clipContent.text);
        }
        if (listener != null) {
            listener.onComplete(ok);
        }
    }
}
