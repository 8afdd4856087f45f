package compressentity;

import java.util.ArrayList;
import java.util.List;

import photomodel.ImageItem;

/**
 * The photos of one folder (an album): its name, its cover and its photos.
 */
public final class ImageGroup {
    public final String name;
    public final ImageItem cover;
    public final List<ImageItem> items = new ArrayList<>();

    public ImageGroup(String name, ImageItem cover) {
        this.name = name;
        this.cover = cover;
    }
}
