// Stand-in for the Facebook SDK's login client (sign-in, not used here).
package com.facebook.login;

public class LoginClient {
    public static class Request {
    }
}
