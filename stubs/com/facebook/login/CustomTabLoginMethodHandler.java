// Stand-in for the Facebook SDK's custom-tab sign-in handler (sign-in, not used here). No Facebook sign-in is offered here, so no result ever arrives for it to check or pass on.
package com.facebook.login;

import android.os.Bundle;

import auth.LoginException;

public class CustomTabLoginMethodHandler {
    /** Checks the returned values of a sign-in. */
    public void k(Bundle values, LoginClient.Request request) throws LoginException {
    }

    /** Completes the sign-in with the values or the failure. */
    public void p(LoginClient.Request request, Bundle values, LoginException error) {
    }
}
