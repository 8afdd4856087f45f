package h9;

import android.os.AsyncTask;

/**
 * Background task with untyped parameters, progress and result.
 */
public abstract class BaseTask extends AsyncTask<Object, Object, Object> {
}
