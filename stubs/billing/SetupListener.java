// Stand-in for Google Play Billing (billing library, not served here): the connection-state listener, under the name the code gives it.
package billing;

import com.android.billingclient.api.c_2;

public interface SetupListener {
    void onSetupFinished(c_2 result);

    default void onServiceDisconnected() {
    }
}
