// Stand-in for the InMobi SDK (an ad SDK not used here): a native ad container (minified name k7_2).
package com.inmobi.media;

public class k7_2 {
}
