/*
 * One batch outcome: whether rows came back, and the last _id read.
 */
package app.core;

public final class ScanBatchResult {

    public boolean hasResults = false;
    public int lastId;
}
