// Stand-in for AndroidX Media3 (media3, not served here): reads media from a local file.
package androidx.media3.datasource;

public final class FileDataSource implements DataSource {
    public static final class Factory implements DataSource.Factory {
        @Override
        public DataSource createDataSource() {
            return new FileDataSource();
        }
    }
}
