package model;

/**
 * What the virus scan knows of one installed app: its package, the MD5 of its APK, the APK path,
 * its version code and the SHA-1 of its signing certificate.
 */
public final class AppFingerprint {
    public final String packageName;
    public final String md5;
    public final String path;
    public final String versionCode;
    public final String signature;

    public AppFingerprint(String packageName, String md5, String path, String versionCode, String signature) {
        this.packageName = packageName;
        this.md5 = md5;
        this.path = path;
        this.versionCode = versionCode;
        this.signature = signature;
    }
}
