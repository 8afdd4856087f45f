package cachekey;

import com.bumptech.glide.load.Key;

import java.nio.charset.Charset;

/**
 * Constants of the image cache keys.
 */
public final class KeyConstants {
    /**
     * The charset models write their cache keys in.
     */
    public static final Charset CHARSET = Key.CHARSET;

    private KeyConstants() {
    }
}
