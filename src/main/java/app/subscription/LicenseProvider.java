package app.subscription;

/**
 * Tells the push side whether the user has a Pro licence (see license.ProLicenseChecker).
 */
public interface LicenseProvider {
}
