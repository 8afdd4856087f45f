package task;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.data.AppItem;
import app.model.AppLockHeaderItem;
import appinfo.AppLockAppInfo;
import lockdata.LockedAppDao;

/**
 * Loads the locked apps of the App tab and the header card to show above them: type 1 when app
 * lock is off, type 2 when no security question is set, none otherwise.
 */
public class LockStateTask extends AsyncTask<Void, Void, LockStateTask.Result> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Listener listener;

    public LockStateTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Result doInBackground(Void... voids) {
        Result result = new Result();
        for (String packageName : new LockedAppDao(context).getLockedPackages()) {
            AppLockAppInfo app = new AppLockAppInfo(packageName);
            app.init(context);
            if (app.label != null) {
                result.items.add(new AppItem(app, true));
            }
        }
        java.util.Collections.sort(result.items, (a, b) -> a.app.compareTo(b.app));
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (!sp.getBoolean("lock_enabled", false)) {
            result.header = new AppLockHeaderItem(AppLockHeaderItem.TYPE_ENABLE);
        } else if (TextUtils.isEmpty(sp.getString("encrypted_security_answer", null))) {
            result.header = new AppLockHeaderItem(AppLockHeaderItem.TYPE_SECURITY_QUESTION);
        }
        return result;
    }

    @Override
    public void onPostExecute(Result result) {
        if (listener != null) {
            listener.onLockStateLoaded(result);
        }
    }

    public static final class Result {
        public final List<AppItem> items = new ArrayList<>();
        public AppLockHeaderItem header;
    }

    public interface Listener {
        void onLockStateLoaded(Result result);
    }
}
