package antivirusengine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.antivirus.db.AntivirusDatabase;

import logging.Logger2;

import ora.lib.common.avengine.model.ScanResult;

import ralvorio.CloudScanner;

/**
 * The local antivirus engine. Its virus patterns are the newest row of the antivirus_pattern table
 * of the antivirus database, a JSON document:
 * {"version": 13240628, "version_name": "...", "patterns": [{"name": "...", "type": "virus" or
 * "malware", "score": 0-10, "desc": "...", "md5": "...", "package": "...", "cert": "...",
 * "bytes": "hex"}]}. An app matches a pattern by the MD5 of its APK, its package name, the SHA-1
 * of its signing certificate or a byte sequence inside the APK; a file matches by its MD5 or a byte
 * sequence inside it.
 */
public final class AntivirusEngine {
    public static final Logger2 LOG = Logger2.forClass(AntivirusEngine.class);
    private static final int BUFFER_SIZE = 64 * 1024;
    /**
     * Files above this size are matched by MD5 only.
     */
    private static final long MAX_CONTENT_SCAN_SIZE = 64L * 1024 * 1024;

    public static volatile AntivirusEngine instance;

    public final Context context;
    public final ScanSession session = new ScanSession();
    private volatile List<VirusPattern> patterns;
    private volatile long patternVersion;

