// Stand-in for Firebase Remote Config (not served here): its config fetch handler (minified name b). The app's remote config answers its defaults, so no fetch is made; the step hands back the task it was given.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import java.util.Map;

public class b {
    public static final int[] k = {2, 4, 8, 16, 32, 64, 128, 256};

    /** A fetch response (minified name a_2). */
    public static final class a_2 {
    }

    public Task b(long minimumFetchInterval, Task task, Map params) {
        return task;
    }

    /** The fetch metadata (status and time of the last fetch); none is kept while no fetch is made. */
    public c_2 h;
}
