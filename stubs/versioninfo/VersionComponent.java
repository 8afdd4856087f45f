// Stand-in for Firebase (firebase-common, not served here; renamed into this package): a library version
// component, whose extractor reads a version-like value of the app from its context.
package versioninfo;

import android.content.Context;

public final class VersionComponent {
    private VersionComponent() {
    }

    public interface Extractor {
        String getInstallerName(Context context);
    }
}
