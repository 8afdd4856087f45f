// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): sends a request batch in the background; each request of the stand-in sends nothing.
package sdk;

import android.os.AsyncTask;

import com.facebook.GraphRequest;

public final class RequestAsyncTask extends AsyncTask<Void, Void, Void> {
    private final RequestBatch batch;

    public RequestAsyncTask(RequestBatch batch) {
        this.batch = batch;
    }

    @Override
    protected Void doInBackground(Void... params) {
        for (GraphRequest request : batch) {
            request.d();
        }
        return null;
    }
}
