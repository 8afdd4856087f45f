// Stand-in for Google Play Core in-app updates (play core, not served here): a task of the framework (minified name n_2); b is its listener queue and b() notifies it once the task
// is complete.
package p5;

public final class n_2<ResultT> {
    public final l_2<ResultT> b = new l_2<>();
    private boolean complete;
    private ResultT result;
    private Exception exception;

    public synchronized void setResult(ResultT value) {
        complete = true;
        result = value;
    }

    public synchronized void setException(Exception e) {
        complete = true;
        exception = e;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized ResultT getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** Notifies the queued listeners when the task is complete. */
    public void b() {
        if (isComplete()) {
            b.flush(this);
        }
    }
}
