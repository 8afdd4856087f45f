// Stand-in for Google Play Billing (billing library, not served here): the purchases-query response listener, under the name the code gives it.
package purchases;

import com.android.billingclient.api.c_2;

import java.util.List;

public interface ResponseListener {
    void onResponse(c_2 result, List list);
}
