package imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import cachekey.CacheKey;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Set;

/**
 * Entry to the app's image loading (Glide). All callers share one request manager bound to the
 * application; app-icon models ({@link CacheKey}) are drawn from the package manager.
 */
public final class ImageLoader {

    public static final Charset CHARSET = Key.CHARSET;

    private static volatile GlideRequests requests;

    private ImageLoader() {
    }

    public static GlideRequests with(@NonNull Context context) {
        if (requests == null) {
            synchronized (ImageLoader.class) {
                if (requests == null) {
                    Context appContext = context.getApplicationContext();
                    Glide glide = Glide.get(appContext);
                    glide.getRegistry().prepend(CacheKey.class, Drawable.class, new AppIconLoader.Factory(appContext));
                    glide.getRegistry().prepend(image.ImageDataModel.class, Drawable.class, new ApkIconLoader.Factory(appContext));
                    requests = new GlideRequests(glide, new ApplicationLifecycle(), new NoChildren(), appContext);
                }
            }
        }
        return requests;
    }

    public static GlideRequests with(@NonNull Activity activity) {
        return with((Context) activity);
    }

    public static GlideRequests with(@NonNull Fragment fragment) {
        return with(fragment.requireContext());
    }

    public static GlideRequests with(@NonNull View view) {
        return with(view.getContext());
    }

    public static GlideRequests withActivity(@NonNull Activity activity) {
        return with(activity);
    }

    public static GlideRequests withContext(@NonNull Context context) {
        return with(context);
    }

    /** The application is always started. */
    private static final class ApplicationLifecycle implements Lifecycle {
        @Override
        public void addListener(@NonNull LifecycleListener listener) {
            listener.onStart();
        }

        @Override
        public void removeListener(@NonNull LifecycleListener listener) {
        }
    }

    private static final class NoChildren implements RequestManagerTreeNode {
        @NonNull
        @Override
        public Set<RequestManager> getDescendants() {
            return Collections.emptySet();
        }
    }
}
