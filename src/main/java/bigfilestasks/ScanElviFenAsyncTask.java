package bigfilestasks;

import android.content.Context;
import android.os.AsyncTask;

import java.util.List;

import elvifen.BigFileScanner;
import ora.lib.elvifen.model.FileInfo;

/**
 * Scans the storage for big files in the background.
 */
public final class ScanElviFenAsyncTask extends AsyncTask<Void, Void, List<FileInfo>> {
    public interface Listener {
        void onScanStart();

        void onScanComplete(List<FileInfo> files);
    }

    public final Context context;
    public final BigFileScanner scanner;
    public Listener listener;

    public ScanElviFenAsyncTask(Context context, int sizeFilter, int timeFilter) {
        this.context = context.getApplicationContext();
        this.scanner = new BigFileScanner(sizeFilter, timeFilter);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onScanStart();
        }
    }

    @Override
    protected List<FileInfo> doInBackground(Void... voids) {
        return scanner.scan();
    }

    @Override
    protected void onCancelled() {
        scanner.cancelled = true;
    }

    @Override
    protected void onPostExecute(List<FileInfo> files) {
        if (listener != null) {
            listener.onScanComplete(files);
        }
    }
}
