// Stand-in for the AppLovin SDK (an ad SDK not used here): the SDK core object (minified name o_2).
package com.applovin.impl.sdk;

public class o_2 {
}
