// Stand-in for the InMobi SDK (an ad SDK not used here): the SDK's ad web view (minified name n9_2).
package com.inmobi.media;

public class n9_2 {
}
