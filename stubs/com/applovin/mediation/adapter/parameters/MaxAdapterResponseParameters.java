// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): what an adapter is asked to load.
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

public interface MaxAdapterResponseParameters {
    String getThirdPartyAdPlacementId();

    Bundle getServerParameters();
}
