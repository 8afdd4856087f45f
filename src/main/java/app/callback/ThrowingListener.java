package app.callback;

import app.result.Result;
import app.result.ResultListener;

public final class ThrowingListener implements ResultListener {
    public static final ThrowingListener INSTANCE = new ThrowingListener();

    @Override
    public void onResult(Result result) {
        throw new NullPointerException();
    }
}
