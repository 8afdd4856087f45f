// Stand-in for Firebase Messaging (not served here): its registrar; there is no messaging service to create.
package com.google.firebase.messaging;

import components.ComponentContainer;

public final class FirebaseMessagingRegistrar {
    private FirebaseMessagingRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }
}
