// Stand-in for Google Play Billing (billing library, not served here): the listener of a consume request, under
// the name the code gives it.
package billing;

import com.android.billingclient.api.c_2;

public interface AcknowledgeListener {
    void onAcknowledged(c_2 billingResult);
}
