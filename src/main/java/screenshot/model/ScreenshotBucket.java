/*
 * Pairs a title with a list of screenshot images. The list must be non-null while the title may be
 * null, and the caller's list is stored as given, not copied.
 */
package screenshot.model;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Objects;

import ora.lib.screenshotclean.model.ScreenshotImage;

public final class ScreenshotBucket {
    public final String title;
    public final ArrayList<ScreenshotImage> images;

    public ScreenshotBucket(String title, @NonNull ArrayList<ScreenshotImage> images) {
        this.title = title;
        Objects.requireNonNull(images);
        this.images = images;
    }
}
