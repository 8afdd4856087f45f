package image;

import com.bumptech.glide.load.Key;

/**
 * A model whose picture comes from a file: the image loader draws it from {@link #getPath()}
 * (for an APK file, the icon of the package inside), cached under the key the model writes.
 */
public interface ImageDataModel extends Key {

    String getPath();
}
