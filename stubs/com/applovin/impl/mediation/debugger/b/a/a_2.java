// Stand-in for the AppLovin SDK (an ad SDK not used here): a mediation debugger ad unit (minified name a_2).
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
