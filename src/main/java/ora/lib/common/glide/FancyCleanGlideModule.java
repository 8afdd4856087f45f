package ora.lib.common.glide;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

/**
 * The app's Glide set-up; ClearCacheTask empties Glide's disk cache (developer screen).
 */
public final class FancyCleanGlideModule {
    private FancyCleanGlideModule() {
    }

    public static final class ClearCacheTask extends AsyncTask<Void, Void, Void> {
        private final Context context;

        public ClearCacheTask(Context context) {
            this.context = context.getApplicationContext();
        }

        @Override
        protected Void doInBackground(Void... params) {
            Glide.get(context).clearDiskCache();
            return null;
        }
    }
}
