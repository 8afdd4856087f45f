// Stand-in for the InMobi SDK (an ad SDK not used here): its ad configuration.
package com.inmobi.commons.core.configs;

public class AdConfig {
}
