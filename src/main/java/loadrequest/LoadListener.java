package loadrequest;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * A Glide request listener told only what it needs: the failure, or the loaded resource.
 */
public interface LoadListener<R> extends RequestListener<R> {
    void onLoadFailed(@Nullable GlideException exception);

    void onResourceReady(R resource);

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        onLoadFailed(e);
        return false;
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target, DataSource dataSource, boolean isFirstResource) {
        onResourceReady(resource);
        return false;
    }
}
