package app.virusscan2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import data.AppConfig;

import logging.Logger2;

import model.CodeMessage;
import model.ItemInfo;

import ralvorio.HttpRequestException;

/**
 * Holds the client of the virus scan server. The server address is the setting
 * AppConfig.KEY_SERVER_URL; while it is empty no request is made and every call fails.
 */
public final class PatternApiHolder {
    public static final Logger2 log = Logger2.forClass(PatternApiHolder.class);
    public static volatile PatternApiHolder instance;

    public final Context context;
    public final Api api;

    public PatternApiHolder(Context context) {
        this.context = context.getApplicationContext();
        this.api = new Api();
    }

    public final class Api {
        private static final int TIMEOUT_MILLIS = 10 * 1000;

        /**
         * Asks the server for its verdicts on APK MD5s; the answer maps each known MD5 to its score
         * (code) and virus name (message).
         */
        @WorkerThread
        public HashMap<String, CodeMessage> queryCache(List<String> md5List) throws IOException, JSONException {
            JSONObject request = new JSONObject();
            JSONArray array = new JSONArray();
            for (String md5 : md5List) {
                array.put(md5);
            }
            request.put("md5", array);
            JSONObject response = new JSONObject(post("v1/query", request.toString()));
            HashMap<String, CodeMessage> map = new HashMap<>();
            JSONArray results = response.optJSONArray("results");
            if (results != null) {
                for (int i = 0; i < results.length(); i++) {
                    JSONObject item = results.getJSONObject(i);
                    map.put(item.getString("md5"), new CodeMessage(item.getInt("score"), item.optString("virus_name", null)));
                }
            }
            return map;
        }

        /**
         * Reports the local engine's verdicts to the server.
         */
        @WorkerThread
        public boolean saveResults(List<ItemInfo> items) throws IOException, JSONException {
            JSONArray array = new JSONArray();
            for (ItemInfo item : items) {
                JSONObject json = new JSONObject();
                json.put("pkg", item.title);
                json.put("md5", item.path);
                json.put("vc", item.label);
                json.put("cert", item.summary);
                json.put("virus_name", item.category);
                json.put("score", item.size);
                array.put(json);
            }
            JSONObject request = new JSONObject();
            request.put("items", array);
            post("v1/report", request.toString());
            return true;
        }

        /**
         * Downloads the virus patterns newer than the given version; null when there are none.
         */
        @WorkerThread
        @Nullable
        public String fetchPatterns(long currentVersion) throws IOException {
            HttpURLConnection connection = open("v1/patterns?version=" + currentVersion);
            try {
                int code = connection.getResponseCode();
                if (code == HttpURLConnection.HTTP_NO_CONTENT || code == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    return null;
                }
                if (code / 100 != 2) {
                    throw new HttpRequestException(code, "Pattern download failed");
                }
                return read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }

        private HttpURLConnection open(String path) throws IOException {
            String base = AppConfig.host.getString(context, AppConfig.KEY_SERVER_URL, "");
            if (TextUtils.isEmpty(base)) {
                throw new IOException("No virus scan server is set");
            }
            if (!base.endsWith("/")) {
                base = base + "/";
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            return connection;
        }

        private String post(String path, String body) throws IOException {
            HttpURLConnection connection = open(path);
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new HttpRequestException(code, "Request " + path + " failed");
                }
                return read(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }

        private String read(InputStream in) throws IOException {
            try (InputStream input = in) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                while ((read = input.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toString("UTF-8");
            }
        }
    }
}
