// Stand-in for the Facebook SDK's login client (sign-in, not used here).
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }

    /** A key check on login result data (minified name c_2). */
    public interface c_2 {
        boolean b(String key);
    }
}
