package app.jalrivia.model;

import photomodel.ImageItem;

/**
 * One album in the album list: its name, cover photo and number of photos.
 */
public final class AlbumModel {
    public final String name;
    public final ImageItem coverItem;
    public final int count;

    public AlbumModel(String name, ImageItem coverItem, int count) {
        this.name = name;
        this.coverItem = coverItem;
        this.count = count;
    }
}
