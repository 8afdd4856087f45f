package imageloader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import image.ImageDataModel;

/** Loads the icon of the package inside the APK file an {@link ImageDataModel} model names. */
public final class ApkIconLoader implements ModelLoader<ImageDataModel, Drawable> {

    private final Context context;

    public ApkIconLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public LoadData<Drawable> buildLoadData(@NonNull ImageDataModel model, int width, int height, @NonNull Options options) {
        return new LoadData<>(model, new ApkIconFetcher(context, model.getPath()));
    }

    @Override
    public boolean handles(@NonNull ImageDataModel model) {
        return model.getPath() != null && model.getPath().toLowerCase(java.util.Locale.ROOT).endsWith(".apk");
    }

    static final class ApkIconFetcher implements DataFetcher<Drawable> {
        private final Context context;
        private final String path;

        ApkIconFetcher(Context context, String path) {
            this.context = context;
            this.path = path;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageArchiveInfo(path, 0);
            if (packageInfo == null || packageInfo.applicationInfo == null) {
                callback.onLoadFailed(new IllegalArgumentException("Not an APK: " + path));
                return;
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
            callback.onDataReady(applicationInfo.loadIcon(packageManager));
        }

        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }
    }

    /** Factory registered with Glide for every {@link ImageDataModel} model. */
    public static final class Factory implements ModelLoaderFactory<ImageDataModel, Drawable> {
        private final Context context;

        public Factory(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public ModelLoader<ImageDataModel, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new ApkIconLoader(context);
        }

        @Override
        public void teardown() {
        }
    }
}
