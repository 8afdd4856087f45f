// Stand-in for Firebase (firebase-common, not served here): its registrar's minified step a makes a value safe
// to report as a library version (spaces and slashes become underscores).
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