    public static AntivirusEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (AntivirusEngine.class) {
                if (instance == null) {
                    instance = new AntivirusEngine(context);
                }
            }
        }
        return instance;
    }

    public AntivirusEngine(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Stops a running scan; the next scan starts it again.
     */
    public static final class ScanSession {
        private volatile boolean stopped;

        public void start() {
            stopped = false;
        }

        public void stop() {
            stopped = true;
        }

        public boolean isStopped() {
            return stopped;
        }
    }

    /**
     * One virus pattern; an empty criterion is not checked.
     */
    public static final class VirusPattern {
        public final String name;
        public final String virusType;
        public final String description;
        public final int score;
        public final String md5;
        public final String packageName;
        public final String certSha1;
        public final byte[] bytes;

        public VirusPattern(JSONObject json) throws JSONException {
            name = json.getString("name");
            virusType = json.optString("type", "virus");
            description = json.optString("desc", "");
            score = json.optInt("score", 9);
            md5 = json.optString("md5", "");
            packageName = json.optString("package", "");
            certSha1 = json.optString("cert", "");
            bytes = hexToBytes(json.optString("bytes", ""));
        }
    }

    @Nullable
    static byte[] hexToBytes(String hex) {
        if (TextUtils.isEmpty(hex) || hex.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return data;
    }

    /**
     * Checks and stores a pattern document from the server as the newest patterns.
     *
     * @return the version of the stored patterns
     */
    @WorkerThread
    public long savePatterns(String json) throws JSONException {
        JSONObject document = new JSONObject(json);
        List<VirusPattern> parsed = parsePatterns(document);
        SQLiteDatabase db = AntivirusDatabase.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("upgrade_time", System.currentTimeMillis());
        values.put("pattern", json);
        db.insert("antivirus_pattern", null, values);
        synchronized (this) {
            patterns = parsed;
            patternVersion = document.optLong("version", 0L);
        }
        LOG.info("Saved " + parsed.size() + " virus patterns, version " + patternVersion);
        return patternVersion;
    }

    private static List<VirusPattern> parsePatterns(JSONObject document) throws JSONException {
        JSONArray array = document.optJSONArray("patterns");
        List<VirusPattern> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(new VirusPattern(array.getJSONObject(i)));
            }
        }
        return list;
    }

    /**
     * The patterns of the newest stored row, read once; none when nothing was stored yet.
     */
    @WorkerThread
    public List<VirusPattern> getPatterns() {
        List<VirusPattern> loaded = patterns;
        if (loaded != null) {
            return loaded;
        }
        synchronized (this) {
            if (patterns != null) {
                return patterns;
            }
            List<VirusPattern> list = Collections.emptyList();
            long version = 0L;
            SQLiteDatabase db = AntivirusDatabase.getInstance(context).getReadableDatabase();
            Cursor cursor = db.query("antivirus_pattern", new String[]{"pattern"}, null, null, null, null,
                    "upgrade_time DESC, _id DESC", "1");
            try {
                if (cursor.moveToFirst()) {
                    JSONObject document = new JSONObject(cursor.getString(0));
                    list = parsePatterns(document);
                    version = document.optLong("version", 0L);
                }
            } catch (JSONException e) {
                LOG.error("Stored virus patterns are broken", e);
            } finally {
                cursor.close();
            }
            patterns = list;
            patternVersion = version;
            return list;
        }
    }

    public long getPatternVersion() {
        getPatterns();
        return patternVersion;
    }

    /**
     * Matches one installed app against the patterns.
     */
    @WorkerThread
    public ScanResult scanApp(String packageName, String md5, String apkPath, @Nullable String certSha1) {
        ScanResult result = new ScanResult();
        result.packageName = packageName;
        result.md5 = md5;
        result.path = apkPath;
        result.type = ScanResult.TYPE_SAFE;
        List<VirusPattern> contentPatterns = new ArrayList<>();
        for (VirusPattern pattern : getPatterns()) {
            if ((!TextUtils.isEmpty(pattern.md5) && pattern.md5.equalsIgnoreCase(md5))
                    || (!TextUtils.isEmpty(pattern.packageName) && pattern.packageName.equals(packageName))
                    || (!TextUtils.isEmpty(pattern.certSha1) && pattern.certSha1.equalsIgnoreCase(certSha1))) {
                return fill(result, pattern);
            }
            if (pattern.bytes != null) {
                contentPatterns.add(pattern);
            }
        }
        if (!contentPatterns.isEmpty() && !TextUtils.isEmpty(apkPath)) {
            VirusPattern pattern = findInContent(new File(apkPath), contentPatterns);
            if (pattern != null) {
                return fill(result, pattern);
            }
        }
        return result;
    }

    /**
     * Matches one file against the patterns, and against the standard antivirus test file.
     */
    @WorkerThread
    public ScanResult scanFile(File file) {
        ScanResult result = new ScanResult();
        result.path = file.getAbsolutePath();
        result.type = ScanResult.TYPE_SAFE;
        List<VirusPattern> all = getPatterns();
        List<VirusPattern> contentPatterns = new ArrayList<>();
        String md5 = null;
        for (VirusPattern pattern : all) {
            if (!TextUtils.isEmpty(pattern.md5)) {
                if (md5 == null) {
                    md5 = fileMd5(file);
                }
                if (pattern.md5.equalsIgnoreCase(md5)) {
                    result.md5 = md5;
                    return fill(result, pattern);
                }
            }
            if (pattern.bytes != null) {
                contentPatterns.add(pattern);
            }
        }
        if (!contentPatterns.isEmpty()) {
            VirusPattern pattern = findInContent(file, contentPatterns);
            if (pattern != null) {
                return fill(result, pattern);
            }
        }
        // The test signature is checked by the cloud scanner's own rule.
        com.lorlebex.sdk.data.b data = new com.lorlebex.sdk.data.b("", "");
        data.d = result.path;
        CloudScanner.Companion.checkEicarFile(data);
        if (data.g > 7) {
            result.type = ScanResult.TYPE_THREAT;
            result.score = data.g;
            result.virusName = data.j;
            result.virusType = "virus";
            result.description = data.j;
        }
        return result;
    }

    private static ScanResult fill(ScanResult result, VirusPattern pattern) {
        result.type = pattern.score > 6 ? ScanResult.TYPE_THREAT : ScanResult.TYPE_SAFE;
        result.score = pattern.score;
        result.virusName = pattern.name;
        result.virusType = pattern.virusType;
        result.description = pattern.description;
        return result;
    }

    @Nullable
    private static String fileMd5(File file) {
        try {
            return app.virusscan.VirusScanner.computeMd5(file);
        } catch (RuntimeException e) {
            LOG.error("Failed to calculate md5 for " + file, e);
            return null;
        }
    }

    /**
     * Streams the file once and returns the first pattern whose bytes occur in it.
     */
    @Nullable
    private VirusPattern findInContent(File file, List<VirusPattern> contentPatterns) {
        if (!file.isFile() || file.length() > MAX_CONTENT_SCAN_SIZE) {
            return null;
        }
        int maxLength = 0;
        for (VirusPattern pattern : contentPatterns) {
            maxLength = Math.max(maxLength, pattern.bytes.length);
        }
        byte[] buffer = new byte[BUFFER_SIZE + maxLength];
        int kept = 0;
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer, kept, BUFFER_SIZE)) > 0) {
                if (session.isStopped()) {
                    return null;
                }
                int length = kept + read;
                for (VirusPattern pattern : contentPatterns) {
                    if (indexOf(buffer, length, pattern.bytes) >= 0) {
                        return pattern;
                    }
                }
                // Keeps the tail so a sequence across two reads is still found.
                kept = Math.min(maxLength - 1, length);
                System.arraycopy(buffer, length - kept, buffer, 0, kept);
            }
        } catch (IOException e) {
            LOG.warn("Cannot read " + file + ": " + e);
        }
        return null;
    }

    static int indexOf(byte[] data, int length, byte[] target) {
        outer:
        for (int i = 0; i <= length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (data[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "AntivirusEngine{version=%d}", patternVersion);
    }
}
