package comparators;

import java.util.Comparator;

import ora.lib.appmanager.model.BackupApk;

/**
 * Shared comparator (index). Index 2: backed-up APKs by their name's sort key.
 */
public final class IndexedComparator implements Comparator<Object> {
    public final int index;

    public IndexedComparator(int index) {
        this.index = index;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (index) {
            case 2:
                return ((BackupApk) a).sortKey.compareTo(((BackupApk) b).sortKey);
            case 3:
                // Data usage list: most mobile data first.
                return Long.compare(((trafficmodel.AppTrafficInfo) b).mobileBytes, ((trafficmodel.AppTrafficInfo) a).mobileBytes);
            default:
                return 0;
        }
    }
}
