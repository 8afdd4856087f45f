// Stand-in for the Facebook SDK (not used here): the callback told when a Graph request ends (minified name j0_2).
package com.facebook.internal;

public interface j0_2 {
}
