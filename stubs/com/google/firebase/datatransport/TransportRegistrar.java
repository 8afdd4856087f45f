// Stand-in for Firebase's data transport registrar (not served here): there is no transport to create.
package com.google.firebase.datatransport;

import components.ComponentContainer;

public final class TransportRegistrar {
    private TransportRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return null;
    }
}
