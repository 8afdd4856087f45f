package cachekey;

import com.bumptech.glide.load.Key;

/**
 * A model whose picture is the icon of an installed package. The image loader draws it by
 * {@link #getPackageName()}, and caches it under the key the model writes.
 */
public interface CacheKey extends Key {

    String getPackageName();
}
