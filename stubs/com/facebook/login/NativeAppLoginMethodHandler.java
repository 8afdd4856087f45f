// Stand-in for the Facebook SDK's native app login handler (sign-in, not used here): Facebook login is never started, so its steps have nothing to do.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    public void k(Bundle extras, LoginClient.Request request) {
    }

    public void q(Bundle extras, LoginClient.Request request) {
    }

    public void p(LoginClient.Request request, String error, String errorMessage, String errorCode) {
    }
}
