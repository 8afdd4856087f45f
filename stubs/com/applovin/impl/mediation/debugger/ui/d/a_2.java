// Stand-in for the AppLovin SDK (an ad SDK not used here): a mediation debugger list item (minified name a_2).
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
