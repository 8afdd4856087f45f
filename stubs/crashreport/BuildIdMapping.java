// Stand-in for Firebase Crashlytics (not served here; renamed into this package): the build id of a native library for one architecture.
package crashreport;

public final class BuildIdMapping {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public BuildIdMapping(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
