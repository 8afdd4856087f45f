package bookmarkmodel;

/**
 * One bookmark of the secure browser (a row of the bookmark table).
 */
public final class Bookmark {
    public long id;
    public String title;
    public String url;
    public long createTime;

    public Bookmark(long id, String title, String url, long createTime) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "Bookmark{id=" + id + ", title=" + title + ", url=" + url + "}";
    }
}
