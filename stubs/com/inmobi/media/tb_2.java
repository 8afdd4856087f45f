// Stand-in for the InMobi SDK (an ad SDK not used here): an ad unit's asset store (minified name tb_2).
package com.inmobi.media;

public class tb_2 {
}
