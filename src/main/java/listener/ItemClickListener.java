package listener;

import android.content.Intent;
import android.view.View;

import compress.CompressOptions;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;

/**
 * Thumbnail of a compress result (mode 2): plays the compressed video, or the original when there
 * is no compressed one.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int mode;
    public final Object options;
    public final Object item;

    public ItemClickListener(int mode, Object options, Object item) {
        this.mode = mode;
        this.options = options;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        if (mode != 2) {
            return;
        }
        CompressOptions compressOptions = (CompressOptions) options;
        String path = compressOptions != null && compressOptions.compressed && compressOptions.outputPath != null
                ? compressOptions.outputPath : ((VideoInfo) item).data;
        Intent intent = new Intent(view.getContext(), VideoPlayerActivity.class);
        intent.putExtra("vpa:path", path);
        view.getContext().startActivity(intent);
    }
}
