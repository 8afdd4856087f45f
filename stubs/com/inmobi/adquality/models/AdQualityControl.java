// Stand-in for the InMobi SDK (an ad SDK not used here): its ad quality settings.
package com.inmobi.adquality.models;

public class AdQualityControl {
}
