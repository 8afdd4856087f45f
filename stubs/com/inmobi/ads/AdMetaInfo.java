// Stand-in for the InMobi SDK (an ad SDK not used here): the meta data of a loaded ad; no ad loads here.
package com.inmobi.ads;

public class AdMetaInfo {
}
