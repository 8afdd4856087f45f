package previewtask;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.elvifen.callback.GroupActionCallback;

import compress.CompressUtils;

import ora.lib.jalrivia.ui.presenter.JalriViaPreviewPresenter;

import photomodel.ImageItem;

/**
 * Compresses one photo at the chosen quality into a preview file (JPEG, or PNG when it has
 * transparency) and hands it to the screen: with showOriginal (a newly chosen photo) both the
 * original ("before") and the preview ("after") are shown, otherwise (a new quality) only the
 * "after" picture is replaced.
 */
public final class PreviewActionTask implements Runnable {
    public final JalriViaPreviewPresenter presenter;
    public final ImageItem item;
    public final int quality;
    public final boolean showOriginal;

    public PreviewActionTask(JalriViaPreviewPresenter presenter, ImageItem item, int quality, boolean showOriginal) {
        this.presenter = presenter;
        this.item = item;
        this.quality = quality;
        this.showOriginal = showOriginal;
    }

    @Override
    public final void run() {
        File cacheDir = presenter.model.appContext.getCacheDir();
        Bitmap bitmap = BitmapFactory.decodeFile(item.path);
        if (bitmap == null) {
            return;
        }
        int rotation = CompressUtils.getRotation(item.path);
        if (rotation != 0) {
            bitmap = CompressUtils.rotate(bitmap, rotation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
        }
        boolean png = bitmap.hasAlpha();
        File preview = new File(cacheDir, "jalrivia_preview_" + item.id + "_" + quality + (png ? ".png" : ".jpg"));
        boolean saved = CompressUtils.saveBitmap(bitmap, preview, png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, quality);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();
        if (!saved) {
            return;
        }
        // The preview keeps the original's size and loads its "before" picture from the original;
        // its own file is the "after" picture.
        ImageItem compressed = new ImageItem(item.id, preview.getAbsolutePath(), item.size, item.dateAdded, item.title, width, height, null);
        compressed.source = item.path;
        compressed.compressedSize = preview.length();
        presenter.mainHandler.post(() -> {
            GroupActionCallback view = presenter.view;
            if (view == null) {
                return;
            }
            if (showOriginal) {
                view.onGroupSelected(compressed);
            } else {
                view.onGroupDeselected(compressed);
            }
        });
    }
}
