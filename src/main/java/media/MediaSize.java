package media;

/** Width and height of a video in pixels, as shown (rotation applied). */
public final class MediaSize {

    public final int width;
    public final int height;

    public MediaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
