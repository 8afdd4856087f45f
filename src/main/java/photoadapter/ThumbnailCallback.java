/*
 * A bitmap load listener that posts each loaded bitmap, together with its ImageItem, to the
 * ImageSizeLoader's main-thread handler.
 */
package photoadapter;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.DispatchRunnable;

import com.bumptech.glide.load.engine.GlideException;

import loadrequest.LoadListener;

import photomodel.ImageItem;

public final class ThumbnailCallback implements LoadListener<Bitmap> {
    public final ImageSizeLoader host;
    public final ImageItem config;

    public ThumbnailCallback(ImageSizeLoader photoSizeLoader, ImageItem renderRequest) {
        this.host = photoSizeLoader;
        this.config = renderRequest;
    }

    @Override
    public final void onLoadFailed(@Nullable GlideException exception) {
    }

    @Override
    public final void onResourceReady(Bitmap bitmap) {
        // Posting through the host's handler moves the work onto the main looper, whatever thread
        // delivered the bitmap.
        this.host.handler.post(new DispatchRunnable(this, this.config, bitmap, 14));
    }
}
