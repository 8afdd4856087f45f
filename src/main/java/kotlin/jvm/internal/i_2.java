package kotlin.jvm.internal;

import common.PreferenceStore;

/**
 * Shared holders of the project's own code.
 */
public final class i_2 {
    /**
     * The antivirus preferences ("antivirus").
     */
    public static final PreferenceStore j = new PreferenceStore("antivirus");
}
