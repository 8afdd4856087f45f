// Stand-in for AndroidX Media3 (media3, not served here): a source of media data; the Factory makes one.
package androidx.media3.datasource;

public interface DataSource {
    interface Factory {
        DataSource createDataSource();
    }
}
