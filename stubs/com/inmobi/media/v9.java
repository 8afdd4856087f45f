// Stand-in for the InMobi SDK (an ad SDK not used here): an ad model (minified name v9).
package com.inmobi.media;

public class v9 {
}
