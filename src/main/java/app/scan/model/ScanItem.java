/*
 * Base of the scan item models: a type code fixed at construction, display strings, a running size
 * total and check, expand and hide flags.
 */
package app.scan.model;

import java.util.concurrent.atomic.AtomicLong;

public class ScanItem {
    public final int type;
    /**
     * AtomicLong lets several threads add to the total without locking; it starts at 0.
     */
    public final AtomicLong totalSize;

    public String path;
    public String name;
    public String detail;
    public String label;

    public boolean checked;
    public boolean expanded = false;
    public boolean hidden = false;

    public ScanItem(int type) {
        this.type = type;
        totalSize = new AtomicLong(0L);
    }
}
