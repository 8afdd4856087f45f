/*
 * Static helpers for junk cleaning: deleting files and folders with failures logged, a
 * depth-limited, cancellable search for .apk files, matching and collecting paths from patterns
 * where ">_<" segments are regular expressions, and a display label for an APK's install state.
 * splitPathPattern turns a pattern string into the segment list that collectMatchingPaths and
 * matchesPathPattern walk, with index pointing at the segment the given file already stands for.
 */
package app.junk.util;

import android.content.Context;
import android.support.v4.media.c_2;
import android.text.TextUtils;

import app.junk.NamedTimestamp;
import app.scan.model.ApkJunkItem;
import app.database.CancellableTask;

import logging.Logger2;

import fileutil.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import phone.master.clean.battery.antivirus.ora.R;

public final class MireRiaUtil {
    public static final Logger2 LOG = Logger2.forClass(MireRiaUtil.class);

    public MireRiaUtil() {
        throw new IllegalStateException("MireRiaUtil should not be instantiated");
    }

    /**
     * Deletes only the direct children; a subfolder that still has contents fails to delete and is
     * logged, and the folder itself is kept.
     */
    public static void deleteDirectoryContents(File dir) {
        if (!dir.exists() || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        // listFiles returns null when the folder cannot be read; nothing is deleted then.
        if (files == null) return;
        for (File file : files) {
            if (!file.delete()) {
                Logger2 logger2 = LOG;
                logger2.error(c_2.h(file, new StringBuilder("Fail to delete file, path: ")), null);
            }
        }
    }

    public static void deleteFileOrDir(File file) {
        if (!file.exists()) return;
        if (file.isDirectory()) {
            // Folders are handed to FileUtils.deleteDir, files go to File.delete; either failure
            // is only logged.
            if (!FileUtils.deleteDir(file)) {
                final Logger2 logger = LOG;
                logger.error("Fail to delete dir, path: " + file.getAbsolutePath(), (Throwable)null);
            }
        } else if (!file.delete()) {
            final Logger2 logger = LOG;
            logger.error("Fail to delete file, path: " + file.getAbsolutePath(), null);
        }
    }

    public static void scanApkFiles(File[] dirs, CancellableTask task, int depth) {
        // Called with depth 0, it walks the given entries and two more levels below them; the call
        // for a fourth level returns at once.
        if (depth >= 3 || dirs == null || dirs.length <= 0) return;
        for (File file : dirs) {
            // Cancellation is checked before each entry, so a cancel stops the walk within one
            // entry.
            if (task.isCancelled()) return;
            if (file.isDirectory()) {
                scanApkFiles(file.listFiles(), task, depth + 1);
            } else {
                if (file.getName().endsWith(".apk")) {
                    // Each match is reported to the task right away with its absolute path and
                    // byte length.
                    NamedTimestamp batteryInfo = new NamedTimestamp(file.getAbsolutePath(), file.length());
                    final Logger2 logger = MireRiaUtil.LOG;
                    logger.debug(c_2.h(file, new StringBuilder("path: ")));
                    task.onItemFound(batteryInfo);
                }
            }
        }
    }

    // Path segments marked with ">_<" are regular expressions matched against child names
    public static void collectMatchingPaths(File file, final ArrayList<String> keywords, final int index, final ArrayList<String> paths) {
        // A missing file ends that branch; once index reaches the last segment, the file itself is
        // the match. For example, with keywords ["data/", ">_<cache.*"] and index 0, every child
        // of file named like cache.* is collected.
        if (!file.exists()) return;
        if (index >= keywords.size() - 1) {
            paths.add(file.getAbsolutePath());
        } else {
            final String keyword = keywords.get(index + 1);
            // Any segment containing the marker counts as a regex here, and every marker in it is
            // removed.
            if (keyword.contains(">_<")) {
                final String regex = keyword.replace(">_<", "");
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    if (files != null && files.length > 0) {
                        for (File child : files) {
                            if (Pattern.matches(regex, child.getName())) {
                                collectMatchingPaths(child, keywords, index + 1, paths);
                            }
                        }
                    }
                }
            } else {
                // A plain segment may hold several levels, such as "Android/data/", since File
                // resolves it relative to file.
                collectMatchingPaths(new File(file, keyword), keywords, index + 1, paths);
            }
        }
    }

    public static String getApkStateText(Context context, ApkJunkItem item) {
        String str;
        // Status 1 and any unknown value both show as not installed; only unknown values are
        // logged.
        switch (item.status) {
            case 1:
                str = context.getString(R.string.not_installed);
                break;
            case 0:
                str = context.getString(R.string.installed);
                break;
            case 2:
                str = context.getString(R.string.new_version);
                break;
            case -1:
                str = context.getString(R.string.broken);
                break;
            default: {
                Logger2 logger = LOG;
                logger.error("Unknown ApkJunkItem state, state: " + item.status, null);
                str = context.getString(R.string.not_installed);
            }
        }
        return str;
    }

    /**
     * Answers whether a pattern exists below file, starting after the segment at index; the last
     * segment being reached counts as a match.
     */
    public static boolean matchesPathPattern(File file, ArrayList<String> path, int index) {
        if (!file.exists()) return false;
        if (index >= path.size() - 1) return true;
        String keyword = path.get(index + 1);
        // Unlike collectMatchingPaths, only a segment starting with the marker is taken as a
        // regex.
        boolean contains = keyword.startsWith(">_<");
        if (contains) {
            String regex = keyword.replace(">_<", "");
            if (file.isDirectory()) {
                File[] subfiles = file.listFiles();
                if (subfiles != null && subfiles.length > 0) {
                    for (File subfile : subfiles) {
                        // The first matching child returns true at once; segments after this regex
                        // are not checked.
                        if (Pattern.matches(regex, subfile.getName())) return true;
                    }
                }
            }
            return false;
        }
        return matchesPathPattern(new File(file, keyword), path, index + 1);
    }

    // Joins plain segments into one path entry and keeps ">_<" segments as separate entries
    public static ArrayList<String> splitPathPattern(String src) {
        String[] strArr = src.split("/");
        ArrayList<String> arrayList = new ArrayList<>(strArr.length);
        int length = strArr.length;
        StringBuilder simpleKeywords = null;
        for (int i = 0; i < length; i++) {
            String str = strArr[i];
            if (str.length() > 0) {
                if (str.startsWith(">_<")) {
                    // Plain segments gathered so far are flushed first so the list keeps the
                    // pattern's order.
                    if (!TextUtils.isEmpty(simpleKeywords)) {
                        arrayList.add(simpleKeywords.toString());
                        simpleKeywords = null;
                    }
                    arrayList.add(str);
                } else {
                    if (simpleKeywords == null) {
                        simpleKeywords = new StringBuilder();
                    }
                    simpleKeywords.append(str);
                    simpleKeywords.append(File.separator);
                }
                // The last piece from split is never empty, so pending plain segments are always
                // flushed here.
                if (i == length - 1 && !TextUtils.isEmpty(simpleKeywords)) {
                    arrayList.add(simpleKeywords.toString());
                }
            }
        }
        return arrayList;
    }
}
