package app.database;

import app.junk.NamedTimestamp;

/**
 * Receives the files a media-store query or a folder walk finds, and tells the walker when to stop.
 */
public interface CancellableTask {
    void onItemFound(NamedTimestamp entry);

    boolean isCancelled();
}
