/*
 * Base class that holds the application context, the scan configuration and a set of ignored paths
 * for JunkScanner2 implementations.
 */
package junk.scan;

import android.content.Context;

import app.junk.TaskStats;

import java.util.Set;

public abstract class JunkScanner implements JunkScanner2 {
    public final Context context;
    public final Set<String> ignoredPaths;
    public TaskStats config;

    public JunkScanner(Context context, TaskStats config, Set<String> ignoredPaths) {
        // Keeping only the application context means the scan never holds a shorter-lived context
        // for its whole duration.
        this.context = context.getApplicationContext();
        this.config = config;
        this.ignoredPaths = ignoredPaths;
    }
}
