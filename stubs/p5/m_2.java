// Stand-in for Google Play Core in-app updates (play core, not served here): the main-thread executor of the task framework (minified name m_2).
package p5;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class m_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
