package common;

/**
 * A news article offered by the remote content feed: the notification shows its title,
 * description and image; the news screen opens its content URL.
 */
public final class NewsItem {
    public String title;
    public String description;
    public String contentUrl;
    public String imageUrl;
    public String trackingId;

    public NewsItem() {
    }

    public NewsItem(String title, String description, String contentUrl, String imageUrl, String trackingId) {
        this.title = title;
        this.description = description;
        this.contentUrl = contentUrl;
        this.imageUrl = imageUrl;
        this.trackingId = trackingId;
    }
}
