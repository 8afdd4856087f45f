/*
 * Loads an image's bitmap at its full pixel size and hands it, with its ImageItem, to the main
 * thread. loadImages first reads the file's width and height without decoding the pixels. It then
 * asks the image loader for a bitmap overridden to exactly those dimensions, delivered into a
 * future target rather than into a view. Each successful load is posted through handler, which is
 * bound to the main looper, so the code that takes the bitmap runs on the UI thread.
 */
package photoadapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.drm.p_2;

import com.bumptech.glide.RequestBuilder;

import logging.Logger2;

import java.io.File;

import imageload.GlideRequest;
import imageloader.ImageLoader;

import com.bumptech.glide.load.engine.GlideException;


import com.bumptech.glide.request.RequestFutureTarget;
import loadrequest.LoadListener;

import ora.lib.jalrivia.ui.view.beforeafterlayout.BeforeAfterLayout;

import photomodel.ImageItem;

import compress.CompressUtils;

public final class ImageSizeLoader {
    public final Context context;
    public Callback2 listener;
    /**
     * Bound to the main looper, so posted results run on the UI thread no matter which thread the
     * load listener is called on.
     */
    public final Handler handler;
    public final BeforeAfterLayout layout;
    public final TextView beforeText;
    public final TextView afterText;

    public ImageSizeLoader(Context context, BeforeAfterLayout beforeAfterLayout, TextView textView, TextView textView2) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.layout = beforeAfterLayout;
        this.beforeText = textView;
        this.afterText = textView2;
    }

    public final void loadImages(ImageItem imageItem) {
        File file;
        String str = imageItem.path;
        Logger2 logger2 = CompressUtils.logger;
        // A null or whitespace-only path has no file behind it.
        boolean z = true;
        if (str != null) {
            int length = str.length();
            for (int k = 0; k < length; k++) {
                if (!Character.isWhitespace(str.charAt(k))) {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            file = null;
        } else {
            file = new File(str);
        }
        int[] iArr;
        if (file == null) {
            // With no file, the override size falls back to 0 by 0.
            iArr = new int[]{0, 0};
        } else {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Fills only outWidth and outHeight without allocating a bitmap, e.g. a 4000 by 3000
            // photo yields {4000, 3000} at little cost.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            iArr = new int[]{options.outWidth, options.outHeight};
        }
        // Overriding with the measured size asks for the image at its own dimensions rather than a
        // size taken from a view.
        RequestBuilder request = ((GlideRequest) ImageLoader.with(context).asBitmap().override(iArr[0], iArr[1]).load(imageItem.path)).listener(new LoadListener<Bitmap>() {
            @Override
            public final void onLoadFailed(@Nullable GlideException exception) {

            }

            @Override
            public final void onResourceReady(Bitmap bitmap) {
                handler.post(new p_2(ImageSizeLoader.this, imageItem, bitmap, 9));
            }
        });
        request.getClass();
        // Integer.MIN_VALUE for both sides is the value Glide uses for original size, so this
        // target adds no size limit of its own.
        RequestFutureTarget target = new RequestFutureTarget<>(Integer.MIN_VALUE, Integer.MIN_VALUE);
        request.into(target);
    }

    public interface Callback2 {
    }
}
