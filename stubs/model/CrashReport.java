// Stand-in for Firebase Crashlytics' crash report (not served here; renamed into this package).
package model;

import java.nio.charset.Charset;

public final class CrashReport {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private CrashReport() {
    }
}
