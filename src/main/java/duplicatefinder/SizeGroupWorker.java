package duplicatefinder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.elvifen.model.FileScanStats;
import app.elvifen.model.SizedFileGroup;
import ora.lib.elvifen.model.FileInfo;

/**
 * Splits groups of same-size files into groups of identical content, by the MD5 of the whole
 * file. Threads of a ParallelExecutor take the size groups one by one.
 */
public final class SizeGroupWorker implements Runnable {
    public final FileGroupFinder finder;
    public final int groupCount;
    public final List<SizedFileGroup> sizeGroups;
    public final FileScanStats stats;
    public final List<SizedFileGroup> duplicateGroups;
    public final AtomicInteger nextGroup = new AtomicInteger(0);

    public SizeGroupWorker(FileGroupFinder finder, int groupCount, List<SizedFileGroup> sizeGroups, FileScanStats stats,
                           List<SizedFileGroup> duplicateGroups) {
        this.finder = finder;
        this.groupCount = groupCount;
        this.sizeGroups = sizeGroups;
        this.stats = stats;
        this.duplicateGroups = duplicateGroups;
    }

    @Override
    public void run() {
        int index;
        while ((index = nextGroup.getAndIncrement()) < groupCount) {
            SizedFileGroup sizeGroup = sizeGroups.get(index);
            Map<String, List<FileInfo>> byDigest = new LinkedHashMap<>();
            for (FileInfo fileInfo : sizeGroup.files) {
                String digest = md5(fileInfo.path);
                if (digest == null) {
                    continue;
                }
                List<FileInfo> same = byDigest.get(digest);
                if (same == null) {
                    same = new ArrayList<>();
                    byDigest.put(digest, same);
                }
                same.add(fileInfo);
            }
            for (List<FileInfo> same : byDigest.values()) {
                if (same.size() < 2) {
                    continue;
                }
                // The oldest copy comes first; it is the one kept by default.
                same.sort(Comparator.comparingLong(info -> info.lastModified));
                SizedFileGroup duplicates = new SizedFileGroup(sizeGroup.size, same);
                int groups;
                long totalSize;
                synchronized (stats) {
                    duplicateGroups.add(duplicates);
                    stats.count += same.size();
                    stats.totalSize += sizeGroup.size * (same.size() - 1);
                    groups = duplicateGroups.size();
                    totalSize = stats.totalSize;
                }
                FileGroupFinder.Listener listener = finder.listener;
                if (listener != null) {
                    listener.onProgress(groups, totalSize);
                }
            }
        }
    }

    public static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            FileGroupFinder.LOGGER.e("Fail to read file, path: " + path, e);
            return null;
        }
    }
}
