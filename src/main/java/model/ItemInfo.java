/*
 * Immutable record describing one item by title, path, label, summary, category and an int size.
 */
package model;

public final class ItemInfo {
    public final String title;

    public final String path;

    public final int size;

    public final String label;

    public final String summary;

    public final String category;

    /**
     * Argument order differs from field order: size comes last.
     */
    public ItemInfo(String title, String path, String label, String summary, String category, int size) {
        this.title = title;
        this.path = path;
        this.size = size;
        this.label = label;
        this.summary = summary;
        this.category = category;
    }
}
