package photomodel;

import java.io.Serializable;

/**
 * One photo of the gallery (a MediaStore image): id, file path, size in bytes, date added in
 * milliseconds, title, pixel size and thumbnail path.
 */
public final class ImageItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public final long id;
    public final String path;
    public final long size;
    public final long dateAdded;
    public final String title;
    public final int width;
    public final int height;
    public final String thumbPath;
    /**
     * What image loads use for this photo: the file path, or for a compression preview the
     * original photo it was made from.
     */
    public String source;
    /**
     * Size of the compressed version of this photo, once one was made.
     */
    public long compressedSize;
    public final String uri;
    public final String name;
    /**
     * Edge length the preview is decoded at: the longer side, at most 1080 pixels.
     */
    public final int previewSize;

    public ImageItem(long id, String path, long size, long dateAdded, String title, int width, int height, String thumbPath) {
        this.id = id;
        this.path = path;
        this.size = size;
        this.dateAdded = dateAdded;
        this.title = title;
        this.width = width;
        this.height = height;
        this.thumbPath = thumbPath;
        this.source = path;
        this.uri = thumbPath != null ? thumbPath : path;
        String fileName = path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        this.name = dot > 0 ? fileName.substring(0, dot) : fileName;
        this.previewSize = Math.max(1, Math.min(1080, Math.max(width, height)));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ImageItem && ((ImageItem) o).id == id && String.valueOf(path).equals(String.valueOf(((ImageItem) o).path));
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(id) * 31 + String.valueOf(path).hashCode();
    }
}
