// Stand-in for the Facebook SDK (analytics, not used here): its utility object (minified name d0_2).
package com.facebook.internal;

public final class d0_2 {
    public static final d0_2 a = new d0_2();

    /** Whether data processing for the SDK is restricted (minified name x): always, nothing goes to its servers here. */
    public static boolean x() {
        return true;
    }

    /** Whether the text is null or empty. */
    public static boolean z(String text) {
        return text == null || text.length() == 0;
    }
    /** The hex digest of the bytes with the named algorithm (minified name t), or null when the algorithm is unknown. */
    public static String t(String algorithm, byte[] bytes) {
        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance(algorithm);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }
}
