// Stand-in for the Facebook SDK's codeless view indexer (analytics, not used here; renamed into this package).
package app.indexing;

public interface IndexingCallback {
    void start();
}
