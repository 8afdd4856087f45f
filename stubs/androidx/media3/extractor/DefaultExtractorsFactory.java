// Stand-in for AndroidX Media3 (not served here): the default extractor factory. Its extension loader looks up the FLAC extension's extractor (minified step
// c); that extension is not part of this app, so there is no constructor to give.
package androidx.media3.extractor;

import java.lang.reflect.Constructor;

public final class DefaultExtractorsFactory {
    public static Constructor<? extends Extractor> c() {
        return null;
    }

    public static final class ExtensionLoader {
        public interface ConstructorSupplier {
            Constructor<? extends Extractor> getConstructor() throws ReflectiveOperationException;
        }
    }
}
