// Stand-in for the Facebook SDK's access token (sign-in, not used here): nobody signs in, so there is never a current token.
package com.facebook;

public final class AccessToken {
    public static final Companion b = new Companion();

    public static final class Companion {
        /** The current access token: none. */
        public AccessToken b() {
            return null;
        }
    }
}
