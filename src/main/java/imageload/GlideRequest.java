package imageload;

import android.content.Context;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/**
 * A Glide request of the app's image loader, with the app's default look for list thumbnails.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /** Thumbnails fill their view, cut to its shape. */
    @NonNull
    public GlideRequest<TranscodeType> applyDefaultOptions() {
        return (GlideRequest<TranscodeType>) centerCrop();
    }

    @NonNull
    public GlideRequest<TranscodeType> applyDefaults() {
        return applyDefaultOptions();
    }
}
