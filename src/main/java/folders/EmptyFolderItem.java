package folders;

/**
 * An empty folder found by the scan: a file path, or (isUri) the document URI of a folder reached
 * through a granted document tree.
 */
public final class EmptyFolderItem {
    public final String path;
    public final boolean isUri;

    public EmptyFolderItem(String path, boolean isUri) {
        this.path = path;
        this.isUri = isUri;
    }
}
