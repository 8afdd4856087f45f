// Stand-in for com.google.android.gms.common.annotation.KeepForSdk (Play services basement, not served here): a marker.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

@Documented
public @interface KeepForSdk {
}
