// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): hears the answer to the bridge settings request (none comes here).
package cloudbridge;

import com.facebook.internal.j0_2;

public final class SettingsCallback implements j0_2 {
}
