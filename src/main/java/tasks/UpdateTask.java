package tasks;

import android.content.Context;
import android.os.AsyncTask;

import antivirusengine.AntivirusEngine;

import app.virusscan2.PatternApiHolder;

import data.AppConfig;

import logging.Logger2;

/**
 * Checks the virus scan server for newer virus patterns and installs them.
 */
public final class UpdateTask extends AsyncTask<Void, Void, Integer> {
    public static final Logger2 LOG = Logger2.forClass(UpdateTask.class);
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_UPDATED = 1;
    public static final int RESULT_UP_TO_DATE = 2;

    public final Context context;
    public Listener listener;

    public interface Listener {
        void onUpdateStart();

        void onUpdateResult(int result);
    }

    public UpdateTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onUpdateStart();
        }
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        if (PatternApiHolder.instance == null) {
            synchronized (PatternApiHolder.class) {
                if (PatternApiHolder.instance == null) {
                    PatternApiHolder.instance = new PatternApiHolder(context);
                }
            }
        }
        AntivirusEngine engine = AntivirusEngine.getInstance(context);
        try {
            long currentVersion = AppConfig.host.getLong(context, AppConfig.KEY_PATTERN_VERSION_CODE, engine.getPatternVersion());
            String document = PatternApiHolder.instance.api.fetchPatterns(currentVersion);
            if (document == null) {
                return RESULT_UP_TO_DATE;
            }
            long version = engine.savePatterns(document);
            String versionName = new org.json.JSONObject(document).optString("version_name", String.valueOf(version));
            AppConfig.host.setString(context, AppConfig.KEY_PATTERN_VERSION_NAME, versionName);
            AppConfig.host.setLong(context, AppConfig.KEY_PATTERN_VERSION_CODE, version);
            return RESULT_UPDATED;
        } catch (Exception e) {
            LOG.error("Virus pattern update failed", e);
            return RESULT_FAILED;
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (listener != null) {
            listener.onUpdateResult(result);
        }
    }
}
