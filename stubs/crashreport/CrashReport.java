// Stand-in for Firebase Crashlytics (not served here; renamed into this package): a crash report. The app records no crashes through it, so a report holds no fields.
package crashreport;

public final class CrashReport {
}
