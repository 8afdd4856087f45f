// Stand-in for AndroidX Media3 (media3, not served here): a media item (its uri), built by its Builder.
package androidx.media3.common;

import android.net.Uri;

public final class MediaItem {
    public final Uri uri;

    private MediaItem(Uri uri) {
        this.uri = uri;
    }

    public static MediaItem fromUri(Uri uri) {
        return new MediaItem(uri);
    }

    /** The configurations restored from a Bundle (minified step a). */
    public static final class LocalConfiguration implements Bundleable {
        public static LocalConfiguration a(android.os.Bundle bundle) {
            return new LocalConfiguration();
        }
    }

    public static final class LiveConfiguration implements Bundleable {
        public static LiveConfiguration a(android.os.Bundle bundle) {
            return new LiveConfiguration();
        }
    }

    public static final class AdsConfiguration implements Bundleable {
        public static AdsConfiguration a(android.os.Bundle bundle) {
            return new AdsConfiguration();
        }
    }

    public static final class SubtitleConfiguration implements Bundleable {
        public static SubtitleConfiguration a(android.os.Bundle bundle) {
            return new SubtitleConfiguration();
        }
    }

    public static final class ClippingConfiguration implements Bundleable {
        public static ClippingConfiguration a(android.os.Bundle bundle) {
            return new ClippingConfiguration();
        }
    }

    public static final class Builder {
        private Uri uri;

        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public MediaItem build() {
            return new MediaItem(uri);
        }
    }
}
